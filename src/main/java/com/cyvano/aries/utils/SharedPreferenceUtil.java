/*
 * Reads and writes booleans, strings and ints in the private "config" preferences file through
 * static helpers, and each write is committed synchronously. An instance instead opens the
 * preferences file named in its constructor.
 */
package com.cyvano.aries.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtil {
    public static final String KEY_PENDING_ADD_BOOK = "pending_add_book";

    private SharedPreferences preferences;
    private int mode;

    /**
     * The instance keeps the SharedPreferences opened for fileName; the static helpers never use
     * it.
     */
    public SharedPreferenceUtil(Context ctx, String fileName, int mode) {
        preferences = getSp(ctx, fileName);
        this.mode = mode;
    }

    private SharedPreferences getSp(Context ctx, String fileName) {
        return ctx.getSharedPreferences(fileName, mode);
    }

    public static void putBoolean(String key, boolean value, Context ctx) {
        // commit writes on the calling thread, and its success result is dropped here.
        ctx.getSharedPreferences("config", ctx.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean defaultValue, Context ctx) {
        return ctx.getSharedPreferences("config", ctx.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static void putString(String key, String value, Context ctx) {
        // Only the string helpers accept a null Context: a put is skipped and a get returns
        // defaultValue; the boolean and int helpers need a non-null one.
        if (ctx != null)
            ctx.getSharedPreferences("config", ctx.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static String getString(String key, String defaultValue, Context ctx) {
        if (ctx != null) {
            return ctx.getSharedPreferences("config", ctx.MODE_PRIVATE).getString(key, defaultValue);
        }
        return defaultValue;
    }

    public static void putInt(String key, int value, Context ctx) {
        ctx.getSharedPreferences("config", ctx.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    public static int getInt(String key, int defaultValue, Context ctx) {
        return ctx.getSharedPreferences("config", ctx.MODE_PRIVATE).getInt(key, defaultValue);
    }
}
