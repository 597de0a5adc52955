/*
 * Finishes expanding a chapter whose notes had to be fetched first. On SUCCESS the returned
 * noteList becomes the chapter's sub-items and the adapter expands the row at position.
 * ExpandItemAllNotesScrollRunnable then runs 200 ms later to bring that row to the top.
 */
package com.cyvano.aries.module.fragment.main.study.course_classroom

import android.widget.Toast
import com.aries.common.bean.note.CourseNoteChapterList
import com.aries.common.bean.note.CourseNoteSubList
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.lantalio.net.netr.bean.BaseEntity

class ExpandItemAllNotesResultListener(val fragment: ClassroomCourseNoteFragment,
                               val info: CourseNoteChapterList.CourseNoteChapterInfo,
                               val position: Int)
    : OnResultListener<CourseNoteSubList> {
    override fun onResult(entity: BaseEntity<CourseNoteSubList>?) {
        if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
            // Sub-items are set before expand, because expand inserts the chapter's current
            // sub-items below it.
            info.subItems = entity.rt.noteList
            // 始终保持展开
            fragment!!.mAdapter.expand(position)
            fragment!!.mRecyclerView.postDelayed(ExpandItemAllNotesScrollRunnable(this), 200)
        } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
            ToastUtils.show(fragment!!.activity, entity.message, Toast.LENGTH_SHORT)
        }
        // 防阻塞
        fragment.blockClickState = false
    }
}
