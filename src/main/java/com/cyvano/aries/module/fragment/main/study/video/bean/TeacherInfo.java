/*
 * Holds the teacher list from /baseCourse/classRoomTeacherList, where each teacher has a name, an
 * image and an introduction. The introductions reuse CourseInfo.CourseIntroductionBean, so their
 * text and image segments are handled like the course introduction. Every type here is
 * Serializable and has no logic.
 */
package com.cyvano.aries.module.fragment.main.study.video.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 课程教师列表（/baseCourse/classRoomTeacherList 的 rt），第一位为主讲老师
 */
public class TeacherInfo implements Serializable {

    private List<TeacherBean> teacherList;

    /**
     * Null when the response has no list. Index 0 is the lead teacher, so check for null and empty
     * before reading it.
     */
    public List<TeacherBean> getTeacherList() {
        return teacherList;
    }

    public void setTeacherList(List<TeacherBean> teacherList) {
        this.teacherList = teacherList;
    }

    public static class TeacherBean implements Serializable {
        private String teacherName;
        private String teacherImg;
        private List<CourseInfo.CourseIntroductionBean> teacherIntroduction;

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getTeacherImg() {
            return teacherImg;
        }

        public void setTeacherImg(String teacherImg) {
            this.teacherImg = teacherImg;
        }

        public List<CourseInfo.CourseIntroductionBean> getTeacherIntroduction() {
            return teacherIntroduction;
        }

        public void setTeacherIntroduction(List<CourseInfo.CourseIntroductionBean> teacherIntroduction) {
            this.teacherIntroduction = teacherIntroduction;
        }
    }
}
