/*
 * Callback the model uses to return an untyped course-progress check result.
 */
package com.cyvano.aries.module.fragment.main.study.mvp.listener;

public interface ICheckCourseProgressListListener {
    void onCheckCourseProgressList(Object object);
}
