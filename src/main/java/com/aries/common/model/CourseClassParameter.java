/*
 * Serializable bundle of recruit, course and class ids passed together.
 */
package com.aries.common.model;

import java.io.Serializable;

public class CourseClassParameter implements Serializable {

    /**招聘id*/
    public String recruitId;
    /**课程id*/
    public String courseId;
    /**班级id*/
    public String classId;
}
