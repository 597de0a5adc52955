/*
 * Long-press handler for a view: it shows a popup anchored on that view with items 65521 and
 * 65520, hands clicks to CopyMenuItemListener along with the view, and always returns true.
 */
package com.cyvano.aries.module.fragment.main.study.course_classroom

import android.view.View

import androidx.appcompat.widget.PopupMenu

class LongPressMenuAction(val fragment: ClassroomCourseNoteFragment2) : Function1<View, Boolean> {
    override fun invoke(view: View): Boolean {
        val popupMenu = PopupMenu(fragment.requireContext(), view)
        popupMenu.menu.add(0, 65521, 1, "多选")
        popupMenu.menu.add(0, 65520, 1, "复制")
        popupMenu.show()
        popupMenu.setOnMenuItemClickListener(CopyMenuItemListener(this, view, popupMenu))

        return true
    }
}
