/*
 * Callback that receives a course-info response and an error message; StudyDetailsModel passes an
 * empty message on success.
 */
package com.cyvano.aries.module.fragment.main.study.video.listener;

import com.cyvano.aries.module.fragment.main.study.video.bean.CourseInfo;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IGetCourseInfoListener {

    void onCourseInfo(BaseEntity<CourseInfo> result, String errorMsg);

}
