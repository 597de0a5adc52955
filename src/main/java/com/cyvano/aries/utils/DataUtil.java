/*
 * Lenient converters for display values. The parsing methods return 0 instead of throwing on empty
 * or bad text, and the formatters pad each field to two digits. Month bounds come from Joda-Time
 * in the default time zone.
 */
package com.cyvano.aries.utils;

import android.text.TextUtils;

import org.joda.time.LocalDate;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字、时长、日期的解析与格式化
 */
public class DataUtil {

    /**
     * 字符串转整数，带小数时取整数部分，无法解析时为 0
     */
    public static int parseInt(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            // Integer parsing failed, as for "125.6"; the float path gives 125.6 and the cast
            // keeps 125, while unreadable text ends as 0.
            return (int) parseFloat(value);
        }
    }

    /**
     * 字符串转小数，忽略末尾的 %，无法解析时为 0
     */
    public static float parseFloat(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0f;
        }
        String text = value.trim();
        if (text.endsWith("%")) {
            text = text.substring(0, text.length() - 1).trim();
        }
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * 播放位置（秒）：支持 "125"、"125.6" 与 "02:05"、"1:02:05"，无法解析时为 0
     */
    public static int parsePlayTime(String playTime) {
        if (TextUtils.isEmpty(playTime)) {
            return 0;
        }
        String text = playTime.trim();
        if (text.contains(":")) {
            int seconds = 0;
            for (String part : text.split(":")) {
                // Each part multiplies the running total by 60 before adding: "1:02:05" gives
                // (1*60+2)*60+5 = 3725.
                seconds = seconds * 60 + parseInt(part);
            }
            return seconds;
        }
        return parseInt(text);
    }

    /**
     * 秒数格式化为 "mm:ss"，超过一小时为 "hh:mm:ss"
     */
    public static String formatPlayTime(long seconds) {
        if (seconds < 0) {
            // A negative input shows as 00:00.
            seconds = 0;
        }
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            // 3725 gives hours 1, minutes 2 and seconds 5, so "01:02:05"; hours above 99 print
            // more than two digits.
            return generateSecends(hours) + ":" + generateSecends(minutes) + ":" + generateSecends(secs);
        }
        return generateSecends(minutes) + ":" + generateSecends(secs);
    }

    /**
     * 补足两位，例如 5 为 "05"
     */
    public static String generateSecends(long secends) {
        return secends < 10 ? "0" + secends : String.valueOf(secends);
    }

    /**
     * 一万以下原样显示，一万及以上以"万"为单位保留一位小数，例如 12345 为 "1.2万"
     */
    public static String generateTenThousandCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        BigDecimal value = new BigDecimal(count).divide(new BigDecimal(10000), 1, RoundingMode.DOWN);
        // RoundingMode.DOWN truncates, so 12345 gives 1.2 and 19999 gives 1.9. toPlainString turns
        // the stripped 10.0 into "10" rather than "1E+1".
        return value.stripTrailingZeros().toPlainString() + "万";
    }

    /**
     * 当月第一天 0 点的时间戳（毫秒）
     */
    public static long getStartTimeOfMonth(LocalDate date) {
        return date.dayOfMonth().withMinimumValue().toDateTimeAtStartOfDay().getMillis();
    }

    /**
     * 当月最后一天 23:59:59.999 的时间戳（毫秒）
     */
    public static long getEndTimeOfMonth(LocalDate date) {
        // The day after the last day is the next month's first day, and its start minus one
        // millisecond is the last moment of this month.
        return date.dayOfMonth().withMaximumValue().plusDays(1).toDateTimeAtStartOfDay().getMillis() - 1;
    }
}
