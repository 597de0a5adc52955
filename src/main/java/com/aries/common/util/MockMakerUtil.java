/*
 * Builds fake responses from bundled JSON assets. createMock maps a request path to the asset
 * mock/<last path segment>.json and reads it as text. The fromJson overloads then pass that text
 * to the shared Gson instance, either with a caller-supplied Type or wrapped as BaseEntity<T>.
 * toJson serializes the same BaseEntity<T> shape back to text.
 */
package com.aries.common.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.lantalio.net.netr.GsonFactory;
import com.lantalio.net.netr.bean.BaseEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Mock Maker
 *
 */
public class MockMakerUtil {


    public static <T> T fromJson(String data, Context context, Type type) {
        return GsonFactory.DEFAULT.fromJson(createMock(data, context), type);
    }

    @SuppressWarnings("unchecked")
    public static <T> BaseEntity<T> fromJson(String data, Context context, Class<T> clazz) {
        // type(...) supplies BaseEntity<clazz>, so Gson builds the generic payload field as clazz.
        return (BaseEntity) GsonFactory.DEFAULT.fromJson(createMock(data, context), type(BaseEntity.class, clazz));
    }

    private static String getFileName(String str) {
        // With no slash, lastIndexOf gives -1 and the whole string is kept; for "api/user/info"
        // the result is "info".
        int start = str.lastIndexOf("/");
        return str.substring(start + 1);
    }

    public static String inputStream2String(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int status;
        while ((status = in.read()) != -1) {
            out.write(status);
        }
        // The collected bytes are decoded with the platform default charset.
        return out.toString();
    }


    public static String createMock(String data, Context context) {

        AssetManager assetManager = context.getAssets();
        String fileName = getFileName(data);
        String mock = "mock/" + fileName + ".json";
        try {
            InputStream stream = assetManager.open(mock);
            String response = inputStream2String(stream);
            stream.close();
            return response;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached when the asset is missing or unreadable, so fromJson then hands null on to Gson.
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T> String toJson(BaseEntity<T> entity, Class<T> clazz) {
        return GsonFactory.DEFAULT.toJson(entity, type(BaseEntity.class, clazz));
    }


    private static <T> ParameterizedType type(final Class<T> raw, final Type... args) {
        return new ParameterizedType() {
            public Type getRawType() {
                return raw;
            }

            public Type[] getActualTypeArguments() {
                return args;
            }

            public Type getOwnerType() {
                // No owner type, so BaseEntity is described as a top-level class.
                return null;
            }
        };
    }


}
