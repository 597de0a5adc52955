/*
 * Reads and writes the fragment's popupWindow property directly and holds no state of its own.
 */
package com.cyvano.aries.module.fragment.main.study.course_classroom

import android.widget.PopupWindow

internal class DestroyViewPopupWindowAccessor(private val receiver: ClassroomCourseNoteFragment2) {
    fun get(): PopupWindow = receiver.popupWindow

    fun set(value: PopupWindow) {
        receiver.popupWindow = value
    }
}
