/*
 * Routes a choice from ItemLongClickLambda's popup. The "多选" id 65521 enables selection mode, and
 * any other item deletes the long-pressed attachment through the fragment. The popup is closed in
 * every case.
 */
package com.cyvano.aries.module.fragment.main.study.course_classroom

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import com.aries.common.bean.note.CourseNoteSubList
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.utils.visible

internal class ItemPopupMenuListener(val parent: ItemLongClickLambda,
                                     val adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                                     val position: Int,
                                     val parentPos: Int?,
                                     val popupMenu: PopupMenu)
    :PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item!!.itemId==65521) {
            //弹出选择框
            parent.fragment.mAdapter.selectMode = true
            parent.fragment.mAdapter.notifyDataSetChanged()
            parent.fragment.fl_send_chatroom.visible(true)
        } else {
            //执行删除操作
            parent.fragment.deleteAttachVoice(adapter,
                (adapter.data[position] as CourseNoteSubList.CourseNoteSubInfo.AttachmentInfo)
                    .id,
                position,
                parentPos)
        }
        popupMenu.dismiss()
        return true
    }
}
