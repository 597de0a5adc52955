/*
 * Reads an image's Exif rotation as degrees, and builds a Uri for handing a file to another app
 * such as a camera.
 */
package com.aries.common.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.IOException;

/**
 * 图片旋转角度及拍照文件的 Uri
 */
public class ImageDegreeUtils {

    /**
     * 读取图片 Exif 中的旋转角度
     *
     * @param path 图片路径
     * @return 0、90、180 或 270；读不到时为 0
     */
    public static int getBitmapDegree(String path) {
        if (path == null) {
            return 0;
        }
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations map to degrees. Mirrored and transposed orientations
            // give 0, the same as a missing tag.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 给相机等外部应用的文件 Uri：7.0 起经应用的 FileProvider（包名 + ".edu.android7.fileprovider"）
     */
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".edu.android7.fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
