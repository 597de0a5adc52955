/*
 * Holds column ordering for the discovery and company pages. list gives the columns, and
 * sort.bannerSort gives a separate banner order, both as SortBean entries. SortBean carries
 * display flags (display, isShow), type codes, ids, names and a web config map, with no logic.
 */
package com.aries.common.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 发现页/企业页的栏目排序
 */
public class DiscoverySort implements Serializable {
    public List<SortBean> list;
    public Sort sort;

    public static class Sort implements Serializable {
        /**
         * Banner order, using the same entry type as list.
         */
        public List<SortBean> bannerSort;
    }

    public static class SortBean implements Serializable {
        public String journalId;
        /**
         * 栏目的网页配置，url 为地址
         */
        public Map<String, String> descColor;
        public int journalType;
        public String journalName;
        public String journalDesc;
        public String journalDescribe;
        /**
         * Type codes such as displayType, businessType, sectionType and actionType are plain ints;
         * any meaning they carry is set outside this class.
         */
        public int displayType;
        /**
         * false 不展示
         */
        public boolean display;
        /**
         * 企业栏目：0 或 2 不展示
         */
        public int isShow;
        public int businessType;
        public int sectionType;
        /**
         * sectionId is an int while journalId is a String, so compare each with its own type.
         */
        public int sectionId;
        public String name;
        public String desc;
        public int actionType;
        /**
         * 板块名称（发现共生模块的栏目名）
         */
        public String moduleName;
        /** 教室栏目类型：1 课前，2 课中，3 课后 */
        public int moduleType;
    }
}
