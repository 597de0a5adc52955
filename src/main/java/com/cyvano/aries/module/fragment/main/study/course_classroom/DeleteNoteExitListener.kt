/*
 * Confirms a note deletion from a PublicEditTipsDialog. The dialog closes before the request is
 * sent, so it is gone whatever the outcome. The presenter then deletes noteId for the current
 * user, and a DeleteNoteResultListener built from this listener's fragment and position handles
 * the reply.
 */
package com.cyvano.aries.module.fragment.main.study.course_classroom

import com.aries.common.manager.UserManager
import com.aries.common.widget.PublicEditTipsDialog

internal class DeleteNoteExitListener(val fragment: ClassroomCourseNoteFragment,
                                      val dialog: PublicEditTipsDialog,
                                      val noteId: Int,
                                      val position:Int)
    :PublicEditTipsDialog.onExitListener{
    override fun onExitClick() {
        dialog.dismiss()
        // delete course note
        fragment.mPresenter.delete(UserManager.getInstance()
                .uid, noteId.toString(),
                DeleteNoteResultListener<Any>(this))
    }


}
