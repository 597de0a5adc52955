// Stand-in for NCalendar 4.x (com.necer.ncalendar:ncalendar), not served here: told when the
// calendar shows another month, with the day it selected there and its year and month (1-12).
package com.necer.listener;

import com.necer.calendar.BaseCalendar;
import com.necer.entity.NDate;

public interface OnYearMonthChangedListener {
    void onYearMonthChanged(BaseCalendar baseCalendar, NDate date, int year, int month, boolean isClick);
}
