/*
 * Sends debug and error output to the Android log, gated by the mutable isLogShow switch.
 */
package com.lantalio.common.util.utils;

import android.util.Log;

/**
 * 日志输出，isLogShow 为 false 时不输出
 */
public class LogCatUtil {
    public static boolean isLogShow = true;

    private static final String TEST_TAG = "college-test";

    public static void DLog(String tag, String msg) {
        if (isLogShow) {
            // String.valueOf turns a null message into the text null, so Log never receives null.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void ELog(String tag, String msg) {
        if (isLogShow) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void DTestLog(String msg) {
        // A fixed tag lets all test messages be filtered together.
        DLog(TEST_TAG, msg);
    }
}
