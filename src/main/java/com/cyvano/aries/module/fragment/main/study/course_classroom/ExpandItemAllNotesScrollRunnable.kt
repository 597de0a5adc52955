/*
 * Scrolls the list by the row's current top offset so the chapter at parent.position lands at the
 * top. If that row has no view holder, top is 0 and nothing moves; a row at top 360 px scrolls by
 * 360.
 */
package com.cyvano.aries.module.fragment.main.study.course_classroom

internal class ExpandItemAllNotesScrollRunnable(private val parent: ExpandItemAllNotesResultListener)
    : Runnable{
    override fun run() {
        val recyclerView = parent.fragment!!.mRecyclerView
        val viewHolder = parent.fragment!!.mRecyclerView.findViewHolderForAdapterPosition(parent.position)
        val itemView = viewHolder?.itemView
        val top = if (viewHolder != null && itemView != null) itemView.top else 0
        recyclerView.smoothScrollBy(0, top)
    }
}
