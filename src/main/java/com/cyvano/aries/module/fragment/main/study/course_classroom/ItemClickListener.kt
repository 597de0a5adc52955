package com.cyvano.aries.module.fragment.main.study.course_classroom

import android.view.View
import com.aries.common.bean.note.CourseNoteChapterList
import com.aries.common.bean.note.CourseNoteSubList
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 列表的条目点击事件
 */
internal class ItemClickListener(val fragment: ClassroomCourseNoteFragment2)
    : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View, i: Int
    ) {
        // View types are looked up after shifting i by headerLayoutCount. Type -1 is a chapter
        // row; types 1 and 0 are note rows.
        if (fragment!!.mAdapter.getItemViewType(i + fragment!!.mAdapter.headerLayoutCount) == -1) {
            // chapter row: expand or collapse
            if (fragment!!.blockClickState) {
                return
            }
            // Taps on chapters are dropped while blockClickState is set. The collapse and
            // local-expand branches clear it at once; the load branch leaves it set.
            fragment!!.blockClickState = true
            val info =
                adapter.data[i] as CourseNoteChapterList.CourseNoteChapterInfo
            //是否展开
            if (info.isExpanded) {
                fragment!!.mAdapter.collapse(i + fragment!!.mAdapter.headerLayoutCount)
                fragment.blockClickState = false
            } else {
                // 如果有sub_items的话
                if (info.hasSubItem()) {
                    fragment!!.mAdapter.expand(i + fragment!!.mAdapter.headerLayoutCount)
                    // The 200 ms delay lets expanded rows lay out before scrolling to the
                    // chapter.
                    fragment!!.mRecyclerView.postDelayed(ItemScrollRunnable(
                        this,
                        i + fragment!!.mAdapter.headerLayoutCount
                    ), 200)
                    fragment.blockClickState = false
                } else {
                    // 如果没有 从后台请求
                    // The chapter has no sub-items yet, so they are assembled first, using the
                    // adapter position including headers.
                    fragment.expandItemAfterAssemableDate(info,
                        i + fragment!!.mAdapter.headerLayoutCount
                    )
                }
            }
        } else if (fragment!!.mAdapter.getItemViewType(i + fragment.mAdapter.headerLayoutCount) == 1) {
            // Note rows react to taps only in select mode, toggling the share check for their
            // noteId.
            if (fragment.mAdapter.selectMode) {
                // 选中
                fragment!!.mAdapter.toggleCbShare(
                    (fragment.mAdapter.data[i] as CourseNoteSubList.CourseNoteSubInfo).noteId
                )
            }
        } else if (fragment!!.mAdapter.getItemViewType(i + fragment.mAdapter.headerLayoutCount) == 0) {
            if (fragment.mAdapter.selectMode) {
                // 选中
                fragment.mAdapter.toggleCbShare(
                    (fragment!!.mAdapter.data[i] as CourseNoteSubList.CourseNoteSubInfo).noteId
                )
            }
        }
    }
}
