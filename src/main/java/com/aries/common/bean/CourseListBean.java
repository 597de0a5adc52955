/*
 * Holds a course list for display. Each course has id, name, introduction, vertical image, free
 * flag, teacher name and position, and a studied-student count.
 */
package com.aries.common.bean;

import java.util.List;

/**
 * 课程列表
 */
public class CourseListBean {

    public List<Course> courseList;

    public static class Course {
        public String courseId;
        public String courseName;
        public String courseIntroduce;
        public String verticalCourseImage;
        public String isFree;
        public String teacherName;
        public String teacherPosition;
        /**
         * The count is a String, so parse it before doing any arithmetic.
         */
        public String studiedStudentCount;
    }
}
