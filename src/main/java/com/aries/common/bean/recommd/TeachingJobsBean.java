/*
 * Holds a result list of teaching job entries, each with an icon, an int code, a web link and a
 * module name.
 */
package com.aries.common.bean.recommd;

import java.util.List;

public class TeachingJobsBean {


    public List<TeachingJobsBeanItem> result;


    public static class TeachingJobsBeanItem {
        public String icon;
        public int code;
        public String h5Url;
        public String moduleName;
    }
}
