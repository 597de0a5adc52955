/*
 * Checks whether text, once trimmed, looks like an email address.
 */
package com.ralsano.common.signin.utils;

import java.util.regex.Pattern;

public class StringHelper {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /**
     * 是否为邮箱地址, e.g. "a.b@example.com".
     */
    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text.trim()).matches();
    }
}
