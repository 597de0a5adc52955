// Stand-in for NCalendar 4.x (com.necer.ncalendar:ncalendar), not served here: told of each day the
// month calendar selects; isClick is true when the user tapped or swiped to it.
package com.necer.listener;

import com.necer.entity.NDate;

public interface OnMonthSelectListener {
    void onMonthSelect(NDate date, boolean isClick);
}
