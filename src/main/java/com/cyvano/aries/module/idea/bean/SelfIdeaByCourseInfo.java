/*
 * Serializable holder of course, class and recruit ids and a course name, all as strings.
 */
package com.cyvano.aries.module.idea.bean;

import java.io.Serializable;

public class SelfIdeaByCourseInfo implements Serializable {
    public String courseId;
    public String classId;
    public String recruitId;
    public String courseName;


}
