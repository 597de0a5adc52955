/*
 * Holds the child columns under sort; each entry names one column by journalId, type and display
 * name.
 */
package com.aries.common.bean;

import java.util.List;

/**
 * 子栏目的排序
 */
public class ChildBannerSortData {

    public List<ChildBannerSort> sort;

    public static class ChildBannerSort {
        /**
         * 栏目 id（对应页面上的某个栏目）
         */
        public int journalId;
        public int journalType;
        public String journalName;
    }
}
