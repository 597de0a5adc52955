/*
 * Runs when the voice delete dialog is confirmed: it closes the dialog, reads the attachment at
 * the captured position and has the fragment delete it by id.
 */
package com.cyvano.aries.module.fragment.main.study.course_classroom

import com.aries.common.bean.note.CourseNoteSubList
import com.aries.common.widget.PublicEditTipsDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

internal class AttachVoiceDeleteConfirmListener(
    private val outer: AttachVoiceDeleteAction,
    private val dialog: PublicEditTipsDialog,
    private val adapter: BaseQuickAdapter<Any, BaseViewHolder>,
    private val position: Int,
    private val parentPosition: Int?
) : PublicEditTipsDialog.onExitListener {
    override fun onExitClick() {
        dialog.dismiss()
        // Uses the position captured when the dialog opened; the cast throws if that row is no
        // longer an AttachmentInfo.
        val info = adapter.data[position] as CourseNoteSubList.CourseNoteSubInfo.AttachmentInfo
        outer.fragment.deleteAttachVoice(adapter, info.id, position, parentPosition)
    }
}
