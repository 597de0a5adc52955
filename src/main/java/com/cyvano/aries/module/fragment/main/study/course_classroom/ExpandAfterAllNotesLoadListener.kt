/*
 * Receives the sub-note list loaded for a chapter row and attaches it to info. It then expands
 * that row in the fragment's adapter and, after 200 ms, scrolls the row up through
 * ExpandAllNotesScrollRunnable. A "TOAST" status shows the server message instead.
 */
package com.cyvano.aries.module.fragment.main.study.course_classroom

import android.widget.Toast
import com.aries.common.bean.note.CourseNoteChapterList
import com.aries.common.bean.note.CourseNoteSubList
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.lantalio.net.netr.bean.BaseEntity

/**
 * 异步加载完成回调
 */
class ExpandAfterAllNotesLoadListener(val fragment: ClassroomCourseNoteFragment2,
                              val info: CourseNoteChapterList.CourseNoteChapterInfo,
                              val position: Int) : OnResultListener<CourseNoteSubList> {

        override fun onResult(it: BaseEntity<CourseNoteSubList>?) {
                        // Success needs a non-null entity, a non-null rt and status exactly
                        // "SUCCESS"; any other status, or a null entity or rt, changes nothing but
                        // blockClickState.
                        if (it != null && it.rt != null && "SUCCESS" == it.status) {
                            info.setSubItems(it.rt.noteList)
                                    fragment.mAdapter.expand(position)
                            fragment.mRecyclerView.postDelayed(ExpandAllNotesScrollRunnable(this), 200)
        } else if (it != null && it.rt != null && "TOAST" == it.status) {
                                    ToastUtils.show(fragment.activity, it.message, Toast.LENGTH_SHORT)
        }
                // Cleared on every path, including a null entity and an unknown status.
                fragment.blockClickState = false
    }
}
