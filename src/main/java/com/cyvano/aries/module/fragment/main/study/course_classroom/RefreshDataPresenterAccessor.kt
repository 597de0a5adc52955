package com.cyvano.aries.module.fragment.main.study.course_classroom

import com.cyvano.aries.module.fragment.main.study.api.CourseStudyPresenter

/**
 * Pass-through accessor for mPresenter, with the same behaviour as DestroyViewPresenterAccessor.
 */
internal class RefreshDataPresenterAccessor(private val receiver: ClassroomCourseNoteFragment2) {
    fun get(): CourseStudyPresenter = receiver.mPresenter

    fun set(value: CourseStudyPresenter) {
        receiver.mPresenter = value
    }
}
