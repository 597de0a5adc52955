package com.cyvano.aries.module.fragment.main.study.course_classroom

import android.view.View

import com.aries.common.bean.note.CourseNoteChapterList
import com.aries.common.bean.note.CourseNoteSubList
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import java.util.Objects

/**
 * 列表的条目点击事件
 */
class ItemClickListener(val fragment: ClassroomCourseNoteFragment2) : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                // i excludes header rows, so the header count is added to read the view type.
                when (fragment.mAdapter.getItemViewType(fragment.mAdapter.headerLayoutCount + i)) {
                        // Note rows of types 0 and 1 react only in select mode, toggling the share
                        // check by noteId.
                        0 ->
                //如果是选择状态
                if (true == fragment.mAdapter.selectMode) {
                            //多选状态下，点击，切换选择状态
                            fragment.mAdapter.toggleCbShare((Objects.requireNonNull(fragment.mAdapter.data[i], "null cannot be cast to non-null type com.aries.common.bean.note.CourseNoteSubList.CourseNoteSubInfo") as CourseNoteSubList.CourseNoteSubInfo).noteId)
                }

                        1 ->
                //如果是选择状态
                if (true == fragment.mAdapter.selectMode) {
                            //多选状态下，点击，切换选择状态
                            fragment.mAdapter.toggleCbShare((Objects.requireNonNull(fragment.mAdapter.data[i], "null cannot be cast to non-null type com.aries.common.bean.note.CourseNoteSubList.CourseNoteSubInfo") as CourseNoteSubList.CourseNoteSubInfo).noteId)
                }

                        -1 -> {
                          // 点击章节
                    //连续点击时直接返回
                    if (true == fragment.blockClickState) {
                        // Ignores repeated taps while an expand or load is still in progress.
                        return
                    }
                    // Set before branching. Collapse and expand clear it at once; the load branch
                    // leaves it set.
                    fragment.blockClickState = true
                    val info = Objects.requireNonNull(adapter.data[i], "null cannot be cast to non-null type com.aries.common.bean.note.CourseNoteChapterList.CourseNoteChapterInfo") as CourseNoteChapterList.CourseNoteChapterInfo
                    //已经点开了
                    if (true == info.isExpanded()) {
                            //折叠
                            fragment.mAdapter.collapse(i + fragment.mAdapter.getHeaderLayoutCount())
                        // A collapse finishes at once, so the lock is released right away.
                        fragment.blockClickState = false
                    //还没点开
                    } else if(info.hasSubItem()) {
                            //打开
                            fragment.mAdapter.expand(i + fragment.mAdapter.getHeaderLayoutCount())
                            // The 200 ms delay lets expanded rows lay out before scrolling to the
                            // chapter.
                            fragment.mRecyclerView.postDelayed(ItemScrollRunnable(this, i), 200)
                        fragment.blockClickState = false
                    } else {
                        // The chapter has no sub-items yet, so they are assembled first, using the
                        // adapter position including headers.
                        fragment.expandItemAfterAssemableDate(info, i + fragment.mAdapter.getHeaderLayoutCount())
                    }
                }
                }
        }
}
