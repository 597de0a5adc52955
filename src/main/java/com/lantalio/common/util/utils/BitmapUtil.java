/*
 * Shrinks an image file by decoding it at a power-of-two sample size, then re-encodes it as JPEG
 * at quality 80 into the app cache directory under the given name.
 */
package com.lantalio.common.util.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：长边超过 MAX_SIDE 时缩小，按 JPEG 质量 80 存到缓存目录
 */
public class BitmapUtil {
    private static final int MAX_SIDE = 1280;

    /**
     * 返回压缩后文件的路径；压缩失败时返回原路径
     */
    public static String compressImg(String filePath, String name) {
        if (filePath == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode fills outWidth and outHeight without allocating any pixels.
        BitmapFactory.decodeFile(filePath, options);
        int sampleSize = 1;
        // Doubles the sample size until the long side fits. For example, a long side of 4000 gives
        // 4000/2 = 2000 and then 4000/4 = 1000, so sampleSize ends at 4.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            // A file that cannot be decoded is returned unchanged.
            return filePath;
        }
        File out = new File(GlobalContext.getAppContext().getCacheDir(), name + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            return out.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return filePath;
        } finally {
            // The bitmap is recycled whether or not the write succeeded.
            bitmap.recycle();
        }
    }
}
