/*
 * Handles a delete request on a voice attachment row by showing a confirmation dialog. The removal
 * itself is left to AttachVoiceDeleteConfirmListener, which gets the adapter, row position and
 * optional parent position.
 */
package com.cyvano.aries.module.fragment.main.study.course_classroom

import android.content.Context
import android.view.View

import com.aries.common.widget.PublicEditTipsDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R

//所有语音删除按钮
internal class AttachVoiceDeleteAction(val fragment: ClassroomCourseNoteFragment2) : Function4<BaseQuickAdapter<Any, BaseViewHolder>, View, Int, Int?, Boolean> {
    override fun invoke(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int, parentPosition: Int?): Boolean {
        val mEditTipsDialog = PublicEditTipsDialog(fragment.activity as Context)
        mEditTipsDialog.setConentDesc("确定删除此条笔记吗?", fragment.getString(R.string.disucss_cancel), fragment.getString(R.string.discuss_ok))
        mEditTipsDialog.show()
        mEditTipsDialog.setOnExitListener(
            AttachVoiceDeleteConfirmListener(this, mEditTipsDialog, adapter, position, parentPosition)
        )
        // Reports the event as handled right away, before the user has answered the dialog.
        return true
    }

}
