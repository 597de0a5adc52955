/*
 * Holds course tags, each with id, name and its own list of courses. Each course carries id, name,
 * vertical image and an isFree string.
 */
package com.aries.common.bean;

import java.util.List;

/**
 * 课程标签及各标签下的课程
 */
public class CourseFlagListBean {

    public List<CourseFlag> list;

    public static class CourseFlag {
        public String id;
        public String flagName;
        public List<Course> courseList;
    }

    public static class Course {
        public String courseId;
        public String courseName;
        public String verticalCourseImage;
        public String isFree;
    }
}
