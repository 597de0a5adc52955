/*
 * Maps string keys to per-course red-dot flags and counts, telling which course sections should
 * show an unread marker and giving totals for homework and classmates.
 */
package com.cyvano.aries.module.newaries.databean;

import java.io.Serializable;
import java.util.Map;

/**
 * @Description: 课程信息
 */
public class CourseRedinfoData {

    public Map<String, CourseRedinfo> data;

    /**
     * The flag fields use 0 for no marker and 1 for a marker. SchoolbagCourseListData.CourseBean
     * embeds one of these as its redinfo.
     */
    public class CourseRedinfo implements Serializable {
        public int teamWorkRedDot;        // 团队作业红点提示，0：无提示，1：有提示
        public int indWorkRedDot;        // 个人作业红点提示，0：无提示，1：有提示
        public int homeWorkRedDot;        // 作业红点提示
        public int knowledgeCoachRedDot;  // 知微灵犀红点提示，0：无提示，1：有提示
        public int classmateRedDot;       // 同学们红点提示，0：无提示，1：有提示
        public int studentsCommunityRedDot; //学生社区红点提示 0：无提示，1：有提示
        public int knowledgeCoachNum;     //知微灵犀知识点效验实时状态 0：未通过，其他数：全部通过
        public int homeWorkNum;           //作业数目：总的作业数目
        public int classmateNum;          //同学们：同班同学总数
    }
}
