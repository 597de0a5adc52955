/*
 * Dispatches taps on the note more-options popup by view id: delete the note, open its edit
 * screen, open its shared web page, or switch the list into multi-select. Afterwards the popup is
 * dismissed if it is still showing. All branches reach the fragment's adapter and fields through
 * outer, and the edit branch also writes mCourseId on the fragment.
 */
package com.cyvano.aries.module.fragment.main.study.course_classroom

import android.content.Context
import android.view.View

import com.aries.common.bean.note.CourseNoteChapterList
import com.aries.common.bean.note.CourseNoteSubList
import com.aries.common.manager.AManager
import com.aries.common.manager.UserManager
import com.cyvano.aries.module.fragment.main.study.activity.OldCourseNotePublishActivity2
import com.cyvano.aries.module.fragment.main.study.video.util.NoteUrlWrapUtil
import com.cyvano.aries.utils.visible
import com.dordenex.college.R

/**
 * 笔记模块的更多弹框
 */
internal class MorePopupClickListener(
    private val outer: MorePopupAction,
    private val position: Int,
    private val noteId: Int
) : View.OnClickListener {
    val fragment: ClassroomCourseNoteFragment2
        get() = outer.fragment

    override fun onClick(v: View) {
        when (v.id) {
            // tv_del and tv_select resolve through com.dordenex.college.R, while the other ids are
            // package-qualified to com.cyvano.aries.R.
            R.id.tv_del -> {
                fragment.deleteNoteById(noteId, position)
            }
            com.cyvano.aries.R.id.tv_edit -> {
                // Looks up the chapter header that owns this note row; both casts throw if
                // position is not a CourseNoteSubInfo under a chapter.
                val courseNoteChapterInfo =
                    fragment.mAdapter.data[fragment.mAdapter.getParentPosition(
                        fragment.mAdapter.data[position]
                    )] as CourseNoteChapterList.CourseNoteChapterInfo
                // Overwrites the fragment's shared mCourseId with this note's course, and that
                // value stays set after the edit screen opens.
                fragment.mCourseId =
                    (fragment.mAdapter.data[position] as CourseNoteSubList.CourseNoteSubInfo).courseId.toString()
                OldCourseNotePublishActivity2.startAction(
                    fragment.activity as Context,
                    fragment.mCourseId,
                    fragment.mClassId,
                    (fragment.mAdapter.data[position] as CourseNoteSubList.CourseNoteSubInfo).lessonId.toString(),
                    courseNoteChapterInfo.noteChapter,
                    fragment.courseType,
                    fragment.mAdapter.data[position] as CourseNoteSubList.CourseNoteSubInfo,
                )
            }
            com.cyvano.aries.R.id.tv_forward -> {
                // The page address embeds the current user's uid and the noteId, and then gets the
                // class suffix for mClassId.
                AManager.getInstance().startHtmlActivity(
                    fragment.activity,
                    NoteUrlWrapUtil.ensureClassSuffix(
                        "https://notes.example/morePaeg/H5/AR.html#/ns/${UserManager.getInstance().uid}/$noteId",
                        fragment.mClassId
                    ),
                    "",
                    false
                )
            }
            R.id.tv_select -> {
                fragment.mAdapter.isSelectMode = true
                // Forces a full rebind so every row is redrawn in select mode, the same as
                // MultiSelectMenuAction does.
                fragment.mAdapter.notifyDataSetChanged()
                fragment.fl_send_chatroom.visible(true)
            }
        }
        // Runs after every click, including ids not matched above.
        if (fragment.popupWindow?.isShowing == true) {
            fragment.popupWindow?.dismiss()
        }
    }
}
