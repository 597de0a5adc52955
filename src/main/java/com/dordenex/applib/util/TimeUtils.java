/*
 * Formats a date with a new SimpleDateFormat on each call, in the default locale, so no formatter
 * is shared between threads.
 */
package com.dordenex.applib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static String date2String(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
