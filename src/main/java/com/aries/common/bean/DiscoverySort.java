package com.aries.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 发现页/企业页的栏目排序
 */
public class DiscoverySort implements Serializable {
    public List<SortBean> list;

    public static class Sort implements Serializable {
        public List<SortBean> bannerSort;
    }

    public static class SortBean implements Serializable {
        public int journalType;
        public String journalName;
        public String journalDesc;
        public String journalDescribe;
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
        public int sectionId;
        public String name;
        public String desc;
        public int actionType;
    }
}
