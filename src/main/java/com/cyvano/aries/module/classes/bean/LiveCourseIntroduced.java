/*
 * Holds a course introduction with two course images, teacher fields, text, status flags and
 * timestamps, all as public fields in a Serializable class.
 */
package com.cyvano.aries.module.classes.bean;

import java.io.Serializable;

/**
 * <p>描述：介绍</p>
 */
public class LiveCourseIntroduced implements Serializable {

    public String acrossCourseImage;
    public String verticalCourseImage;
    public int type;
    public String teacherName;
    public String comment;
    public String teacherId;
    public String resourceId;
    public String name;
    public int isPublish;
    public String url;
    public long updateTime;
    public long createTime;
    public String createPerson;
    public int isDelete;
    public int id;

}
