/*
 * Recommendation item listing courses, each with a vertical image, a name, an id and an isFree
 * flag.
 */
package com.aries.common.bean.recommd;

import java.io.Serializable;
import java.util.List;

public class CourseInfo extends BaseRecommdBean {
    public List<CourseBean> courseList;

    public static class CourseBean implements Serializable {
        public String verticalCourseImage;
        public String courseName;

        /**
         * Compared against isFree; the field note says 1 marks a charged course.
         */
        public static final int CHARGE = 1;

        /*0 未收费 1 收费*/
        public int isFree;

        public String courseId;
    }
}
