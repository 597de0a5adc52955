/*
 * Handles a live that has ended by loading its playback list. Status 3 queries the list for the
 * current live id at once. Other statuses first fetch playback detail, adopt its liveTaskId as the
 * ViewModel's live id, and query the list with that id. Live detail requests stay blocked until
 * this lookup finishes, and detail is fetched afterwards if none is cached. A non-empty list is
 * published as "onLivePlaybackDetail" with the live id, and player completion publishes an empty
 * map under the same event.
 */
package com.cyvano.aries.module.live.viewmode

import android.widget.Toast
import com.aries.common.bean.live.PlaybackDetailInfo
import com.aries.common.bean.live.PlaybackListInfo
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.lantalio.net.netr.bean.BaseEntity

import java.util.LinkedList

class VideoEndState(liveViewMode: LiveViewMode, val mStatus: Int) : VideoPlayState(liveViewMode) {

    private var playList: LinkedList<PlaybackListInfo.PlaybackInfo>? = null

    private var playListCounts = 0

    /**
     * This starts true so that requestLiveDetail is ignored while the playback lookup is pending.
     */
    private var interceptRequest = true

    override fun onAttach() {
        if (mStatus == 3) {
            interceptRequest = false
            queryLivePlayList(liveViewMode.liveId)
        } else {
            liveViewMode.livePresenter.getPlaybackDetail(liveViewMode.liveId, UserManager.getInstance().uid, object : OnResultListener<PlaybackDetailInfo> {
                override fun onResult(entity: BaseEntity<PlaybackDetailInfo>?) {
                    if (entity?.rt?.resultMap != null) {
                        // Replacing the id also changes which refresh messages match and which id
                        // later detail requests use.
                        liveViewMode.liveId = entity.rt.resultMap.liveTaskId
                        queryLivePlayList(entity.rt.resultMap.liveTaskId)
                        // This is cleared before requestLiveDetail so that the ViewModel's own
                        // check lets the request through.
                        interceptRequest = false
                        if (liveViewMode.mLiveDetail == null) {
                            liveViewMode.requestLiveDetail()
                        }
                    } else {
                        // If playback detail is missing, the list is skipped but detail is still
                        // requested with the original id.
                        interceptRequest = false
                        if (liveViewMode.mLiveDetail == null) {
                            liveViewMode.requestLiveDetail()
                        }
                    }
                }
            })
        }
    }

    private fun queryLivePlayList(liveId: String) {
        liveViewMode.livePresenter.getLivePlaybackList(liveId, object : OnResultListener<PlaybackListInfo> {
            override fun onResult(entity: BaseEntity<PlaybackListInfo>?) {
                if (entity?.rt != null && "SUCCESS" == entity.status) {
                    playList = LinkedList(entity.rt.result)
                    // An empty list publishes nothing, so observers keep what they had before.
                    if (playList!=null&&playList!!.size==0){
                        return
                    }
                    playListCounts = playList?.size ?: 0
                    liveViewMode.exchangeLiveData.value = Pair("onLivePlaybackDetail", mutableMapOf(
                        "liveId" to liveId,
                        "videoLiveList" to playList!!))
                } else if (entity?.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(liveViewMode.getApplication(), entity.message, Toast.LENGTH_SHORT)
                }
            }
        })
    }

    override fun onPlayerComplete() {
        // An empty payload under the playback event tells observers there is no list to show.
        liveViewMode.exchangeLiveData.value = Pair("onLivePlaybackDetail", mutableMapOf<String, Any?>())
    }

    override fun interceptRequest(): Boolean {
        return interceptRequest
    }

    override fun attachLiveDetailData() {
        super.attachLiveDetailData()
    }

}
