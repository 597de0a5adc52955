package com.cyvano.aries.module.newaries.adapter.schoolbag

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * With an odd item count, the last item takes the whole row.
 */
class SchoolBagCollegeSpanSizeLookup(
        private val rvButtons: RecyclerView?
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // With 5 items, positions 0 to 3 take one span each and position 4 takes both. With no
        // adapter, every item takes one span.
        return if ((rvButtons?.adapter?.itemCount ?: 0) % 2 == 1 && position == (rvButtons?.adapter?.itemCount ?: 0) - 1) 2 else 1
    }
}
