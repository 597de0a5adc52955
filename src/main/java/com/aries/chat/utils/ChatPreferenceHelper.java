/*
 * Stores the chat module's boolean settings in a private SharedPreferences file.
 */
package com.aries.chat.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lantalio.common.util.utils.GlobalContext;

/**
 * The chat module's own preferences (file "chat_preference").
 */
public class ChatPreferenceHelper {
    private static final String PREFERENCE_NAME = "chat_preference";

    /**
     * The preferences object is fetched from the application context on every call.
     */
    private static SharedPreferences preferences() {
        return GlobalContext.getAppContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void setBoolean(String key, boolean value) {
        // apply saves without waiting for the write to finish.
        preferences().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }
}
