/*
 * Empty versions of every ProgressContract view callback, so a subclass overrides only the results
 * it handles.
 */
package com.lantalio.audio.mvp;

public abstract class AbstractProgressConstract implements ProgressContract.IView {
    @Override
    public void onLessonIdeaNum(Object o) {

    }

    @Override
    public void onCourseProgress(Object o) {

    }

    @Override
    public void onSaveCourseProgress(Object o) {

    }
}
