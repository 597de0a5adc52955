package com.cyvano.aries.module.fragment.main.study.course_classroom

import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import com.cyvano.aries.utils.visible

internal class CopyMenuItemListener(val parent: ViewLongClickLambda,
                                     val view: View,
                                     val popupMenu: PopupMenu)
    :PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            // 65521 enters select mode and shows fl_send_chatroom, as the other popup listeners
            // do.
            65521 -> {
                parent.fragment.mAdapter.selectMode = true
                parent.fragment.mAdapter.notifyDataSetChanged()
                parent.fragment.fl_send_chatroom.visible(true)
            }
            // Copy requires the long-pressed view to be a TextView, or the cast throws.
            65520 -> parent.fragment.copy((view as TextView).text.toString())
        }
        popupMenu.dismiss()
        return true
    }
}
