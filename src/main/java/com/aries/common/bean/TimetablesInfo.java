/*
 * Wraps a class timetable as a list of Timetable entries behind a getter and setter; the list is
 * null until set.
 */
package com.aries.common.bean;

import java.util.List;

/**
 * 班级课程表
 */
public class TimetablesInfo {

    private List<Timetable> timetables;

    /**
     * Returns the stored list itself, so changes made by the caller show up here.
     */
    public List<Timetable> getTimetables() {
        return timetables;
    }

    public void setTimetables(List<Timetable> timetables) {
        this.timetables = timetables;
    }
}
