/*
 * Scrolls the list so a just-expanded chapter row sits at the top. Its position already includes
 * header rows: with tapped index 2 and one header, ItemClickListener passes 3. A row with no view
 * holder gives top 0, so no scroll.
 */
package com.cyvano.aries.module.fragment.main.study.course_classroom

/**
 * 滚动动画
 */
internal class ItemScrollRunnable(
    private val parent: ItemClickListener,
    private val position: Int
) : Runnable{
    override fun run() {
        val recyclerView = parent.fragment.mRecyclerView
        val viewHolder = parent.fragment.mRecyclerView.findViewHolderForAdapterPosition(position)
        val itemView = viewHolder?.itemView
        val top = if (viewHolder != null && itemView != null) itemView.top else 0
        recyclerView.smoothScrollBy(0, top)
    }
}
