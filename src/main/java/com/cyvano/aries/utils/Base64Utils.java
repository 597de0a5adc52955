/*
 * Standard-alphabet Base64 helpers with no line breaks in the encoded text; decode throws
 * IllegalArgumentException on malformed input.
 */
package com.cyvano.aries.utils;

import android.util.Base64;

/**
 * Base64 编解码（不换行）
 */
public class Base64Utils {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }
}
