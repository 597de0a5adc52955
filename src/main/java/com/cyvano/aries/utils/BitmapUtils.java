/*
 * Compresses a bitmap into an in-memory byte array in the given format at quality 100. PNG ignores
 * the quality because it is lossless, and a null bitmap gives null.
 */
package com.cyvano.aries.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 图片工具
 */
public class BitmapUtils {

    /**
     * 按给定格式以最高质量压缩为字节
     */
    public static byte[] Bitmap2BytesWithCompressFormat(Bitmap bitmap, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 100, out);
        return out.toByteArray();
    }
}
