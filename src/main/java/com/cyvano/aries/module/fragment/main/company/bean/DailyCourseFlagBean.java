/*
 * Lists flag entries, each with an id, name, url and a course count held as text.
 */
package com.cyvano.aries.module.fragment.main.company.bean;

import java.util.List;

public class DailyCourseFlagBean {

    public List<DailyCourseFlagItem> dailyCourseFlagOpenDtos;

    public static class DailyCourseFlagItem {
        public String id;
        public String flagName;
        public String url;
        public String courseNum;
    }
}
