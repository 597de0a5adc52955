/*
 * Shows a one-item PopupMenu anchored at the given view. Choosing that item switches the
 * fragment's adapter to select mode, rebinds all rows and shows fl_send_chatroom.
 */
package com.cyvano.aries.module.fragment.main.study.course_classroom

import android.view.View

import androidx.appcompat.widget.PopupMenu
import com.cyvano.aries.utils.visible

internal class MultiSelectMenuAction(val fragment: ClassroomCourseNoteFragment2) : Function1<View, Boolean> {
    override fun invoke(p1: View): Boolean {
        val popupMenu = PopupMenu(fragment.requireContext(), p1)
        // Item id 65521 must match the branch in the click listener below.
        popupMenu.menu.add(0, 65521, 1, "多选")
        popupMenu.show()
        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                65521 -> {
                    fragment.mAdapter.isSelectMode = true
                    fragment.mAdapter.notifyDataSetChanged()
                    fragment.fl_send_chatroom.visible(true)
                    popupMenu.dismiss()
                }
            }
            // Consumes every item click, whether it matched or not.
            return@setOnMenuItemClickListener true
        }
        return true
    }

}
