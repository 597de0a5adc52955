/*
 * Shows toasts through one shared static Toast. Each display cancels the previous toast before
 * creating the next, so a new message replaces the old one on screen. Every path uses the
 * application context and ignores a null context or null or empty text; the gravity variants
 * always use the short duration.
 */
package com.aries.common.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.lantalio.common.util.utils.GlobalContext;

/**
 * 吐司工具类
 */
public class ToastUtils {

    private static Toast mToast;

    public static void show(Context context, CharSequence text, int duration) {
        if (context == null || text == null || text.length() == 0) {
            return;
        }
        if (mToast != null) {
            mToast.cancel();
        }
        // The application context keeps the stored Toast from holding on to an Activity.
        mToast = Toast.makeText(context.getApplicationContext(), text, duration);
        mToast.show();
    }

    public static void show(Context context, int resId, int duration) {
        if (context == null) {
            return;
        }
        // The resource string passes through the same empty-text check, so an empty string shows
        // nothing.
        show(context, context.getString(resId), duration);
    }

    public static void showShort(CharSequence text) {
        show(GlobalContext.getAppContext(), text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(GlobalContext.getAppContext(), text, Toast.LENGTH_LONG);
    }

    /**
     * 屏幕中间显示
     */
    public static void showCenterToast(Context context, CharSequence text) {
        showGravity(context, text, Gravity.CENTER);
    }

    public static void showCenter(Context context, CharSequence text) {
        showGravity(context, text, Gravity.CENTER);
    }

    /**
     * 屏幕顶部显示
     */
    public static void showTopToast(Context context, CharSequence text) {
        showGravity(context, text, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * 会员专享内容提示
     */
    public static void showVip(Context context) {
        showCenterToast(context, "该内容为会员专享，开通会员后即可学习");
    }

    private static void showGravity(Context context, CharSequence text, int gravity) {
        if (context == null || text == null || text.length() == 0) {
            return;
        }
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        // Only exactly Gravity.CENTER gets a zero y offset; the top variant is pushed down by
        // DensityUtil.dip2px(80).
        mToast.setGravity(gravity, 0, gravity == Gravity.CENTER ? 0 : DensityUtil.dip2px(80));
        mToast.show();
    }
}
