package com.cyvano.aries.module.fragment.main.meet.bean;

import java.util.List;

/**
 * The courses a user is learning; each row gets its teacher name filled in after a separate
 * teacher request.
 */
public class LearnCourse {

    private List<CourseListBean> courseList;

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseListBean> courseList) {
        this.courseList = courseList;
    }

    public static class CourseListBean {
        private int courseId;
        private String courseName;
        private String teacherName;
        private String acrossCourseImage;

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

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getAcrossCourseImage() {
            return acrossCourseImage;
        }

        public void setAcrossCourseImage(String acrossCourseImage) {
            this.acrossCourseImage = acrossCourseImage;
        }
    }
}
