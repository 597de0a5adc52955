/*
 * Reads and writes the fragment's mPresenter directly; replacing it through set changes the
 * presenter the fragment itself uses.
 */
package com.cyvano.aries.module.fragment.main.study.course_classroom

import com.cyvano.aries.module.fragment.main.study.api.CourseStudyPresenter

internal class DestroyViewPresenterAccessor(private val receiver: ClassroomCourseNoteFragment2) {
    fun get(): CourseStudyPresenter = receiver.mPresenter

    fun set(value: CourseStudyPresenter) {
        receiver.mPresenter = value
    }
}
