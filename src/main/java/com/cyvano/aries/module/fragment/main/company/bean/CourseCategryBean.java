/*
 * Lists course categories, each with a name, an int course count, a string id and a selection
 * flag.
 */
package com.cyvano.aries.module.fragment.main.company.bean;

import java.util.List;

public class CourseCategryBean {

    public List<CourseCategryItem> dailyCourseTypeNumOpenDtos;

    public static class CourseCategryItem {
        public String categoryName;
        public int courseNum;
        public boolean isSelect;
        public String id;
    }
}
