/*
 * Base for playback states: every hook defaults to a no-op, and interceptRequest returns false so
 * detail requests go ahead unless a subclass overrides it.
 */
package com.cyvano.aries.module.live.viewmode.multi

abstract class MultiVideoPlayState(val liveViewMode: MultiLiveViewMode) {

    open fun onAttach() {}

    open fun onDetach() {}

    open fun onRefreshEvent() {

    }

    open fun attachLiveDetailData() {

    }

    open fun onPlayerComplete() {

    }

    open fun interceptRequest(): Boolean {
        return false
    }

    open fun onResume() {

    }


}
