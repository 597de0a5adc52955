/*
 * Groups the roles for lesson progress. The presenter takes the request fields, and the model
 * makes the call and reports through a listener. The view then receives the result as an untyped
 * Object.
 */
package com.lantalio.audio.mvp;

import com.lantalio.audio.mvp.listener.IGueryLessonIdeaNumListener;

public interface ProgressContract {

    interface IModel {
        /*获取某一节课程的想法有多少条*/
        void queryLessonIdeaNum(IGueryLessonIdeaNumListener listener, String host, String uid, String courseId, String recruitId, String classId, String lessonIds);
    }

    interface IView {
        /*获取学习时长*/
        void onCourseProgress(Object object);
        /*更新学习时长*/
        void onSaveCourseProgress(Object object);

        void onLessonIdeaNum(Object object);
    }

    interface IPresenter {
        /*获取某一节课程的想法有多少条*/
        void queryLessonIdeaNum(String host, String uid, String courseId, String recruitId, String classId, String lessonIds);
    }

}
