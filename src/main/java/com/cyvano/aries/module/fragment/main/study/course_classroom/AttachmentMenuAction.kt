/*
 * Builds the long-press popup for an attachment row: a PopupMenu anchored on the pressed view,
 * filled from R.menu.popup_menu_del plus one extra item. AttachmentMenuItemListener handles the
 * chosen item and gets this action, the adapter, the row position, the parent position and the
 * popup.
 */
package com.cyvano.aries.module.fragment.main.study.course_classroom

import android.view.View

import androidx.appcompat.widget.PopupMenu

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R

/**
 * 语音条的长按事件
 */
class AttachmentMenuAction(val fragment: ClassroomCourseNoteFragment2) : Function4<BaseQuickAdapter<Any, BaseViewHolder>,
                View, Int, Int?, Boolean> {

        override fun invoke(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int, integer: Int?): Boolean {
                val popupMenu = PopupMenu(fragment.requireContext(), view)
                val inflater = popupMenu.getMenuInflater()
                inflater.inflate(R.menu.popup_menu_del, popupMenu.getMenu())
                // Id 65521 is the value AttachmentMenuItemListener matches to enter select mode,
                // so the two must stay equal.
                popupMenu.menu.add(0, 65521, 1, "多选")
                popupMenu.show()
                popupMenu.setOnMenuItemClickListener(AttachmentMenuItemListener(this, adapter, i, integer, popupMenu))
        return true
    }

}
