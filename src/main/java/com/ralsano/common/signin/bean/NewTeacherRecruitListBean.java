/*
 * Models a teacher's course recruit list, where rt is a list rather than a single object. Each
 * entry carries course and recruit ids, state codes, chargers, display fields and dates. Most
 * status-like values are strings, while courseOpener is an int and assType and checkState are
 * booleans.
 */
package com.ralsano.common.signin.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

import java.util.List;

public class NewTeacherRecruitListBean extends BaseBean {

    public List<RtBean> rt;

    public static class RtBean {
        public String courseId;
        public int courseOpener;
        public String recruitId;
        public String recruitFor;
        public String createCourseType;
        public String courseState;
        //课程状态 -1 已结束，0 进行中
        public boolean assType; // 是否是分配id 是：true，否：false
        public String turnType;    //转状态(转播课，转共同开课, 转知识树课程)  -1 无，1-转播课，2-转共同开课
        public List<String> courseChargers;
        public String courseName;
        public boolean checkState;

        public String courseImg;
        public String courseSTime;
        public String courseETime;

        public String count;

        public String recruitName;

        public String courseType;

        /**
         * Unlike its public siblings, this list is private and reached only through the getter and
         * setter below.
         */
        private List<RecruitStudyDateCountDtosBean> recruitStudyDateCountDtos;

        public List<RecruitStudyDateCountDtosBean> getRecruitStudyDateCountDtos() {
            return recruitStudyDateCountDtos;
        }

        public void setRecruitStudyDateCountDtos(List<RecruitStudyDateCountDtosBean> recruitStudyDateCountDtos) {
            this.recruitStudyDateCountDtos = recruitStudyDateCountDtos;
        }

        /**
         * Declares no fields, so each list entry carries no data in this model.
         */
        public static class RecruitStudyDateCountDtosBean {
        }

    }

}
