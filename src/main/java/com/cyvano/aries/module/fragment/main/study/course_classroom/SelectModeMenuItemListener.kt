/*
 * Turns on selection mode for the fragment's note list when the MultiSelectLambda popup is tapped.
 * It rebinds all rows, shows the send bar and closes the popup.
 */
package com.cyvano.aries.module.fragment.main.study.course_classroom

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import com.cyvano.aries.utils.visible

internal class SelectModeMenuItemListener(val parent: MultiSelectLambda,
                                          val popupMenu: PopupMenu)
    :PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        //弹出选择框
        parent.fragment.mAdapter.selectMode = true
        parent.fragment.mAdapter.notifyDataSetChanged()
        parent.fragment.fl_send_chatroom.visible(true)
        popupMenu.dismiss()
        return true
    }
}
