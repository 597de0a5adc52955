/*
 * Callback delivering untyped course progress data for the requested course ids.
 */
package com.cyvano.aries.module.fragment.main.study.mvp.listener;

public interface ICourseProgressListListener {
    void onCourseProgress(Object object);
}
