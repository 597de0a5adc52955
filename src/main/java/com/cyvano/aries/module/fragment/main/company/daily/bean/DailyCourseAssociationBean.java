/*
 * Holds one related course from DailyCourseAssociationInfo's list: ids, text, both cover images,
 * type, duration and behaviour counts.
 */
package com.cyvano.aries.module.fragment.main.company.daily.bean;

import java.util.Map;

public class DailyCourseAssociationBean {
    /**
     * 课程id
     */
    public String courseId;


    /**
     * 课程介绍
     */
    public String courseIntroduce;
    /**
     * 横版封面
     */
    public String acrossCourseImage;
    /**
     * 竖版封面
     */
    public String verticalCourseImage;
    /**
     * 课程名称
     */
    public String courseName;

    /**
     * 课程类别
     */
    public String courseType;

    /**
     * 视频时长
     */
    public String videoDuration;

    public Map<String, Integer> behaviorData;

    /**
     * Kept apart from the behaviorData map and stays 0 if never set.
     */
    public int behaviorDataViewNum;
}
