/*
 * Joins a string array with commas and no spaces; a null entry appears as the text "null", and an
 * empty array gives "".
 */
package com.cyvano.aries.utils;

/**
 * 字符串工具
 */
public class StringHelper {

    /**
     * 用英文逗号连接，例如 {"1", "2"} 为 "1,2"；null 为 ""
     */
    public static String arrayToStr(String[] array) {
        if (array == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(array[i]);
        }
        return sb.toString();
    }
}
