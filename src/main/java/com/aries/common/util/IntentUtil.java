/*
 * Reads typed values from an Intent by key and writes values back as extras. getValue looks in the
 * extras first and consults the data Uri's query string only when the key is absent from the
 * extras. The typed getters then take Numbers directly, parse strings, and return the default on
 * null or unparseable input. putExtraDataToIntent is the writing side and narrows whole-number
 * Doubles to int.
 */
package com.aries.common.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * 读取 Intent 参数：先取 extras，再取 uri 的 query 参数；
 * 推送 json 里的数字是 Double，字符串和数字之间按需转换
 */
public class IntentUtil {

    /**
     * A key present in the extras with a null value yields null here, and the Uri is not checked.
     * Opaque Uris such as mailto: are skipped because getQueryParameter throws on them.
     */
    private static Object getValue(Intent intent, String key) {
        if (intent == null || key == null) {
            return null;
        }
        Bundle extras = intent.getExtras();
        if (extras != null && extras.containsKey(key)) {
            return extras.get(key);
        }
        Uri data = intent.getData();
        if (data != null && data.isHierarchical()) {
            return data.getQueryParameter(key);
        }
        return null;
    }

    public static String getStringExtra(Intent intent, String key, String defaultValue) {
        Object value = getValue(intent, key);
        if (value == null) {
            return defaultValue;
        }
        // A whole Double prints without its fraction, so 3.0 gives "3", while 3.5 stays "3.5".
        if (value instanceof Double && ((Double) value) == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return String.valueOf(value);
    }

    public static int getIntExtra(Intent intent, String key, int defaultValue) {
        Object value = getValue(intent, key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            // Strings are parsed as double and then truncated, so "12.7" gives 12 and "abc" gives
            // the default.
            return value == null ? defaultValue : (int) Double.parseDouble(value.toString());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long getLongExtra(Intent intent, String key, long defaultValue) {
        Object value = getValue(intent, key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            // Same parsing as getIntExtra: "12.7" gives 12L.
            return value == null ? defaultValue : (long) Double.parseDouble(value.toString());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static boolean getBooleanExtra(Intent intent, String key, boolean defaultValue) {
        Object value = getValue(intent, key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value == null) {
            return defaultValue;
        }
        String s = value.toString();
        // Only "true" or "false" in any case, and exactly "1" or "0", are recognised; "yes" or "2"
        // return the default.
        if ("true".equalsIgnoreCase(s) || "1".equals(s)) {
            return true;
        }
        if ("false".equalsIgnoreCase(s) || "0".equals(s)) {
            return false;
        }
        return defaultValue;
    }

    /**
     * 按值的类型放入 intent，整数值的 Double 存为 int
     */
    public static void putExtraDataToIntent(Intent intent, String key, Object value) {
        if (intent == null || key == null || value == null) {
            return;
        }
        if (value instanceof String) {
            intent.putExtra(key, (String) value);
        } else if (value instanceof Boolean) {
            intent.putExtra(key, (Boolean) value);
        } else if (value instanceof Integer) {
            intent.putExtra(key, (Integer) value);
        } else if (value instanceof Long) {
            intent.putExtra(key, (Long) value);
        } else if (value instanceof Double) {
            double d = (Double) value;
            // 5.0 is stored as int 5; 2.5, or 3e10, which exceeds int range, stays a double.
            if (d == Math.rint(d) && d <= Integer.MAX_VALUE && d >= Integer.MIN_VALUE) {
                intent.putExtra(key, (int) d);
            } else {
                intent.putExtra(key, d);
            }
        } else if (value instanceof Float) {
            intent.putExtra(key, (Float) value);
        } else {
            // Types not matched above go through GsonUtil.parseObjToJson.
            intent.putExtra(key, GsonUtil.parseObjToJson(value));
        }
    }
}
