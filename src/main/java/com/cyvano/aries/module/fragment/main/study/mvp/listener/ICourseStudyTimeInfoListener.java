/*
 * Callback delivering one course's study time in a BaseEntity; the presenter adds the list
 * position.
 */
package com.cyvano.aries.module.fragment.main.study.mvp.listener;

import com.aries.common.bean.CourseStudyTimeInfo;
import com.lantalio.net.netr.bean.BaseEntity;

public interface ICourseStudyTimeInfoListener {
    void onCourseStudyTimeInfo(BaseEntity<CourseStudyTimeInfo> object);

}
