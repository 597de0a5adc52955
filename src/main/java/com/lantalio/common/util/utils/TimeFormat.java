/*
 * Formats a duration in seconds as mm:ss, or as HH:mm:ss once it reaches an hour.
 */
package com.lantalio.common.util.utils;

import java.util.Locale;

/**
 * 时长（秒）格式化为 mm:ss，超过一小时为 HH:mm:ss
 */
public class TimeFormat {

    public static String getTime(long seconds) {
        return getTime((int) seconds);
    }

    public static String getTime(int seconds) {
        if (seconds < 0) {
            // Negative input shows as 00:00.
            seconds = 0;
        }
        int hour = seconds / 3600;
        // For example, 3725 gives 1 hour, 2 minutes and 5 seconds, printed as 01:02:05.
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minute, second);
    }
}
