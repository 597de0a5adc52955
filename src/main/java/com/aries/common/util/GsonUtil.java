/*
 * Converts between JSON text and Java objects, lists and maps using one shared Gson instance. The
 * parse methods return null for null or empty input and for malformed JSON, catching only
 * JsonSyntaxException. The serialize methods pass straight through to toJson.
 */
package com.aries.common.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * json 与对象互转
 */
public class GsonUtil {

    /**
     * One instance serves every call; a built Gson is thread-safe.
     */
    private static final Gson gson = new Gson();

    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The Type must carry the element type, usually taken from a TypeToken subclass, because
     * List.class alone would leave JSON objects as generic maps.
     */
    public static List<?> parseJsonToList(String json, Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static HashMap<String, Object> parseJsonToMap(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // With Object values, Gson reads every JSON number as a Double, so {"id":3} yields
            // 3.0.
            return gson.fromJson(json, new TypeToken<HashMap<String, Object>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Map<String, String> parseJsonToStringMap(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, new TypeToken<Map<String, String>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 对象的字段转为 map
     */
    public static HashMap parseObjToStringMap(Object obj) {
        // Round-trips through JSON, so the keys follow Gson's field naming. Despite the method
        // name, the values are not strings, and numbers come back as Double.
        return parseJsonToMap(gson.toJson(obj));
    }

    public static String parseObjToJson(Object obj) {
        return gson.toJson(obj);
    }

    public static String parseMapToJson(Map map) {
        return gson.toJson(map);
    }

    public static String parseListToJson(List list) {
        return gson.toJson(list);
    }
}
