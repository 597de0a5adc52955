/*
 * Drives playback of a live room once its detail is known. It can play an ad first, then publishes
 * either the stream lines (playMode 1) or a recorded list started at a position the server reports
 * (playMode 2). Every outcome goes out as a (event name, payload) pair on
 * liveViewMode.exchangeLiveData for observers to act on. attachLiveDetailData must run first,
 * since every other path needs liveDetail. The adMode and demandMode flags pick what
 * onPlayerComplete and onResume do.
 */
package com.cyvano.aries.module.live.viewmode

import android.widget.Toast
import com.aries.common.bean.live.LiveDetailInfo
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.cyvano.aries.module.fragment.main.study.video.util.DecodeUtil
import com.cyvano.aries.module.live.bean.LiveDemandPosition
import com.lantalio.common.util.utils.LogCatUtil
import com.lantalio.common.util.utils.StringUtils
import com.lantalio.net.netr.bean.BaseEntity
import java.util.LinkedList
import tv.danmaku.ijk.media.example.util.CollectionsUtil

class VideoLivingState(liveViewMode: LiveViewMode) : VideoPlayState(liveViewMode) {
    private var liveDetail: LiveDetailInfo.LiveDetail? = null
    /**
     * Assigned only in the playMode 2 branch of switchToLive, which also sets demandMode;
     * startVideoByDemandPosition reads it and is reached only through queries made after that
     * assignment.
     */
    lateinit var videoLiveList: LinkedList<LiveDetailInfo.LineBean>
    private var playIndex = 0
    /**
     * True only while the ad from initAdController is playing; switchToLive clears it.
     */
    private var adMode = false
    /**
     * Set once playMode 2 is chosen and never cleared here, so every later resume re-queries the
     * position.
     */
    private var demandMode = false
    override fun onAttach() {}
    override fun onRefreshEvent() {
        liveViewMode.requestLiveDetail()
    }

    /**
     * An ad finishing hands over to the live content, while a recorded video finishing ends the
     * live room; in stream mode nothing happens.
     */
    override fun onPlayerComplete() {
        if (adMode) {
            switchToLive()
        } else if (demandMode) {
            liveViewMode.exchangeLiveData.value = Pair("onLiveEnd", Any())
        }
    }

    override fun onResume() {
        // This does nothing until attachLiveDetailData has stored a detail.
        liveDetail?.apply {
            if (demandMode) {
                queryLivePlayPosition()
            }
        }
    }

    override fun attachLiveDetailData() {
        liveDetail = liveViewMode.mLiveDetail
        initAdController()
    }

    private fun initAdController() {
        val adUrl = DecodeUtil.getDecodeUrl(liveDetail?.adUrl)
        if (liveDetail?.adTag == true && adUrl.isNotEmpty()) {
            adMode = true
            val map: LinkedHashMap<String, Any> = LinkedHashMap()
            map["adUrl"] = adUrl
            // A missing play time is sent as 0.
            map["adPlayTime"] = liveDetail?.adPlayTime ?: 0
            liveViewMode.exchangeLiveData.value = Pair("onAdPlay", map)
        } else {
            switchToLive()
        }
    }

