/*
 * Gives every StudyDetailsContract.IView callback an empty body, so a subclass overrides only the
 * responses it cares about. Any callback left alone drops its result and error message without
 * notice.
 */
package com.cyvano.aries.module.fragment.main.study.video.mvp;

import com.cyvano.aries.module.fragment.main.study.video.bean.ChapterIdea;
import com.cyvano.aries.module.fragment.main.study.video.bean.CourseInfo;
import com.cyvano.aries.module.fragment.main.study.video.bean.TeacherInfo;
import com.lantalio.audio.bean.ChapterInfo;
import com.lantalio.net.netr.bean.BaseEntity;

public abstract class AbstractStudyDetailsContract implements StudyDetailsContract.IView {

    @Override
    public void onCourseInfo(BaseEntity<CourseInfo> result, String errorMsg) {

    }

    @Override
    public void onChapterList(BaseEntity<ChapterInfo> result, String errorMsg) {

    }

    @Override
    public void onLessonIdeaNum(BaseEntity<ChapterIdea> result, String errorMsg) {

    }

    /**
     * courseId is the course the teacher list was requested for, supplied by
     * StudyDetailsPresenter.
     */
    @Override
    public void onTeacherList(BaseEntity<TeacherInfo> result, String errorMsg, String courseId) {

    }
}
