/*
 * Appends OSS image-processing query parameters to http and https image URLs.
 */
package com.lantalio.common.util.utils;

/**
 * 阿里云 OSS 图片处理参数
 */
public class ImageUrlUtil {
    /** 小图宽度 */
    private static final int S1_WIDTH = 300;

    /**
     * 缩放并裁剪成 width x height；已带处理参数或不是网络图片时原样返回
     */
    public static String resizeOssImage(String url, int width, int height) {
        if (!canProcess(url)) {
            return url;
        }
        // Joins with & when a query already exists. A 200x100 request on a bare URL adds
        // ?x-oss-process=image/resize,m_fill,w_200,h_100.
        return url + (url.contains("?") ? "&" : "?") + "x-oss-process=image/resize,m_fill,w_" + width + ",h_" + height;
    }

    /**
     * 列表用的小图：按宽度等比缩放
     */
    public static String getS1(String url) {
        if (!canProcess(url)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "x-oss-process=image/resize,w_" + S1_WIDTH;
    }

    private static boolean canProcess(String url) {
        // Any string that starts with http qualifies, which includes https.
        return url != null && url.startsWith("http") && !url.contains("x-oss-process");
    }
}
