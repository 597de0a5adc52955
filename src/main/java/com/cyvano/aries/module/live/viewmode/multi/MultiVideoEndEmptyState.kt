/*
 * Terminal state that does nothing on attach and keeps every other base no-op.
 */
package com.cyvano.aries.module.live.viewmode.multi

class MultiVideoEndEmptyState internal constructor(liveViewMode: MultiLiveViewMode) : MultiVideoPlayState(liveViewMode) {

    override fun onAttach() {

    }
}
