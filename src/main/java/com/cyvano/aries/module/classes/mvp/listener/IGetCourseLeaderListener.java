/*
 * Callback receiving the wrapped CourseLeader from getCourseLeader together with a url string.
 */
package com.cyvano.aries.module.classes.mvp.listener;

import com.cyvano.aries.module.classes.bean.CourseLeader;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IGetCourseLeaderListener {

    void onGetCourseLeader(BaseEntity<CourseLeader> response, String url);
}
