/*
 * Returns a directory for images under the external storage root, creating it and any missing
 * parents.
 */
package com.cyvano.aries.utils;

import android.os.Environment;

import java.io.File;

/**
 * 建立图片缓存目录
 */
public class InitCacheFileUtils {

    /**
     * 在外部存储根目录下建立 dirName/imgName 目录（已存在时不变）
     */
    public static File initImgDir(String dirName, String imgName) {
        // For example, dirName "app" and imgName "img" give the path root/app/img.
        File dir = new File(Environment.getExternalStorageDirectory() + "/" + dirName + "/" + imgName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
