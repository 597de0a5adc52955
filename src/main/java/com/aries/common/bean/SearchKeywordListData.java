/*
 * Holds a list of keyword records with an id, long timestamps and an isDelete flag; the item class
 * is a non-static inner class.
 */
package com.aries.common.bean;

import java.util.List;

public class SearchKeywordListData {
    public List<SearchKeyword> data;

    public class SearchKeyword {
        public long updateTime;
        public String remark;
        public int id;
        public int isDelete;
        public String createPerson;
        public long createTime;
        public String keyword;
    }
}
