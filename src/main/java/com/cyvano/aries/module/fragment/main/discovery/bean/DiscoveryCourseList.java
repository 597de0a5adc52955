/*
 * Course list reply: rt holds courses, each with landscape and portrait images, id, name, slogan,
 * total video time and URL, all as strings.
 */
package com.cyvano.aries.module.fragment.main.discovery.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class DiscoveryCourseList extends BaseBean implements Serializable {


    public RT rt;


    /**
     * RT and Course are inner classes, so serializing one also writes its enclosing instance;
     * every enclosing class here implements Serializable.
     */
    public class RT implements Serializable {
        public List<Course> courseList;

        public class Course implements Serializable {
            public String acrossCourseImage;
            public String courseId;
            public String courseName;
            public String courseSlogan;
            public String videoTotalTime;
            public String verticalCourseImage;
            public String url;
        }
    }
}
