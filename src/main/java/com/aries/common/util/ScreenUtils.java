/*
 * Reads display size and density, converts dp to pixels, sets or reads orientation, and keeps the
 * screen on with a wake lock. Size and density come from metrics, which uses the default display's
 * real metrics when a WindowManager is available and resource metrics otherwise.
 * acquireScreenWakeLock and releaseScreenWakeLock form a pair: the returned lock stays held until
 * it is passed back.
 */
package com.aries.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.lantalio.common.util.utils.GlobalContext;

/**
 * 屏幕相关
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dpValue * metrics(context).density + 0.5f);
    }

    private static DisplayMetrics metrics(Context context) {
        if (context == null) {
            // With no context, the system-wide Resources supply the metrics.
            return Resources.getSystem().getDisplayMetrics();
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (wm != null) {
            // getRealMetrics reports the full display, including areas used by system bars.
            wm.getDefaultDisplay().getRealMetrics(dm);
            return dm;
        }
        return context.getResources().getDisplayMetrics();
    }

    public static boolean isPortrait() {
        // Reads the system configuration, not that of a particular Activity.
        return Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static void setPortrait(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static void setLandscape(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * 保持屏幕常亮
     */
    public static PowerManager.WakeLock acquireScreenWakeLock() {
        PowerManager pm = (PowerManager) GlobalContext.getAppContext().getSystemService(Context.POWER_SERVICE);
        if (pm == null) {
            return null;
        }
        // Acquired without a timeout, so the lock stays held until released; ON_AFTER_RELEASE
        // keeps the screen on briefly after release.
        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ON_AFTER_RELEASE, "aries:screen");
        wakeLock.acquire();
        return wakeLock;
    }

    public static void releaseScreenWakeLock(PowerManager.WakeLock wakeLock) {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
