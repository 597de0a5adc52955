package com.cyvano.aries.module.fragment.main.study.course_classroom

class ExpandScrollRunnableB(val listener: ExpandAfterLoadListenerB) : Runnable {
    override fun run() {
        listener.fragment.mRecyclerView.smoothScrollBy(0, listener.fragment.mRecyclerView.findViewHolderForAdapterPosition(listener.position)?.itemView?.top
                ?: 0)
    }
}
