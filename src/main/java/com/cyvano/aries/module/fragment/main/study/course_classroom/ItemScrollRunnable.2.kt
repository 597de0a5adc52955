package com.cyvano.aries.module.fragment.main.study.course_classroom

/**
 * 滚动动画
 */
class ItemScrollRunnable(val listener: ItemClickListener, val position: Int) : Runnable {
        override fun run() {
        // Scrolls the tapped row to the list top. If the row is not laid out, it scrolls by zero.
        listener.fragment.mRecyclerView.smoothScrollBy(0, listener.fragment.mRecyclerView.findViewHolderForAdapterPosition(position)?.itemView?.top
                ?: 0)
    }
}
