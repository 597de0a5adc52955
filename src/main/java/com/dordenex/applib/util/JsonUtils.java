/*
 * Pretty-prints a JSON object or array with a four-space indent using org.json. Any other text, or
 * text that fails to parse, is returned unchanged.
 */
package com.dordenex.applib.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * 缩进 4 格格式化 JSON；不是 JSON 时原样返回
     */
    public static String formatJson(String json) {
        try {
            // Surrounding whitespace is ignored when detecting the JSON kind, but the untrimmed
            // original is what falls through.
            String trimmed = json.trim();
            if (trimmed.startsWith("{")) {
                return new JSONObject(trimmed).toString(4);
            }
            if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed).toString(4);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
