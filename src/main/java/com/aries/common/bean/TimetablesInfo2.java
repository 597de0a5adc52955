/*
 * Same shape as TimetablesInfo, but its single list can be filled by Gson from either of two JSON
 * keys via SerializedName.
 */
package com.aries.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 企业（Saas）的线下课程表
 */
public class TimetablesInfo2 {

    /**
     * 接口以 "timetables" 或 "list" 返回
     */
    @SerializedName(value = "timetables", alternate = "list")
    private List<Timetable> timetables;

    /**
     * Null when Gson found neither key in the payload.
     */
    public List<Timetable> getTimetables() {
        return timetables;
    }

    public void setTimetables(List<Timetable> timetables) {
        this.timetables = timetables;
    }
}
