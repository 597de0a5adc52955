/*
 * Holds the open-course list returned by queryByCourseByNames: each course's id, name,
 * introduction, vertical image, study and watch counts, and its teachers.
 */
package com.cyvano.aries.module.study.mvp;

import com.aries.common.bean.TeacherListBean;

import java.util.List;

public class GongshengBean {
    public List<Bean> openCourseList;
    public static class Bean{
        public int courseId;
        public String courseName;
        public String courseIntroduce;
        public String verticalCourseImage;
        public int studiedStudentCount;
        public int totalWatchCount;
        public List<TeacherListBean.BestTeacherBean> listTeacher;
    }
}
