/*
 * Handles taps on the popup shown for a long-pressed view, which either switches the note list
 * into multi-select mode or copies the view's text. Both secondary constructors take the adapter,
 * the fl_send_chatroom send bar and the fragment's copy function from their owner's fragment. The
 * listener then works only on those, the anchor view and the popup it closes.
 */
package com.cyvano.aries.module.fragment.main.study.course_classroom

import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import com.cyvano.aries.module.fragment.main.study.video.adapter.CourseNoteListAdapter
import com.cyvano.aries.utils.visible

/**
 * popupmenu的条目的点击事件
 */
internal class CopyMenuItemListener(val adapter: CourseNoteListAdapter,
                                     val sendBar: View,
                                     val copy: (String) -> Unit,
                                     val view: View,
                                     val popupMenu: PopupMenu)
    :PopupMenu.OnMenuItemClickListener {
    constructor(parent: ViewLongClickLambda, view: View, popupMenu: PopupMenu)
            : this(parent.fragment.mAdapter, parent.fragment.fl_send_chatroom, parent.fragment::copy, view, popupMenu)

    constructor(owner: LongPressMenuAction, view: View, popupMenu: PopupMenu)
            : this(owner.fragment.mAdapter, owner.fragment.fl_send_chatroom, owner.fragment::copy, view, popupMenu)

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            // 65521 is the id ViewLongClickLambda gives the "多选" item; notifyDataSetChanged
            // rebinds every row so the new selectMode shows, and the send bar appears for acting
            // on the selection.
            65521 -> {
                adapter.selectMode = true
                adapter.notifyDataSetChanged()
                sendBar.visible(true)
            }
            // 65520 is the "复制" item; the anchor view must be a TextView, or this cast throws.
            65520 -> copy((view as TextView).text.toString())
        }
        // Runs for any item id, known or not, and returning true marks the click as handled.
        popupMenu.dismiss()
        return true
    }
}
