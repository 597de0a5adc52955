/*
 * Stores and reads strings in one private preferences file through the application context, so no
 * page context is needed. put uses apply, which writes to disk in the background.
 */
package com.cyvano.aries.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lantalio.common.util.utils.GlobalContext;

/**
 * 单独一个 SharedPreferences 文件里的字符串
 */
public class SharedPrefsHelper {

    private static final String FILE_NAME = "aries_shared_prefs";

    private static SharedPreferences getPreferences() {
        return GlobalContext.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static String get(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }
}
