/*
 * Shows a dialog for one item of a note adapter and, only when the dialog's exit listener fires,
 * asks the fragment to delete that attachment. The work happens in two steps. invoke shows the
 * dialog and returns at once. The listener later looks up the attachment id and calls
 * deleteAttachVoice with the same adapter, position and parent position.
 */
package com.cyvano.aries.module.fragment.main.study.course_classroom

import android.view.View
import com.aries.common.bean.note.CourseNoteSubList
import com.aries.common.widget.PublicEditTipsDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R

internal class NoteDeleteConfirmAction(
    private val fragment: ClassroomCourseNoteFragment
) : (BaseQuickAdapter<Any, BaseViewHolder>, View, Int, Int?) -> Boolean {
    override fun invoke(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int,
        parentPos: Int?
    ): Boolean {
        val dialog = PublicEditTipsDialog(fragment.activity)
        dialog.setConentDesc("确定删除此条笔记吗?",
        fragment.getString(R.string.disucss_cancel),
        fragment.getString(R.string.discuss_ok))
        dialog.show()
        dialog.setOnExitListener(
            object : PublicEditTipsDialog.onExitListener {
                override fun onExitClick() {
                    dialog.dismiss()
                    // The item at the position captured when the dialog opened must be an
                    // AttachmentInfo, or this cast throws.
                    val attachmentInfo = adapter.getData().get(position) as CourseNoteSubList.CourseNoteSubInfo.AttachmentInfo
                    fragment.deleteAttachVoice(adapter, attachmentInfo.id, position, parentPos)
                }
            })
        // This returns true before the user has answered, so it never reflects whether a deletion
        // happened.
        return true
    }
}
