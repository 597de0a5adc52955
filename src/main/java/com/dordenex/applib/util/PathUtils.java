/*
 * Gives absolute paths of the app cache, the shared external folders and the app's own external
 * folders. Every external path goes through path(), which gives an empty string when the directory
 * is null or external storage is not mounted. The internal cache path skips that check.
 */
package com.dordenex.applib.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 常用目录的绝对路径；外部存储不可用时为 ""
 */
public class PathUtils {

    public static String getInternalAppCachePath() {
        return Utils.getApp().getCacheDir().getAbsolutePath();
    }

    public static String getExternalStoragePath() {
        return path(Environment.getExternalStorageDirectory());
    }

    public static String getExternalDownloadsPath() {
        return path(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
    }

    public static String getExternalDcimPath() {
        return path(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
    }

    public static String getExternalDocumentsPath() {
        return path(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS));
    }

    public static String getExternalAppCachePath() {
        return path(Utils.getApp().getExternalCacheDir());
    }

    public static String getExternalAppFilesPath() {
        return path(Utils.getApp().getExternalFilesDir(null));
    }

    public static String getExternalAppPicturesPath() {
        return path(Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_PICTURES));
    }

    public static String getExternalAppDcimPath() {
        return path(Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_DCIM));
    }

    public static String getExternalAppDownloadPath() {
        return path(Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));
    }

    private static String path(File file) {
        // The mount check also covers the app-specific external folders, so even a non-null File
        // gives "" while storage is unmounted or read-only. Callers must test for the empty string
        // before building child paths.
        if (file == null || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return "";
        }
        return file.getAbsolutePath();
    }
}
