/*
 * Plain record of the courseId, recruitId and classId strings plus an int type, set and read
 * through accessors with no checks. type is 0 until it is set.
 */
package com.cyvano.aries.module.fragment.main.meet.bean;

/**
 * The course whose study progress was just uploaded; posted so the course list reloads its
 * progress.
 */
public class UploadDataResult {

    private String courseId;
    /**
     * No meaning for the type values is defined here, so the code that posts this object and the
     * code that reads it must agree on them.
     */
    private int type;
    private String recruitId;
    private String classId;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRecruitId() {
        return recruitId;
    }

    public void setRecruitId(String recruitId) {
        this.recruitId = recruitId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }
}
