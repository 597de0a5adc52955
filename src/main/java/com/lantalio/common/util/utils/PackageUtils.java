/*
 * Reads the app's own versionCode, or -1 when its package info cannot be found.
 */
package com.lantalio.common.util.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {

    /**
     * 本地 versionCode，取不到时为 -1
     */
    public static int getLocalVersion(Context context) {
        try {
            // The failure value -1 differs from AppUtils.getVersionCode, which returns 0 for the
            // same case.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
