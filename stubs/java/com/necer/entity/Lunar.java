// Stand-in for NCalendar 4.x (com.necer.ncalendar:ncalendar), not served here: the lunar date that
// NDate carries. Written from the app's callers, which read lunarMonthStr and lunarDayStr.
package com.necer.entity;

public class Lunar {
    /** e.g. "正月", "闰四月", "腊月" */
    public String lunarMonthStr;
    /** e.g. "初一", "十五", "廿三" */
    public String lunarDayStr;
}
