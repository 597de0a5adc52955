/*
 * Same load-then-expand handling as ExpandAfterAllNotesLoadListener, except the delayed scroll
 * uses ExpandLessonScrollRunnable. On "SUCCESS" the sub-notes are set on info and row position is
 * expanded; on "TOAST" the message is shown.
 */
package com.cyvano.aries.module.fragment.main.study.course_classroom

import android.widget.Toast
import com.aries.common.bean.note.CourseNoteChapterList
import com.aries.common.bean.note.CourseNoteSubList
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.lantalio.net.netr.bean.BaseEntity

class ExpandAfterLessonLoadListener(val fragment: ClassroomCourseNoteFragment2,
                              val info: CourseNoteChapterList.CourseNoteChapterInfo,
                              val position: Int) : OnResultListener<CourseNoteSubList> {

 override fun onResult(it: BaseEntity<CourseNoteSubList>?) {
  if (it != null && it.rt != null && "SUCCESS" == it.status) {
   info.setSubItems(it.rt.noteList)
   fragment.mAdapter.expand(position)
   // The 200 ms delay runs the scroll after this callback returns, once the expanded rows can be
   // laid out.
   fragment.mRecyclerView.postDelayed(ExpandLessonScrollRunnable(this), 200)
  } else if (it != null && it.rt != null && "TOAST" == it.status) {
   ToastUtils.show(fragment.activity, it.message, Toast.LENGTH_SHORT)
  }
  // Cleared whatever the status, including a null entity.
  fragment.blockClickState = false
 }
}