    private fun switchToLive() {
        // The flag is cleared before the guards, so an ad that ends with no usable lines still
        // leaves ad mode but publishes no event.
        adMode = false
        if (liveDetail == null) return
        if (liveDetail!!.playMode == 1 && CollectionsUtil.isListEmpty(liveDetail!!.liveList)) {
            return
        }
        if (liveDetail!!.playMode == 2 && CollectionsUtil.isListEmpty(liveDetail!!.videoLiveList)) {
            return
        }

        // Any playMode other than 1 or 2 publishes nothing.
        when (liveDetail?.playMode) {
            1 -> {
                val liveMap: LinkedHashMap<String, Any> = LinkedHashMap()
                val nameList = ArrayList<String>(liveDetail!!.liveList.size)
                // iterate over a copy because invalid lines are removed from the original list
                for (data in liveDetail!!.liveList.toMutableList()) {
                    // Lines missing a URL or a type, or whose URL decodes to empty, are removed
                    // from liveDetail's list, so later readers see only playable lines.
                    if (!StringUtils.isEmpty(data.liveStreamURL) && !StringUtils.isEmpty(data.liveStreamType)) {
                        val path = DecodeUtil.getDecodeUrl(data.liveStreamURL)
                        if (!StringUtils.isEmpty(path)) {
                            val name = data.liveStreamType
                            nameList.add(name)
                            LogCatUtil.DLog("LiveRoomActivity", "liveStreamType:" + data.liveStreamType + " : realLiveUrl:" + path)
                            data.realLiveUrl = path
                            // If several lines are marked default, the last one wins; if none is,
                            // both default keys are absent from the map.
                            if (data.defaultLine) {
                                liveMap["defaultLiveLine"] = path
                                liveMap["defaultSelectIndex"] = data.liveStreamType
                            }
                        } else {
                            liveDetail!!.liveList.remove(data)
                        }
                    } else {
                        liveDetail!!.liveList.remove(data)
                    }
                }
                liveMap["nameList"] = nameList
                liveViewMode.exchangeLiveData.value = Pair("onLiveStreamPlay", liveMap)
            }
            2 -> {
                demandMode = true
                // addAll copies references, so decoding below writes the decoded URLs into
                // liveDetail's own beans too.
                videoLiveList = LinkedList<LiveDetailInfo.LineBean>()
                videoLiveList.addAll(liveDetail!!.videoLiveList)
                val size = videoLiveList.size
                for (i in 0 until size) {
                    val bean = videoLiveList[i]
                    DecodeUtil.getDecodeUrl(bean.videoUrl).apply {
                        bean.videoUrl = this
                    }
                }
                queryLivePlayPosition()
            }
        }
    }


    private fun queryLivePlayPosition() {
        liveViewMode.livePresenter.liveVideoPlayPosition(
                UserManager.getInstance().uid,
                liveViewMode.liveId,
                object : OnResultListener<LiveDemandPosition> {
                    override fun onResult(entity: BaseEntity<LiveDemandPosition>?) {
                        // Only a SUCCESS response with a body moves on; TOAST shows the server
                        // message; any other status is ignored.
                        if (entity?.rt != null && "SUCCESS" == entity.status) {
                            val rt = entity.rt!!
                            if (rt.status == 2) {
                                //直播结束了
                                liveViewMode.exchangeLiveData.value = Pair("onLiveEnd", Any())
                                return
                            }
                            // A zero video id or zero progress is also treated as the end of the
                            // live room.
                            if (rt.videoId == 0 || rt.videoProgress == 0) {
                                //直播结束
                                liveViewMode.exchangeLiveData.value = Pair("onLiveEnd", Any())
                                return
                            }
                            startVideoByDemandPosition(rt)
                        } else if (entity != null && "TOAST" == entity.status) {
                            ToastUtils.show(liveViewMode.getApplication(), entity.message, Toast.LENGTH_SHORT)
                        }
                    }
                }
        )
    }


    private fun startVideoByDemandPosition(demandPosition: LiveDemandPosition) {
        val videoMap: LinkedHashMap<String, Any> = LinkedHashMap()
        videoMap["videoLiveList"] = videoLiveList
        // The server progress is in seconds and the player expects milliseconds, for example 90
        // becomes 90000.
        videoMap["videoProgress"] = demandPosition.videoProgress * 1000
        // The server sort is 1-based while the list index is 0-based, so sort 3 selects
        // videoLiveList[2].
        videoMap["videoSort"] = demandPosition.sort - 1
        liveViewMode.exchangeLiveData.value = Pair("onLiveDemandPlay", videoMap)
    }
}
