/*
 * Click handler for the popup built by MultiSelectMenuAction. Whichever item is chosen, it turns
 * on the fragment adapter's selectMode, rebinds all rows, reveals fl_send_chatroom and dismisses
 * the popup.
 */
package com.cyvano.aries.module.fragment.main.study.course_classroom

import android.view.MenuItem

import androidx.appcompat.widget.PopupMenu

import com.cyvano.aries.utils.visible

internal class SelectMenuItemListener(val owner: MultiSelectMenuAction, val popupMenu: PopupMenu) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
                //多选状态
        owner.fragment.mAdapter.selectMode = true
        // Every row is rebound because selectMode is a flag on the whole adapter, not on one
        // position.
        owner.fragment.mAdapter.notifyDataSetChanged()
        visible(owner.fragment.fl_send_chatroom, true)
                //隐藏弹框
        popupMenu.dismiss()
        return true
    }
}
