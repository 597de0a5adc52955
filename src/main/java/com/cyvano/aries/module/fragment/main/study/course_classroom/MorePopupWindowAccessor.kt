package com.cyvano.aries.module.fragment.main.study.course_classroom

import android.widget.PopupWindow

/**
 * Get/set pair for the fragment's popupWindow. It keeps no state of its own.
 */
internal class MorePopupWindowAccessor(
    private val receiver: ClassroomCourseNoteFragment2
) {
    fun get(): PopupWindow = receiver.popupWindow

    fun set(value: PopupWindow) {
        receiver.popupWindow = value
    }
}
