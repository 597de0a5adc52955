/*
 * Handles the preview stage of a multi-view live room. On attach and on refresh it fetches the
 * room's preview details and posts them to liveViewMode.exchangeLiveData as an "onPrepare" event.
 * When playback finishes it posts "onPreparePlayComplete". A refresh also asks liveViewMode to
 * reload the live detail before the preview is fetched again.
 */
package com.cyvano.aries.module.live.viewmode.multi

import com.aries.common.bean.live.LivePrepareInfo
import com.aries.common.service.OnResultListener
import com.lantalio.net.netr.bean.BaseEntity

class MultiVideoPrepareState(liveViewMode: MultiLiveViewMode) : MultiVideoPlayState(liveViewMode) {
    override fun onAttach() {
        //预览直播的直播间
        getPreviewDetail()
    }

    private fun getPreviewDetail() {
        liveViewMode.livePresenter.getPreviewDetail2(liveViewMode.liveId,
                object : OnResultListener<LivePrepareInfo> {
                    override fun onResult(entity: BaseEntity<LivePrepareInfo>?) {
                        // Only a non-null rt with status "SUCCESS" is published; any other
                        // response is dropped and no event is posted.
                        if (entity?.rt != null && "SUCCESS" == entity.status) {
                            val livePreview = entity.rt.livePreview
                            // Stamps the preview with the response's currentTime so observers of
                            // "onPrepare" read the server clock, not the device clock.
                            livePreview.serverTime = entity.currentTime
                            liveViewMode.exchangeLiveData.value = Pair("onPrepare", livePreview)
                        }
                    }
                })
    }

    override fun onRefreshEvent() {
        liveViewMode.requestLiveDetail()
        getPreviewDetail()
    }

    override fun onPlayerComplete() {
        // The Any() payload carries no data; observers act on the event key alone.
        liveViewMode.exchangeLiveData.value = Pair("onPreparePlayComplete", Any())
    }

}
