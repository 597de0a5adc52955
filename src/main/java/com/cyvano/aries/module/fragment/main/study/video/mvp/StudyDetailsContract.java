/*
 * Defines the three roles of the study details screen. The model sends network requests and
 * reports through per-request listeners, the presenter relays each result to the view, and the
 * view receives one callback per request kind. Every request takes a uid and a courseId. Calling
 * clear on the presenter or the model cancels requests still pending.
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

public interface StudyDetailsContract {

    /**
     * errorMsg is empty on success and non-null on failure, as StudyDetailsModel sets it, so
     * implementations can branch on it rather than on result.
     */
    interface IView {
        void onCourseInfo(BaseEntity<CourseInfo> result, String errorMsg);
        void onChapterList(BaseEntity<ChapterInfo> result, String errorMsg);
        void onTeacherList(BaseEntity<TeacherInfo> result, String errorMsg, String courseId);
        void onLessonIdeaNum(BaseEntity<ChapterIdea> result, String errorMsg);
    }

    interface IModel {
        void getCourseInfo(IGetCourseInfoListener listener, String uid, String courseId);
        void getChapterList(IGetChapterListListener listener, String uid, String courseId);
        void getTeacherList(IGetTeacherListListener listener, String uid, String courseId);
        /**
         * The chapterIds value reaches the server under the lessonIds parameter name.
         */
        void queryLessonIdeaNum(IGetLessonIdeaNumListener listener, String uid, String courseId, String recruitId, String classId, String chapterIds);
        void clear();
    }

    interface IPresenter {
        void getCourseInfo(String uid, String courseId);
        void getChapterList(String uid, String courseId);
        void getTeacherList(String uid, String courseId);
        void queryLessonIdeaNum(String uid, String courseId, String recruitId, String classId, String chapterIds);
        void clear();
    }

}
