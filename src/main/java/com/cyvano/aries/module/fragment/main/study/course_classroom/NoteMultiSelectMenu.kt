/*
 * Shows a one-item PopupMenu anchored to the given view. Clicks go to
 * MultiSelectMenuItemClickListener, which receives this action and the popup, and invoke returns
 * true right after showing.
 */
package com.cyvano.aries.module.fragment.main.study.course_classroom

import android.view.Menu
import android.view.View
import androidx.appcompat.widget.PopupMenu

/**
 * 笔记多选菜单
 */
internal class NoteMultiSelectMenu(
    private val fragment: ClassroomCourseNoteFragment
) : (View) -> Boolean {
    override fun invoke(view: View): Boolean {
        val popup = PopupMenu(fragment.context!!, view)
        //添加菜单
        popup.getMenu().add(Menu.NONE, 65521,
            1, "多选")
        popup.show()
        popup.setOnMenuItemClickListener(MultiSelectMenuItemClickListener(this, popup))
        return true
    }
}
