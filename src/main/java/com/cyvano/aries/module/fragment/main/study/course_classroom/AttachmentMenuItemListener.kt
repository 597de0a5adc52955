/*
 * Handles a click in the attachment popup. Item id 65521 turns on the fragment adapter's
 * selectMode, rebinds every row and shows fl_send_chatroom. Any other id, including items inflated
 * from popup_menu_del, deletes the attachment at position through the fragment. In both cases the
 * popup is dismissed and the click is reported handled.
 */
package com.cyvano.aries.module.fragment.main.study.course_classroom

import android.view.MenuItem

import androidx.appcompat.widget.PopupMenu

import com.aries.common.bean.note.CourseNoteSubList
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.utils.visible

import java.util.Objects

class AttachmentMenuItemListener(val owner: AttachmentMenuAction,
                                val adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                                val position: Int,
                                val parentPos: Int?,
                                val popupMenu: PopupMenu) : PopupMenu.OnMenuItemClickListener {


                override fun onMenuItemClick(item: MenuItem): Boolean {
                                when (item.itemId) {
                                        65521 -> {

                        owner.fragment.mAdapter.selectMode = true
                        owner.fragment.mAdapter.notifyDataSetChanged()
                        visible(owner.fragment.fl_send_chatroom, true)

                    }

                                        else -> {
                // Precondition: adapter.data[position] must be a non-null AttachmentInfo; a null
                // entry throws NullPointerException with this message, and any other type throws
                // ClassCastException.
                val attachInfo = Objects.requireNonNull(adapter.data[position], "null cannot be cast to non-null type com.aries.common.bean.note.CourseNoteSubList.CourseNoteSubInfo.AttachmentInfo") as CourseNoteSubList.CourseNoteSubInfo.AttachmentInfo
                owner.fragment.deleteAttachVoice(adapter, attachInfo.id, position, parentPos)
                                        }
                }
                popupMenu.dismiss()
        return true
    }

}
