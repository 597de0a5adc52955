/*
 * Serializable list of memory items returned by getMemoryList; UIMemoryModel uses each item's
 * createTime and h5Url to set row grouping and to filter out items.
 */
package com.cyvano.aries.module.common.bean;

import java.io.Serializable;

public class MemoryBean implements Serializable {

    public java.util.List<MemoryInfo> mList;

    public class MemoryInfo implements Serializable {

        public String id;
        public String img;
        public String title;
        public long createTime;
        public String h5Url;
    }
}
