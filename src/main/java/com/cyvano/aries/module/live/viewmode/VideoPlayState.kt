/*
 * Base for the playback phases: each hook does nothing by default, and interceptRequest returns
 * false.
 */
package com.cyvano.aries.module.live.viewmode

abstract class VideoPlayState(val liveViewMode: LiveViewMode) {
    open fun onAttach() {}
    open fun onResume() {}
    open fun onDetach() {}
    open fun onRefreshEvent() {}
    open fun attachLiveDetailData(){}
    open fun onPlayerComplete() {}
    open fun interceptRequest():Boolean {return false}
}
