/*
 * Callback delivering a CourseList, which the presenter forwards straight to the view.
 */
package com.cyvano.aries.module.fragment.main.study.mvp.listener;

import com.cyvano.aries.module.fragment.main.study.bean.CourseList;

public interface ICourseListListener {

    void onCourseList(CourseList object);
}
