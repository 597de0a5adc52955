/*
 * Long-click handler for a text view that offers "多选" (65521) and "复制" (65520) in a popup anchored
 * on it. CopyMenuItemListener takes the fragment's adapter, send bar and copy function from this
 * object and handles both ids.
 */
package com.cyvano.aries.module.fragment.main.study.course_classroom

import android.view.View
import androidx.appcompat.widget.PopupMenu
import kotlin.jvm.functions.Function1

internal class ViewLongClickLambda(val fragment: ClassroomCourseNoteFragment)
    : Function1<View, Boolean> {
    override fun invoke(view: View): Boolean {
        val popupMenu = PopupMenu(fragment!!.context!!, view)
        popupMenu.menu.add(0,
            65521,
            1,
            "多选")
        popupMenu.menu.add(0,
            65520,
            1,
            "复制")
        popupMenu.show()
        // The anchor view is passed on so the copy branch can read its text later.
        popupMenu.setOnMenuItemClickListener(CopyMenuItemListener(this,
            view,
            popupMenu))
        return true
    }
}
