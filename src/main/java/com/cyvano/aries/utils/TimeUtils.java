/*
 * Formats epoch milliseconds and file modification times as China-locale date strings, parses
 * "yyyy-MM-dd HH:mm:ss" text back to milliseconds, and renders second counts as clock strings.
 * Instances carry a Calendar and the last parsed value, while one static formatter is shared by
 * all of them. timeToThisTime switches that formatter to UTC+8, formats and parses the current
 * time, and then restores the previous zone.
 */
package com.cyvano.aries.utils;

import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * 类描述: 时间点工具类
 */
public class TimeUtils {

    private Calendar c;
    private long timeMillis;

    /**
     * Shared by every instance and thread; timeToThisTime changes its time zone for the span of
     * one call.
     */
    private static SimpleDateFormat format = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    public TimeUtils() {
        c = Calendar.getInstance();
    }

    public static String timeFormat(long time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        return format.format(new Date(time));
    }

    public static String formatPhotoDate(long time) {
        return timeFormat(time, "yyyy-MM-dd");
    }

    public static String formatPhotoDate2(long time) {
        return timeFormat(time, "MM月dd日");
    }

    public static String formatPhotoDate3(long time) {
        return timeFormat(time, "yyyy年");
    }

    public static String formatPhotoDate4(long time) {
        return timeFormat(time, "MM-dd HH:mm");
    }

    public static String formatPhotoDate5(long time) {
        return timeFormat(time, "HH:mm");
    }

    public static String formatPhotoDate6(long time) {
        return timeFormat(time, "yyyy-MM-dd HH:mm");
    }

    public static String formatPhotoDate7(long time) {
        return timeFormat(time, "yyyy.MM.dd HH:mm");
    }

    /**
     * Uses the default locale and time zone and gives the two-digit day of the month.
     */
    public static String getDay() {
        return new SimpleDateFormat("dd").format(new Date());
    }

    public static String formatPhotoDate(String path) {
        File file = new File(path);
        if (file.exists()) {
            long time = file.lastModified();
            return formatPhotoDate(time);
        }
        // A path that does not exist returns this fixed string instead of a formatted time.
        return "1970-01-01";
    }

    public static String commonFormatDate(long time) {
        return timeFormat(time, "yyyy-MM-dd_HH:mm:ss");
    }


    /**
     * The current time is formatted and parsed in the same zone, so l is now in milliseconds, cut
     * to whole seconds; returns true once s is at or before it.
     */
    public boolean timeToThisTime(long s) {
        TimeZone previousZone = format.getTimeZone();
        String formattedDateString = getFormatedDateString(8f);
        long l = strToMillio(formattedDateString);
        format.setTimeZone(previousZone);
        return l >= s;
    }


    /**
     * Offsets outside -12 to 13 hours fall back to 0. An offset of 8f becomes 28,800,000 ms, and
     * the first zone ID with that raw offset names the SimpleTimeZone; with no ID, the default
     * zone is used.
     */
    private String getFormatedDateString(float timeZoneOffset) {
        if (timeZoneOffset > 13 || timeZoneOffset < -12) {
            timeZoneOffset = 0;
        }

        int newTime = (int) (timeZoneOffset * 60 * 60 * 1000);
        TimeZone timeZone;
        String[] ids = TimeZone.getAvailableIDs(newTime);
        if (ids.length == 0) {
            timeZone = TimeZone.getDefault();
        } else {
            timeZone = new SimpleTimeZone(newTime, ids[0]);
        }
        format.setTimeZone(timeZone);
        return format.format(new Date());
    }


    /**
     * 类描述: 默认格式yyyy-MM-dd HH:mm:ss<br>
     *
     * @return timeMillis
     */
    public long strToMillio(String pTime) {
        if (TextUtils.isEmpty(pTime)) {
            return 0;
        }
        try {
            // A 10-character date-only string gets " 23:59:59", the end of that day, and a
            // 16-character "yyyy-MM-dd HH:mm" string gets ":00"; empty input or a parse failure
            // returns 0.
            if (pTime.length() <= 11) {
                pTime += " 23:59:59";
            } else if (pTime.length() <= 17) {
                pTime += ":00";
            }
            c.setTime(format.parse(pTime));
            timeMillis = c.getTimeInMillis();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return timeMillis;
    }


    /**
     * time is in seconds; min takes the seconds part and sec the minutes part. For 3725, hour is
     * 1, sec is 2 and min is 5, giving "01:02:05"; without hours, the hour folds into 62 minutes,
     * giving "62:05". Negative input counts as 0.
     */
    public static String formatTime(long time, boolean haveHour) {
        if (time < 0) {
            time = 0;
        }
        StringBuilder sb = new StringBuilder();
        long min = time % 60;
        long hour = time / (60 * 60);
        long sec = (time - min - (hour * 60 * 60)) / 60;
        if (haveHour) {
            if (hour > 9) {
                sb.append(hour);
            } else {
                sb.append("0").append(hour);
            }
            sb.append(":");
            if (sec > 9) {
                sb.append(sec);
            } else {
                sb.append("0").append(sec);
            }
            sb.append(":");
            if (min > 9) {
                sb.append(min);
            } else {
                sb.append("0").append(min);
            }
        } else {
            if (hour > 0) {
                sec += hour * 60;
            }
            if (sec > 9) {
                sb.append(sec);
            } else {
                sb.append("0").append(sec);
            }
            sb.append(":");
            if (min > 9) {
                sb.append(min);
            } else {
                sb.append("0").append(min);
            }
        }
        return sb.toString();
    }
}
