/*
 * A paged list of daily course items with int nextId and totalRecords. Each item carries a course
 * record, icons, a map of integer counters by string key, and a long show time and video duration.
 */
package com.cyvano.aries.module.fragment.main.company.bean;

import com.cyvano.aries.module.fragment.main.study.bean.CourseList;
import com.cyvano.aries.module.newaries.databean.ClubIconsBean;

import java.util.List;
import java.util.Map;

public class DailyCourseBean {
    public int nextId;
    public int totalRecords;

    public List<DailyCourseItem> data;

    public static class DailyCourseItem {
        public String dailyCourseId;
        public CourseList.RT.CourseRT courseData;
        public List<ClubIconsBean> icons;
        public Map<String, Integer> behaviorData;
        public long showTime;
        public long videoDuration;
    }
}
