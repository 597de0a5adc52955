/*
 * Callback delivering a user's total study time; its method name is the same as the course-level
 * listener's.
 */
package com.cyvano.aries.module.fragment.main.study.mvp.listener;

import com.aries.common.bean.UserStudyTimeInfo;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IUserStudyTimeInfoListener {
    void onCourseStudyTimeInfo(BaseEntity<UserStudyTimeInfo> object);
}
