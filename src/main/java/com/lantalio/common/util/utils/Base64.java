/*
 * Decodes Base64 text with the platform decoder and returns an empty array for null input.
 */
package com.lantalio.common.util.utils;

/**
 * Base64 解码（忽略换行等非编码字符）
 */
public class Base64 {

    public static byte[] decode(String str) {
        if (str == null) {
            return new byte[0];
        }
        return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
    }
}
