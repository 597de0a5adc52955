package com.lantalio.audio.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * One Handler on the main looper, shared by the audio screens.
 */
public class HandlerUtil {

    private static Handler sHandler;

    public static synchronized Handler getInstance(Context context) {
        if (sHandler == null) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        return sHandler;
    }
}
