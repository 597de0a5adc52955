/*
 * Stores a title row's number, course name and type, but only the course name can be read back.
 */
package com.cyvano.aries.module.idea.bean;

/**
 * 课程标题项：序号、课程名、类型
 */
public class CourseItem {
    private int id;
    private String courseName;
    private int type;

    public CourseItem(int id, String courseName, int type) {
        this.id = id;
        this.courseName = courseName;
        this.type = type;
    }

    public String getCourseName() {
        return courseName;
    }
}
