package com.cyvano.aries.module.fragment.main.study.course_classroom

import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu

import com.cyvano.aries.utils.visible

import java.util.Objects

/**
 * popupmenu的条目的点击事件
 */
class CopyMenuItemListener (val owner: LongPressMenuAction,
                           val view: View,
                           val popupMenu: PopupMenu) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            65520 -> {
                // Works only when the long-pressed view is a TextView; any other view makes the
                // cast throw.
                val copyTV = Objects.requireNonNull(view, "null cannot be cast to non-null type android.widget.TextView") as TextView
                owner.fragment.copy(copyTV.text.toString())
            }


            // Uses the same multi-select id as the other menus: it enters select mode and shows
            // the send bar.
            65521 -> {
                owner.fragment.mAdapter.selectMode = true
                owner.fragment.mAdapter.notifyDataSetChanged()
                visible(owner.fragment.fl_send_chatroom, true)
            }


        }
        // Other ids do nothing but still dismiss the menu and consume the click.
        popupMenu.dismiss()
        return true
    }
}
