/*
 * Lists offline courses, each described only by four strings: courseName, courseImg, courseTime
 * and courseAdd.
 */
package com.cyvano.aries.module.fragment.main.company.bean;

import com.aries.common.bean.meetcircle.BaseCompanyBean;

import java.util.List;

public class CompanyOfflineListInfo extends BaseCompanyBean {

    public List<CompanyOfflineBean> courseList;

    public static class CompanyOfflineBean {
        public String courseName;
        public String courseImg;
        public String courseTime;
        public String courseAdd;
    }
}
