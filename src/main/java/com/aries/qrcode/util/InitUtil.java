/*
 * Sets up the ZXing library's display settings with the application context, at most once per
 * process, guarded by a static flag.
 */
package com.aries.qrcode.util;

import android.content.Context;

import com.uuzuche.lib_zxing.activity.ZXingLibrary;

public class InitUtil {
    private static boolean isZXingLibraryInit = false;

    public static void initZXingLibrary(Context context) {
        if (isZXingLibraryInit) return;
        // The flag is set before the call, so if initialisation throws it is not retried.
        isZXingLibraryInit = true;
        // ZXing SDK：尽可能早期初始化，推荐放在Application执行
        ZXingLibrary.initDisplayOpinion(context.getApplicationContext());
    }
}
