/*
 * Opens a more-actions popup for one note and sends the clicked item to the matching fragment
 * operation: edit, delete, forward to a web page, or turn on multi-select. The new
 * NoteMorePopupWindow is stored in fragment.popupWindow and replaces any earlier one. Its click
 * listener dismisses that stored window after handling any item. position indexes
 * fragment.mAdapter's data, and noteId identifies the note for delete and forward.
 */
package com.cyvano.aries.module.fragment.main.study.course_classroom

import android.content.Context
import android.view.View
import com.aries.common.bean.note.CourseNoteChapterList
import com.aries.common.bean.note.CourseNoteSubList
import com.aries.common.manager.AManager
import com.aries.common.manager.UserManager
import com.aries.common.util.DensityUtil
import com.cyvano.aries.module.fragment.main.study.activity.OldCourseNotePublishActivity
import com.cyvano.aries.module.fragment.main.study.video.util.NoteUrlWrapUtil
import com.cyvano.aries.module.fragment.main.study.video.view.NoteMorePopupWindow
import com.cyvano.aries.utils.MeasureTempViewUtils
import com.cyvano.aries.utils.visible
import com.dordenex.college.R

internal class NoteMorePopupAction(
    private val fragment: ClassroomCourseNoteFragment
) : (View, Int, Int, Boolean) -> Unit {
    override fun invoke(
        view: View,
        noteId: Int,
        position: Int,
        showText: Boolean
    ) {
        fragment.popupWindow = NoteMorePopupWindow(fragment.context, object : View.OnClickListener {
            override fun onClick(view: View) {
                when (view.getId()) {
                    com.cyvano.aries.R.id.tv_edit -> {
                        // Edit needs the chapter entry above this note. getParentPosition gives
                        // that parent's index in the same data list, and the parent must be a
                        // CourseNoteChapterInfo while the item at position must be a
                        // CourseNoteSubInfo.
                        val courseNoteChapterInfo = fragment.mAdapter!!.getData().get(fragment.mAdapter!!.getParentPosition(fragment.mAdapter!!.getData().get(position))) as CourseNoteChapterList.CourseNoteChapterInfo
                        OldCourseNotePublishActivity.startAction(
                            fragment.activity as Context,
                            fragment.mCourseId,
                            fragment.mClassId,
                            ((fragment.mAdapter!!.getData().get(position)) as CourseNoteSubList.CourseNoteSubInfo).lessonId.toString(),
                            courseNoteChapterInfo.noteChapter,
                            fragment.courseType,
                            fragment.mAdapter!!.getData().get(position) as CourseNoteSubList.CourseNoteSubInfo
                        )
                    }
                    R.id.tv_del -> fragment.deleteNoteById(noteId, position)
                    // Forwarding opens an HTML page whose address joins the current user's uid and
                    // noteId, passed through NoteUrlWrapUtil.ensureClassSuffix with mClassId.
                    com.cyvano.aries.R.id.tv_forward -> AManager.getInstance()
                        .startHtmlActivity(
                            fragment.activity,
                            NoteUrlWrapUtil.ensureClassSuffix(
                                "https://notes.example/morePaeg/H5/AR.html#/ns/" + UserManager.getInstance().getUid() + "/" + noteId,
                                fragment.mClassId
                            ),
                            "",
                            false
                        )
                    R.id.tv_select -> { //多选
                        // Select mode only shows after a full notifyDataSetChanged rebinds the
                        // rows, and the fl_send_chatroom panel is shown with it.
                        fragment.mAdapter!!.setSelectMode(true)
                        fragment.mAdapter!!.notifyDataSetChanged()
                        fragment.fl_send_chatroom.visible(true)
                    }
                }
                // This reads fragment.popupWindow at click time, so it closes whichever window is
                // stored there then.
                if (fragment.popupWindow != null && fragment.popupWindow.isShowing) {
                    fragment.popupWindow.dismiss()
                }
            }
        }, showText)
        // The content is measured before showing because its size sets the offsets. For example, a
        // 300x200 px view with dip2px(32f) returning 64 and dip2px(12f) returning 24 gives width
        // 236 and height 224. The popup then shifts 236 px left and 224 px up from the anchor,
        // above and left of view.
        val measureView = MeasureTempViewUtils.measureView(fragment.popupWindow!!.getContentView())
        val width = measureView[0] - DensityUtil.dip2px(32f)
        val height = measureView[1] + DensityUtil.dip2px(12f)
        fragment.popupWindow!!.showAsDropDown(view, -width, -height)
    }
}
