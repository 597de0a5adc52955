/*
 * Reply body of queryAssociationCourseById: the queried course id and its related courses.
 */
package com.cyvano.aries.module.fragment.main.company.daily.bean;

import java.util.List;

public class DailyCourseAssociationInfo {
    /**
     * 课程id
     */
    public String courseId;
    public List<DailyCourseAssociationBean> associationCourseData;

}
