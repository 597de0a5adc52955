/*
 * Search result wrapper: list holds the total match count and the matching courses as
 * CourseInfoBean.CourseInfo records.
 */
package com.aries.common.bean;

import java.util.List;

/**
 * 课程搜索结果
 */
public class CourseSearchListBean {

    public CourseSearchBean list;

    public static class CourseSearchBean {
        public int totalNumber;
        public List<CourseInfoBean.CourseInfo> rs;
    }
}
