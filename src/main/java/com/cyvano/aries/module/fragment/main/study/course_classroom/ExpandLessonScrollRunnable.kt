/*
 * Scrolls the list by the top offset of the row at listener.position (top 300 scrolls 300 px); a
 * row with no bound view gives 0.
 */
package com.cyvano.aries.module.fragment.main.study.course_classroom

class ExpandLessonScrollRunnable(val listener: ExpandAfterLessonLoadListener) : Runnable {
    override fun run() {
        listener.fragment.mRecyclerView.smoothScrollBy(0, listener.fragment.mRecyclerView.findViewHolderForAdapterPosition(listener.position)?.itemView?.top
                ?: 0)
    }
}
