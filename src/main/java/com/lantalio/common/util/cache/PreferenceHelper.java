/*
 * Static facade over one MMKV store with the ID "cache_sp": importSharedPreferences moves entries
 * from the platform SharedPreferences file of the same name into it, and every getter and setter
 * reaches the store through getSharedPreference, which creates the instance once and keeps it in a
 * static field.
 */
package com.lantalio.common.util.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

import java.util.Set;

public class PreferenceHelper {
    /**
     * Null until the first getSharedPreference call; after that every read and write shares this
     * one instance.
     */
    private static MMKV compatMMKV;

    public static void importSharedPreferences (Context context){
        SharedPreferences rawSp = context.getSharedPreferences("cache_sp", Context.MODE_PRIVATE);
        MMKV mmkv = MMKV.mmkvWithID("cache_sp");
        // The import must run before the clear below, or the old entries would be wiped before
        // they were copied.
        mmkv.importFromSharedPreferences(rawSp);

        // Clearing the source means a second call imports nothing, so values already moved are not
        // overwritten by stale ones.
        rawSp.edit().clear().apply();
    }

    private static SharedPreferences getSharedPreference(){
        if(compatMMKV != null)
            return compatMMKV;

        compatMMKV = MMKV.mmkvWithID("cache_sp");
        return compatMMKV;
    }

    public static String getString(String key, String defValue){
        return getSharedPreference().getString(key, defValue);
    }

    public static int getInt(String key, int defValue){
        return getSharedPreference().getInt(key, defValue);
    }

    public static long getLong(String key, long defValue){
        return getSharedPreference().getLong(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue){
        return getSharedPreference().getBoolean(key, defValue);
    }

    public static float getFloat(String key, float defValue){
        return getSharedPreference().getFloat(key, defValue);
    }

    public static void setString(String key, String value){
        getSharedPreference().edit().putString(key, value);
    }

    public static void setInt(String key, int value){
        getSharedPreference().edit().putInt(key, value);
    }

    public static void setLong(String key, long value){
        getSharedPreference().edit().putLong(key, value);
    }

    public static void setFloat(String key, float value){
        getSharedPreference().edit().putFloat(key, value);
    }

    public static void setBoolean(String key, boolean value){
        getSharedPreference().edit().putBoolean(key, value);
    }

    public static void setStringSet(String key, Set<String> value) {
        getSharedPreference().edit().putStringSet(key, value);
    }

    /**
     * The second argument is the default returned when the key is absent, not a value to store.
     */
    public static Set<String> getStringSet(String key, Set<String> value) {
        return getSharedPreference().getStringSet(key, value);
    }

}
