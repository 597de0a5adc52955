/*
 * List of a coach's classes. The start time is a long in milliseconds, while the student count,
 * watch percentage and average study time arrive as strings and must be parsed before any
 * arithmetic.
 */
package com.aries.common.bean;

import java.util.List;

/**
 * 教练的班级列表
 */
public class CoachClassListBean {

    public List<CoachClassBean> list;

    public static class CoachClassBean {
        public String className;
        public String companyName;
        public String logo;
        /**
         * 开班时间（毫秒）
         */
        public long classStartTime;
        public String studentCount;
        /**
         * 观看率（百分数）
         */
        public String watchPercent;
        /**
         * 人均学习时长（秒）
         */
        public String aveStudyTime;
    }
}
