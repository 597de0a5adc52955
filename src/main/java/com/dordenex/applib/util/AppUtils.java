/*
 * Reads the app's package name, label and version from the PackageManager through the application
 * context from Utils.getApp. It also checks whether another package is installed and reports
 * foreground state from ActivityUtils.
 */
package com.dordenex.applib.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppUtils {

    public static String getAppPackageName() {
        return Utils.getApp().getPackageName();
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, which becomes
            // false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getAppName() {
        Context app = Utils.getApp();
        ApplicationInfo info = app.getApplicationInfo();
        CharSequence label = info.loadLabel(app.getPackageManager());
        // A null label becomes an empty string.
        return label == null ? "" : label.toString();
    }

    public static String getAppVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getAppVersionCode() {
        PackageInfo info = getPackageInfo();
        // -1 when the app's own package info cannot be read.
        return info == null ? -1 : info.versionCode;
    }

    public static boolean isAppForeground() {
        Utils.getApp();
        return ActivityUtils.isForeground();
    }

    /**
     * Shared by the version getters; returns null when the app's own package cannot be found.
     */
    private static PackageInfo getPackageInfo() {
        Context app = Utils.getApp();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
