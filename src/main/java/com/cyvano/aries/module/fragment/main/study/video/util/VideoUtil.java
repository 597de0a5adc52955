package com.cyvano.aries.module.fragment.main.study.video.util;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

/**
 * 视频工具
 */
public class VideoUtil {

    /**
     * 取本地视频的缩略图并缩放到 width x height
     *
     * @param kind MediaStore.Images.Thumbnails.MINI_KIND(1) 或 MICRO_KIND(3)
     * @return 无法取得画面时返回 null
     */
    public static Bitmap getVideoThumbnail(String videoPath, int width, int height, int kind) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        if (bitmap == null) {
            return null;
        }
        return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }
}
