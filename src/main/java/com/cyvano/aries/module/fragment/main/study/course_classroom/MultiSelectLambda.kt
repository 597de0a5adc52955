/*
 * Long-click handler whose popup holds only the "多选" item. SelectModeMenuItemListener reacts to
 * any tap on it by turning on selection mode in the fragment's list. Both need the fragment
 * attached, since context!! is read when the popup is built.
 */
package com.cyvano.aries.module.fragment.main.study.course_classroom

import android.view.View
import androidx.appcompat.widget.PopupMenu
import kotlin.jvm.functions.Function1

internal class MultiSelectLambda(val fragment: ClassroomCourseNoteFragment)
    : Function1<View, Boolean> {
    override fun invoke(view: View): Boolean {
        val popupMenu = PopupMenu(fragment!!.context!!, view)
        popupMenu.menu.add(0,
            65521,
            1,
            "多选")
        popupMenu.show()
        popupMenu.setOnMenuItemClickListener(SelectModeMenuItemListener(this, popupMenu))
        return true
    }
}
