/*
 * Confirm handler for the delete-note dialog: it closes the dialog, then asks the fragment's
 * presenter to delete note noteId for the current user.
 */
package com.cyvano.aries.module.fragment.main.study.course_classroom

import com.aries.common.manager.UserManager
import com.aries.common.widget.PublicEditTipsDialog

class DeleteNoteDialogListener(val fragment: ClassroomCourseNoteFragment2,
                                       val dialog: PublicEditTipsDialog,
                                       val noteId: Int,
                                       val position: Int) : PublicEditTipsDialog.onExitListener {

    override fun onExitClick() {
        dialog.dismiss()
        // noteId is sent as its decimal string (42 becomes "42"); the result goes to
        // DeleteNoteResultListener, which gets this object with its fragment and position.
        fragment.mPresenter.delete(UserManager.getInstance().uid, noteId.toString(), DeleteNoteResultListener<Any>(this))
    }
}
