/*
 * Groups course items by string key in map. Each EpCourseItem carries its own course fields and
 * also a nested CourseDatabean, so values such as courseName, teacherName, isFree and the images
 * exist at both levels and can differ; readers must choose which one to use. Both nested types are
 * static and Serializable.
 */
package com.cyvano.aries.module.fragment.main.company.bean;

import com.aries.common.bean.TeacherListBean;
import com.aries.common.bean.meetcircle.BaseCompanyBean;

import java.io.Serializable;
import java.util.Map;
import java.util.List;

public class EpCourse extends BaseCompanyBean {
    public Map<String, List<EpCourseItem>> map;

    public static class EpCourseItem implements Serializable {

        public String id;
        public String sectionId;
        public String courseId;
        public String courseName;
        public String createPerson;
        public String updateTime;
        public String createTime;
        /**
         * isDeleted and isRecommend are strings here, while isFree is an int.
         */
        public String isDeleted;
        public String desc;
        public String videoNum;
        public String sortNum;
        public String isRecommend;

        public CourseDatabean courseData;
        public int isFree;
        public int studiedStudentCount;
        public String teacherName;
        public String acrossCourseImage;
        public String verticalCourseImage;
        public int courseCategory;

        public List<TeacherListBean.BestTeacherBean> listTeacher;
    }

    public static class CourseDatabean implements Serializable {

        public int studiedStudentCount;
        public String courseId;
        /**
         * videoNumber and videoNum are separate ints, and each stays 0 unless set.
         */
        public int videoNumber;
        public String acrossCourseImage;
        public String verticalCourseImage;
        public int isFree;
        public String teacherName;
        public String courseName;
        public String h5Url;
        public int videoNum;
        public List<String> teacherNames;

        public List<TeacherListBean.BestTeacherBean> listTeacher;
    }
}
