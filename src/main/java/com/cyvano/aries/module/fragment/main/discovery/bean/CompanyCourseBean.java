/*
 * One company course, with icon, company id and name, course id and name, learn time and study
 * count, all kept as strings and serializable.
 */
package com.cyvano.aries.module.fragment.main.discovery.bean;

import java.io.Serializable;

public class CompanyCourseBean implements Serializable {
    public String advIcon;
    public String courseCompanyId;
    public String courseCompanyName;
    public String courseId;
    public String courseLearnTime;
    public String courseName;
    public String courseStudyCount;
}
