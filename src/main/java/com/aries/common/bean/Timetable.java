/*
 * Serializable record of one class session. It keeps private fields behind getters and setters for
 * the session id, course name, cover, place, note, begin and end times and a closed flag. It also
 * has public classId, courseId and recruitId fields with no accessors.
 */
package com.aries.common.bean;

import java.io.Serializable;

/**
 * 课程表中的一节课
 */
public class Timetable implements Serializable {

    /**
     * timetableId : 课节 id
     * courseName : 课程名
     * courseImg : 课程封面
     * address : 上课地点
     * note : 备注
     * beginTime : 开始时间（毫秒）
     * endTime : 结束时间（毫秒）
     * closed : 是否已结束
     */
    private String timetableId;
    private String courseName;
    private String courseImg;
    private String address;
    private String note;
    private long beginTime;
    /**
     * Both times are longs in milliseconds, so endTime minus beginTime gives the length; for
     * example, 5400000 means 90 minutes.
     */
    private long endTime;
    /**
     * A stored flag, not computed from endTime, so it reflects only what was set.
     */
    private boolean closed;

    /**
     * Public fields with no accessors, read and written directly.
     */
    public String classId;
    public String courseId;
    public String recruitId;

    public String getTimetableId() {
        return timetableId;
    }

    public void setTimetableId(String timetableId) {
        this.timetableId = timetableId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public void setCourseImg(String courseImg) {
        this.courseImg = courseImg;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public long getBeginTime() {
        return beginTime;
    }

    /**
     * Stores the value as given; it is not checked against endTime.
     */
    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Plain write; nothing else changes when a session is marked closed.
     */
    public void setClosed(boolean closed) {
        this.closed = closed;
    }
}
