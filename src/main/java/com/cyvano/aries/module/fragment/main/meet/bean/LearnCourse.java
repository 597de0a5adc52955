/*
 * Wraps a list of CourseListBean entries, each with a numeric course id, a name, an image address
 * and a teacher name, exposed through plain getters and setters. Nothing here fills or checks the
 * values, so the list and every string may be null.
 */
package com.cyvano.aries.module.fragment.main.meet.bean;

import java.util.List;

/**
 * Courses a user learns (or a teacher created), shown on the home page.
 */
public class LearnCourse {

    /**
     * Null until set, so check it before iterating.
     */
    private List<CourseListBean> courseList;

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseListBean> courseList) {
        this.courseList = courseList;
    }

    /**
     * One course entry; courseId is an int here, unlike the string ids kept in UploadDataResult.
     */
    public static class CourseListBean {
        private int courseId;
        private String courseName;
        private String acrossCourseImage;
        /**
         * Filled in later from the teacher list of the course.
         */
        private String teacherName;

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getAcrossCourseImage() {
            return acrossCourseImage;
        }

        public void setAcrossCourseImage(String acrossCourseImage) {
            this.acrossCourseImage = acrossCourseImage;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }
    }
}
