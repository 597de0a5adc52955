/*
 * Hashes the UTF-8 bytes of a string with MD5 or SHA-1 via MessageDigest and renders the digest as
 * uppercase hex.
 */
package com.dordenex.applib.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 摘要，结果为大写十六进制
 */
public class EncryptUtils {

    public static String encryptMD5ToString(String data) {
        return hash(data, "MD5");
    }

    public static String encryptSHA1ToString(String data) {
        return hash(data, "SHA-1");
    }

    private static String hash(String data, String algorithm) {
        // Null input, empty input and any failure all give an empty string.
        if (data == null || data.length() == 0) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff maps a negative byte to 0–255, so each byte gives exactly two
                // hex digits; for example, -1 becomes FF.
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
