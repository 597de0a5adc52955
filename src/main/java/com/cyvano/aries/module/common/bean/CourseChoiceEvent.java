/*
 * Wraps one SchoolbagCourseBean so it can be passed as a single event object; the constructor only
 * stores the reference.
 */
package com.cyvano.aries.module.common.bean;

import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList;

/**
 * 课程选择
 */
public class CourseChoiceEvent {
    public HomeSchoolbagCourseList.SchoolbagCourseBean courseBean;
    public CourseChoiceEvent(HomeSchoolbagCourseList.SchoolbagCourseBean courseBean){
        this.courseBean=courseBean;
    }
}
