package com.aries.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 图片工具
 */
public class ImageUtils {

    private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};

    /**
     * 按后缀判断路径或链接是否为图片，链接的参数部分不计
     */
    public static boolean isImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String lower = path.toLowerCase(Locale.ROOT);
        int query = lower.indexOf('?');
        if (query >= 0) {
            lower = lower.substring(0, query);
        }
        for (String suffix : IMAGE_SUFFIXES) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 读取本地图片的宽高，读不到时返回 null
     */
    public static int[] getImageWidthHeight(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * 缩放位图；宽或高传 0 时按另一边等比缩放，recycle 为 true 时回收原图
     */
    public static Bitmap resizeBitmap(Bitmap src, int width, int height, boolean recycle) {
        if (src == null || src.getWidth() == 0 || src.getHeight() == 0 || (width <= 0 && height <= 0)) {
            return src;
        }
        if (width <= 0) {
            width = Math.max(1, Math.round(src.getWidth() * (float) height / src.getHeight()));
        } else if (height <= 0) {
            height = Math.max(1, Math.round(src.getHeight() * (float) width / src.getWidth()));
        }
        Bitmap result = Bitmap.createScaledBitmap(src, width, height, true);
        if (recycle && result != src && !src.isRecycled()) {
            src.recycle();
        }
        return result;
    }
}
