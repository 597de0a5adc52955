/*
 * Counts the letter and digit characters in a string and returns 0 for null.
 */
package com.lantalio.common.util.utils;

public class LangUtils {

    /**
     * 文字（汉字、字母、数字）的个数，为 0 时说明只有空白或符号
     */
    public static int isValid(String str) {
        if (str == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            // Each char is checked alone, so letters outside the BMP, which are stored as
            // surrogate pairs, are not counted.
            if (Character.isLetterOrDigit(str.charAt(i))) {
                count++;
            }
        }
        return count;
    }
}
