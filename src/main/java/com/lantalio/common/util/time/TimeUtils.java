/*
 * Time helpers: isTimeOut tests whether a cached timestamp is older than some hours, and
 * generateNewmsgTimePre picks a display label for a message time by its day gap within the current
 * year.
 */
package com.lantalio.common.util.time;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
    public static boolean isTimeOut(long cacheTime, int hour) {
        try {
            long time = System.currentTimeMillis() - cacheTime;
            // 3600L makes the product long, so large hour counts do not overflow int; e.g. hour 2
            // gives 7,200,000 ms, and an age of exactly that is not yet timed out.
            if (time > hour * 3600L * 1000) {
                return true;
            }
        } catch (Exception e) {
        }

        return false;
    }

    public static String generateNewmsgTimePre(long time) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));

        Calendar now = Calendar.getInstance();
        now.setTime(new Date(System.currentTimeMillis()));

        // Day gaps count only within the same calendar year, so a time from 31 December seen on 1
        // January falls to the full-date branch, as do future times, whose gap is negative.
        if (now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && (now.get(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR)) == 0) {
            //今天的
            return generateTime(time);
        } else if (now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && (now.get(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR)) == 1) {
            return "昨天 " + generateTime(time);
        } else if (now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && (now.get(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR)) >= 2 && (now.get(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR))<7) {
            // Gaps of 2 to 6 days show only the weekday name.
            return generateDay(time);
        } else {
            Date date = new Date(time);
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
            return format.format(date);
        }

    }

    public static String generateTime(long time) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    public static String generateDay(long time) {
        Date date = new Date(time);
        new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒 EEEE");
        // EEEE gives the full weekday name in the default locale.
        SimpleDateFormat format = new SimpleDateFormat("EEEE");
        Log.e("dbg","time5="+format.format(date));
        return format.format(date);
    }
}
