// Stand-in for NCalendar 4.x (com.necer.ncalendar:ncalendar), not served here: builds an NDate with
// its Chinese lunar month and day. The lunar date comes from the platform's ICU ChineseCalendar.
package com.necer.utils;

import android.icu.util.ChineseCalendar;
import android.icu.util.TimeZone;

import com.necer.entity.Lunar;
import com.necer.entity.NDate;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

public class Util {

    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    public static NDate getNDate(LocalDate localDate) {
        // The day is taken at noon UTC and read in UTC, so the device zone cannot shift it.
        ChineseCalendar cc = new ChineseCalendar();
        cc.setTimeZone(TimeZone.getTimeZone("UTC"));
        cc.setTimeInMillis(localDate.toDateTimeAtStartOfDay(DateTimeZone.UTC).getMillis() + 12L * 3600 * 1000);
        int month = cc.get(ChineseCalendar.MONTH);
        int day = cc.get(ChineseCalendar.DAY_OF_MONTH);
        boolean leap = cc.get(ChineseCalendar.IS_LEAP_MONTH) == 1;

        Lunar lunar = new Lunar();
        lunar.lunarMonthStr = (leap ? "闰" : "") + MONTHS[month];
        lunar.lunarDayStr = dayStr(day);

        NDate nDate = new NDate();
        nDate.localDate = localDate;
        nDate.lunar = lunar;
        return nDate;
    }

    private static String dayStr(int day) {
        if (day <= 10) {
            return "初" + DIGITS[day - 1];
        } else if (day < 20) {
            return "十" + DIGITS[day - 11];
        } else if (day == 20) {
            return "二十";
        } else if (day < 30) {
            return "廿" + DIGITS[day - 21];
        }
        return "三十";
    }
}
