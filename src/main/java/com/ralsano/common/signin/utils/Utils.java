package com.ralsano.common.signin.utils;

import android.content.Context;

/**
 * 签到模块通用方法
 */
public class Utils {

    /**
     * The teacher edition of the app runs under its own package name.
     */
    public static boolean isTeacherApp(Context context) {
        return "com.ralnoto.wisdomtreeforteacher".equals(context.getPackageName());
    }
}
