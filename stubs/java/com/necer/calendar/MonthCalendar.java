// Stand-in for NCalendar 4.x (com.necer.ncalendar:ncalendar), not served here: the month calendar.
// A page is one month, shown as the weeks (Monday first) that hold its days; the days of the
// neighbouring months that fill those weeks are drawn faded and switch the month when tapped.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public class MonthCalendar extends BaseCalendar {

    public MonthCalendar(Context context) {
        super(context);
    }

    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected List<LocalDate> pageDays(LocalDate date) {
        LocalDate first = date.withDayOfMonth(1);
        LocalDate last = date.dayOfMonth().withMaximumValue();
        LocalDate start = first.withDayOfWeek(DateTimeConstants.MONDAY);
        LocalDate end = last.withDayOfWeek(DateTimeConstants.SUNDAY);
        List<LocalDate> days = new ArrayList<>();
        for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
            days.add(d);
        }
        return days;
    }

    @Override
    protected boolean isOnPage(LocalDate date, LocalDate pageOf) {
        return date.getYear() == pageOf.getYear() && date.getMonthOfYear() == pageOf.getMonthOfYear();
    }

    @Override
    protected LocalDate pageShift(LocalDate date, int offset) {
        // The same day of the month, or the month's last day when it is shorter.
        return date.plusMonths(offset);
    }
}
