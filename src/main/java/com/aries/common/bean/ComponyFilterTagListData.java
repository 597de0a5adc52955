/*
 * Groups filter tags by category: records holds named groups, and each group lists its tags with
 * id and name. The selected flag on a tag sits beside the server data in the same object.
 */
package com.aries.common.bean;

import java.util.List;

/**
 * 企业筛选标签：按类分组
 */
public class ComponyFilterTagListData {

    public List<ComponyFilterTagList> records;

    /**
     * One category: its display name and the tags under it.
     */
    public static class ComponyFilterTagList {
        public String name;
        public List<ComponyFilterTag> list;
    }

    public static class ComponyFilterTag {
        public String id;
        public String name;
        /**
         * 页面上是否选中
         */
        public boolean selected;
    }
}
