package com.cyvano.aries.module.fragment.main.company.bean;

import com.aries.common.bean.Timetable;
import com.aries.common.bean.meetcircle.BaseCompanyBean;

import java.util.List;

/**
 * The offline course plan section of the organization home (stPlan/getPlan).
 */
public class TimetablesInfo3 extends BaseCompanyBean {

    private List<Timetable> timetables;

    public List<Timetable> getTimetables() {
        return timetables;
    }

    public void setTimetables(List<Timetable> timetables) {
        this.timetables = timetables;
    }
}
