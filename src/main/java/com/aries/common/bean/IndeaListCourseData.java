/*
 * Holds two lists of the same course item type, data and listMap. The item class is non-static, so
 * creating one with new needs an enclosing instance.
 */
package com.aries.common.bean;

import java.util.List;

public class IndeaListCourseData {

    public List<IndeaListCourse> data;
    public List<IndeaListCourse> listMap;

    public class IndeaListCourse {
        public String id;
        public String courseName;
        public String courseId;
        public int courseType;
        public int type;
    }
}
