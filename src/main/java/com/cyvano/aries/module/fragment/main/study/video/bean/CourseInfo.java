/*
 * Holds the course details from /baseCourse/courseInfo: the name, the slogan, the intro-skip
 * settings and an ordered introduction made of text or image segments. It has no logic. Each
 * getter returns the stored value unchanged, so unset strings and lists stay null and unset ints
 * stay 0. Both this class and its nested segment type implement Serializable, so a whole
 * CourseInfo, list included, can travel in an Intent or Bundle.
 */
package com.cyvano.aries.module.fragment.main.study.video.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 课程信息（/baseCourse/courseInfo 的 rt）
 */
public class CourseInfo implements Serializable {

    private String courseName;
    private String courseSlogan;
    /**
     * 是否跳过片头：1 跳过
     */
    private int isSkipVideoHead;
    /**
     * 片头时长（秒）
     */
    private int videoHeadTime;
    /**
     * Segments keep the order the server sent. TeacherInfo reuses this segment type for teacher
     * introductions.
     */
    private List<CourseIntroductionBean> courseIntroduction;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseSlogan() {
        return courseSlogan;
    }

    public void setCourseSlogan(String courseSlogan) {
        this.courseSlogan = courseSlogan;
    }

    /**
     * Returns the raw int. A field missing from the response stays 0, so only an explicit 1 marks
     * the intro as skipped.
     */
    public int getIsSkipVideoHead() {
        return isSkipVideoHead;
    }

    public void setIsSkipVideoHead(int isSkipVideoHead) {
        this.isSkipVideoHead = isSkipVideoHead;
    }

    public int getVideoHeadTime() {
        return videoHeadTime;
    }

    public void setVideoHeadTime(int videoHeadTime) {
        this.videoHeadTime = videoHeadTime;
    }

    public List<CourseIntroductionBean> getCourseIntroduction() {
        return courseIntroduction;
    }

    public void setCourseIntroduction(List<CourseIntroductionBean> courseIntroduction) {
        this.courseIntroduction = courseIntroduction;
    }

    /**
     * 课程介绍的一段：type "1" 文字，"2" 图片
     */
    public static class CourseIntroductionBean implements Serializable {
        /**
         * type is a String, so compare it with "1" or "2" as strings, not as numbers.
         */
        private String type;
        private String text;
        private String image;
        /**
         * 图片宽高比
         */
        private double scaleXY;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        /**
         * A ratio missing from the response reads as 0.0.
         */
        public double getScaleXY() {
            return scaleXY;
        }

        public void setScaleXY(double scaleXY) {
            this.scaleXY = scaleXY;
        }
    }
}
