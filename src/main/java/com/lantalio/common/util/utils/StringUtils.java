/*
 * String helpers that accept null: an emptiness check, and trimming of CR and LF at both ends.
 */
package com.lantalio.common.util.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 去掉开头和结尾的换行
     */
    public static String filterNewLineAtStartOrEnd(String str) {
        if (str == null) {
            return null;
        }
        int start = 0;
        int end = str.length();
        while (start < end && (str.charAt(start) == '\n' || str.charAt(start) == '\r')) {
            start++;
        }
        // The end > start test keeps the two scans from crossing, so a string made only of
        // newlines yields an empty string.
        while (end > start && (str.charAt(end - 1) == '\n' || str.charAt(end - 1) == '\r')) {
            end--;
        }
        // Newlines inside the text and all other whitespace are kept.
        return str.substring(start, end);
    }
}
