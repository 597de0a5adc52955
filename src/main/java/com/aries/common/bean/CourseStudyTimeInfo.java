package com.aries.common.bean;

/**
 * 课程的学习时长
 */
public class CourseStudyTimeInfo {

    /**
     * studyTime : 学习时长（秒）
     */
    public long studyTime;
}
