/*
 * Handles the phase before a live room starts. Attaching fetches the preview details, and a
 * refresh also re-requests the full live detail. A successful response has its livePreview stamped
 * with the response's currentTime as serverTime and is published as "onPrepare" on
 * exchangeLiveData; any other response publishes nothing.
 */
package com.cyvano.aries.module.live.viewmode

import com.aries.common.bean.live.LivePrepareInfo
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.lantalio.net.netr.bean.BaseEntity

class VideoPrepareState(liveViewMode: LiveViewMode) : VideoPlayState(liveViewMode) {
    override fun onAttach() {
        getPreviewDetail()
    }

    override fun onRefreshEvent() {
        liveViewMode.requestLiveDetail()
        getPreviewDetail()
    }

    private fun getPreviewDetail() {
        liveViewMode.livePresenter.getPreviewDetail(liveViewMode.liveId, UserManager.getInstance().uid, object : OnResultListener<LivePrepareInfo> {
            override fun onResult(entity: BaseEntity<LivePrepareInfo>?) {
                if (entity?.rt != null && "SUCCESS" == entity.status) {
                    val livePreview = entity.rt!!.livePreview
                    livePreview.serverTime = entity.currentTime
                    liveViewMode.exchangeLiveData.value = Pair("onPrepare", livePreview)
                }
            }
        })
    }
}
