/*
 * Lists job menu entries with icon, name, sort order, type, link and audit fields. isFromLocal and
 * localBitmapResource are additional fields that default to false and 0.
 */
package com.aries.common.bean.recommd;

import java.util.List;

public class UserJobsBean {


    public List<UserJobsBeanItem> list;


    public static class UserJobsBeanItem {

        public int isDeleted;
        public String iconUrl;
        public int jobMenuId;
        public int jobSort;
        public String createPerson;
        public String createTime;
        public int jobType;
        public String jobName;
        public String updateTime;
        public String h5url;
        public boolean isFromLocal;
        public int localBitmapResource;

    }
}
