/*
 * Connects the view to a StudyDetailsModel that the presenter creates itself. Each public method
 * forwards its arguments to the model with an anonymous listener, which passes the result and
 * error message on to the view. The view is set once in the constructor, and each callback checks
 * it for null. clear cancels the model's pending requests without detaching the view.
 */
package com.cyvano.aries.module.fragment.main.study.video.mvp;

import com.cyvano.aries.module.fragment.main.study.video.bean.ChapterIdea;
import com.cyvano.aries.module.fragment.main.study.video.bean.CourseInfo;
import com.cyvano.aries.module.fragment.main.study.video.bean.TeacherInfo;
import com.cyvano.aries.module.fragment.main.study.video.listener.IGetChapterListListener;
import com.cyvano.aries.module.fragment.main.study.video.listener.IGetCourseInfoListener;
import com.cyvano.aries.module.fragment.main.study.video.listener.IGetTeacherListListener;
import com.lantalio.audio.bean.ChapterInfo;
import com.lantalio.net.netr.bean.BaseEntity;

public class StudyDetailsPresenter implements StudyDetailsContract.IPresenter {

    /**
     * Receives every result; only the constructor assigns it.
     */
    private StudyDetailsContract.IView mView;
    private StudyDetailsContract.IModel mModel;

    /**
     * The model is created here rather than passed in, so each presenter owns a separate set of
     * pending requests.
     */
    public StudyDetailsPresenter(StudyDetailsContract.IView view) {
        mModel = new StudyDetailsModel();
        mView = view;
    }

    @Override
    public void getCourseInfo(String uid, String courseId) {
        mModel.getCourseInfo(new IGetCourseInfoListener() {
            @Override
            public void onCourseInfo(BaseEntity<CourseInfo> result, String errorMsg) {
                if (mView != null) {
                    mView.onCourseInfo(result, errorMsg);
                }
            }
        }, uid, courseId);
    }

    @Override
    public void getChapterList(String uid, String courseId) {
        mModel.getChapterList(new IGetChapterListListener() {
            @Override
            public void onChapterList(BaseEntity<ChapterInfo> result, String errorMsg) {
                if (mView != null) {
                    mView.onChapterList(result, errorMsg);
                }
            }
        }, uid, courseId);
    }

    @Override
    public void getTeacherList(String uid, String courseId) {
        mModel.getTeacherList(new IGetTeacherListListener() {
            @Override
            public void onTeacherList(BaseEntity<TeacherInfo> result, String errorMsg) {
                if (mView != null) {
                    // Passes the courseId captured from this call, which lets the view match a
                    // teacher list to the course it was requested for when several requests
                    // overlap.
                    mView.onTeacherList(result, errorMsg, courseId);
                }
            }
        }, uid, courseId);
    }

    @Override
    public void queryLessonIdeaNum(String uid, String courseId, String recruitId, String classId, String chapterIds) {
        mModel.queryLessonIdeaNum(new IGetLessonIdeaNumListener() {
            @Override
            public void onLessonIdeaNum(BaseEntity<ChapterIdea> result, String errorMsg) {
                if (mView != null) {
                    mView.onLessonIdeaNum(result, errorMsg);
                }
            }
        }, uid, courseId, recruitId, classId, chapterIds);
    }

    @Override
    public void clear() {
        // Hands cancellation to the model, which disposes its pending subscribers; mView is left
        // as it is.
        mModel.clear();
    }

}
