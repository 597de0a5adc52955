/*
 * Wraps a list of daily course entries, each pairing a course record with its show time text,
 * title, a long video duration and a list of icon beans.
 */
package com.cyvano.aries.module.fragment.main.company.bean;

import com.aries.common.bean.meetcircle.BaseCompanyBean;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;
import com.cyvano.aries.module.newaries.databean.ClubIconsBean;

import java.util.List;

public class CompanyDiailyCourse extends BaseCompanyBean {

    public List<CompanyDiailyCourseItem> resultList;

    public static class CompanyDiailyCourseItem {
        public CourseList.RT.CourseRT tmCourseOpenDto;
        public String showTime;
        public String title;
        public long videoDuration;
        public List<ClubIconsBean> icons;

    }
}
