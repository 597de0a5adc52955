/*
 * Callback delivering the teach course list payload together with an auth flag.
 */
package com.cyvano.aries.module.fragment.main.study.mvp.listener;

import com.cyvano.aries.module.fragment.main.study.bean.CourseList;

public interface ITeachCourseListListener {
    void onResponse(CourseList.RT data, boolean auth);
}
