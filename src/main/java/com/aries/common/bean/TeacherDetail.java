/*
 * Wraps one teacher's profile. This BestTeacherBean differs from TeacherListBean.BestTeacherBean:
 * here primaryCourse is a List<String> and courseCount an int, so the two classes are not
 * interchangeable.
 */
package com.aries.common.bean;

import java.util.List;

public class TeacherDetail {

    public BestTeacherBean teacherDetail;

    public class BestTeacherBean {
        public List<String> primaryCourse;
        public int teacherId;
        public String teacherPosition;
        public String teacherHPhoto;
        public String teacherVPhoto;
        public String teacherCollege;
        public String teacherName;
        public String url;
        public int courseCount;
        public String studentCount;
        public String teacherIntroduce;
        public String teacherTel;
        public String teacherEmail;
    }
}
