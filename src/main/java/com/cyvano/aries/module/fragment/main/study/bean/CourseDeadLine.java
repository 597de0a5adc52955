/*
 * Pairs a course id and a recruit id with a deadline held as a long.
 */
package com.cyvano.aries.module.fragment.main.study.bean;

public class CourseDeadLine {

    public String recruitId;
    public long deadLine;
    public String courseId;
}
