/*
 * Reads a whole asset file into a UTF-8 string and turns JSON text into an object with Gson.
 * getJson returns "" when reading fails, and JsonToObject turns empty or malformed text into null,
 * so a caller that chains the two gets null instead of an exception.
 */
package com.cyvano.aries.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取 assets 里的 JSON 文件
 */
public class LocalJsonUtil {

    /**
     * assets 中文件的内容，读取失败时为 ""
     */
    public static String getJson(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Reads in 4096-byte chunks until read returns -1. Only the len bytes filled by each
            // call are written, so a short last chunk adds no stale bytes.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * JSON 转对象，为空或格式不对时为 null
     */
    public static <T> T JsonToObject(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
