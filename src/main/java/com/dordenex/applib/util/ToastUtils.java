/*
 * Shows toasts through the application context from any thread, queuing onto the main thread
 * through ThreadUtils when called elsewhere.
 */
package com.dordenex.applib.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast，可在任意线程调用
 */
public class ToastUtils {

    public static void showShort(CharSequence text) {
        show(Utils.getApp(), text, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        showShort(Utils.getApp().getText(resId));
    }

    public static void showLong(CharSequence text) {
        show(Utils.getApp(), text, Toast.LENGTH_LONG);
    }

    public static void show(final Context context, final CharSequence text, final int duration) {
        // Null or empty text shows nothing, and so does a null context when Utils finds no
        // application.
        if (context == null || text == null || text.length() == 0) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context.getApplicationContext(), text, duration).show();
            }
        });
    }
}
