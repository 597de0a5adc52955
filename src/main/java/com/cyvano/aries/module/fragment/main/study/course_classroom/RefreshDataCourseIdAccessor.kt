/*
 * Reads and writes the fragment's mCourseId directly; this is the same field
 * MorePopupClickListener overwrites when editing.
 */
package com.cyvano.aries.module.fragment.main.study.course_classroom

internal class RefreshDataCourseIdAccessor(private val receiver: ClassroomCourseNoteFragment2) {
    fun get(): String = receiver.mCourseId

    fun set(value: String) {
        receiver.mCourseId = value
    }
}
