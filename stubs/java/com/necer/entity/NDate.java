// Stand-in for NCalendar 4.x (com.necer.ncalendar:ncalendar), not served here: a calendar day with
// its lunar date, as the calendar reports it to its listeners. Built by com.necer.utils.Util.
package com.necer.entity;

import org.joda.time.LocalDate;

public class NDate {
    public LocalDate localDate;
    public Lunar lunar;
}
