/*
 * Shows Android toasts in three ways. Some calls create a new toast with HTML-formatted text. One
 * text toast, mToast, is reused and cut short by a Handler runnable, and one custom-view toast is
 * reused and centred on screen. Both static toasts are shared by all callers and cancel() closes
 * both. mHandler is created when the class loads, so the class must first be used on a thread with
 * a Looper, normally the main thread.
 */
package com.ralsano.common.signin.utils;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.ralsano.common.signin.R;

/**
 * 系统Toast实现
 */
public class ToastUtil {
    /**
     * Delays in milliseconds for the cancel runnable; makeText uses LENGTH_SHORT.
     */
    public static final int LENGTH_BYTE = 500;
    public static final int LENGTH_INT = 2*1000;
    public static final int LENGTH_SHORT = 1 * 1000;
    public static final int LENGTH_LONG = (int)(3.5 * 1000);
    private final static Handler mHandler = new Handler();
    private final static Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs only after mToast is assigned, since it is posted only after that.
            mToast.cancel();
        }
    };

    private static Toast mToast;

    private static Toast toast;

    public static void showToast(Context mContext, String sMsg) {
        // Each call creates a new toast instead of reusing mToast.
        Toast toast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setText(Html.fromHtml(sMsg));
        toast.show();
    }

    public static void showToastLong(Context mContext, String sMsg) {
        Toast toast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setText(Html.fromHtml(sMsg));
        toast.show();
    }

    public static void showSpecialToast(Context mContext, String sMsg) {
    }

    public static void makeTextLong(Context context, String msg, int duration) {
        // Removing the pending cancel first restarts the timer, so rapid calls keep one toast
        // showing the latest text.
        mHandler.removeCallbacks(mRunnable);
        if (mToast != null) {
            mToast.setText(msg);
        } else {
            // The application context keeps the static field from holding on to an activity.
            mToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG);
        }
        // The runnable cancels mToast after duration ms, which can end display sooner than the
        // system's long length.
        mHandler.postDelayed(mRunnable, duration);
        mToast.show();
    }

    public static void makeText(Context context, String msg) {
        mHandler.removeCallbacks(mRunnable);
        if (mToast != null) {
            mToast.setText(msg);
        } else {
            mToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        }

        mHandler.postDelayed(mRunnable, LENGTH_SHORT);
        mToast.show();
    }

    /**
     * 主动取消Toast，之后Toast不会再显示
     */
    public static void cancel() {
        if(mToast != null) {
            mToast.cancel();
        }
        if(toast != null) {
            toast.cancel();
        }

    }

    /**
     * 直播互动评论发表成功
     */
    public static void showCourseCommentSuccessToast(Context context) {
        View view = LayoutInflater.from(context.getApplicationContext()).inflate(
                R.layout.sign_in_center_comment_success_toast, null);

        // Reuses one toast object and swaps in a freshly inflated view on every call.
        if (toast != null) {
            toast.setView(view);
        } else {
            toast = new Toast(context.getApplicationContext());
            toast.setView(view);
        }

        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
