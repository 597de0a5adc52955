/*
 * Drives a room that is live. Each new detail either starts an ad or goes straight to the content,
 * which is a set of stream lines for playMode 1 or a server-positioned playlist for playMode 2.
 * attachLiveDetailData is the entry point. adMode and demandMode record which phase is playing, so
 * onPlayerComplete can move from ad to content or end on-demand playback, and onResume re-queries
 * the on-demand position.
 */
package com.cyvano.aries.module.live.viewmode.multi

import android.app.Application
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
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedList
import tv.danmaku.ijk.media.example.util.CollectionsUtil

class MultiVideoLivingState internal constructor(liveViewMode: MultiLiveViewMode) : MultiVideoPlayState(liveViewMode) {

    private var liveDetail: LiveDetailInfo.LiveDetail? = null
    private var adMode: Boolean = false
    private var demandMode: Boolean = false
    private var playIndex: Int = 0
    /**
     * Assigned only in the playMode 2 branch of switchToLive, the only place demandMode becomes
     * true. Position queries run only from there or from onResume under demandMode, so they find
     * it initialised.
     */
    lateinit var videoLiveList: LinkedList<LiveDetailInfo.LineBean>


    private fun initAdController() {
        val decodeUrl = DecodeUtil.getDecodeUrl(liveDetail?.adUrl)
        // Ad mode needs both adTag and a non-empty decoded adUrl; otherwise content starts at
        // once.
        if (liveDetail != null && liveDetail!!.adTag && decodeUrl.isNotEmpty()) {
            adMode = true
            val map = LinkedHashMap<String, Any?>()
            map["adUrl"] = decodeUrl
            map["adPlayTime"] = if (liveDetail != null) liveDetail?.adPlayTime else 0
            liveViewMode.exchangeLiveData.value = Pair("onAdPlay", map)
        } else {
            switchToLive()
        }
    }

    private fun switchToLive() {
        // Cleared first so that a later completion is not treated as the end of an ad.
        adMode = false
        if (liveDetail == null) {
            return
        }
        // A mode whose list is empty posts nothing. Other playMode values fall through the when
        // below and also post nothing.
        if (liveDetail?.playMode == 1 && CollectionsUtil.isListEmpty(liveDetail?.liveList)) {
            return
        }
        if (liveDetail?.playMode == 2 && CollectionsUtil.isListEmpty(liveDetail?.videoLiveList)) {
            return
        }

        when (liveDetail?.playMode) {
            1 -> {
                val map = LinkedHashMap<String, Any?>()
                // Lines with an empty URL or type, or a URL that decodes to empty, are removed
                // from liveDetail's own liveList, which is the same object as the view model's
                // mLiveDetail.
                val nameList = ArrayList<String>(liveDetail!!.liveList.size)
                // Iterate over a copy so that invalid lines can be removed from the list
                for (lineBean in liveDetail!!.liveList.toList()) {
                    if (StringUtils.isEmpty(lineBean.liveStreamURL) || StringUtils.isEmpty(lineBean.liveStreamType)) {
                        liveDetail!!.liveList.remove(lineBean)
                        continue
                    }
                    val decodeUrl = DecodeUtil.getDecodeUrl(lineBean.liveStreamURL)

                    if (StringUtils.isEmpty(decodeUrl)) {
                        liveDetail!!.liveList.remove(lineBean)
                        continue
                    }
                    nameList.add(lineBean.liveStreamType)
                    LogCatUtil.DLog("LiveRoomActivity", "liveStreamType:${lineBean.liveStreamType} : realLiveUrl:${decodeUrl}" )
                    lineBean.realLiveUrl = decodeUrl
                    // If several lines are marked default, the last one wins; with none, both
                    // default keys are absent. defaultSelectIndex holds the stream type, not a
                    // position.
                    if (lineBean.defaultLine) {
                        map["defaultLiveLine"] = decodeUrl
                        map["defaultSelectIndex"] = lineBean.liveStreamType
                    }
                }
                // nameList is posted even when every line was discarded, so the observer can
                // receive an empty list.
                map["nameList"] = nameList
                liveViewMode.exchangeLiveData.value = Pair("onLiveStreamPlay", map)
            }

            2 -> {
                demandMode = true
                // A fresh copy is built on each attach, then each videoUrl is replaced by its
                // decoded form.
                videoLiveList = LinkedList()
                videoLiveList.addAll(liveDetail!!.videoLiveList)
                for (lineBean in videoLiveList) {
                    lineBean.videoUrl = DecodeUtil.getDecodeUrl(lineBean.videoUrl)
                }
                queryLivePlayPosition()
            }
        }
    }

    private fun queryLivePlayPosition() {
        liveViewMode.livePresenter.liveVideoPlayPosition(UserManager.getInstance().uid, liveViewMode.liveId, object : OnResultListener<LiveDemandPosition> {
            override fun onResult(entity: BaseEntity<LiveDemandPosition>?) {
                if (entity != null && entity.rt != null && entity.status == "SUCCESS") {
                    val demandPosition = entity.rt
                    // A status of 2, a zero videoId or zero progress each end the session with
                    // onLiveEnd instead of starting playback.
                    if (demandPosition.status == 2) {
                        //直播结束 空状态
                        liveViewMode.exchangeLiveData.value = Pair("onLiveEnd", Any())
                        return
                    }
                    if (demandPosition.videoId == 0 || demandPosition.videoProgress == 0) {
                        //视频播放结束
                        liveViewMode.exchangeLiveData.value = Pair("onLiveEnd", Any())
                        return
                    }
                    startVideoByDemandPosition(demandPosition)
                } else if (entity != null && entity.status == "TOAST") {
                    ToastUtils.show(liveViewMode.getApplication<Application>(), entity.message, Toast.LENGTH_SHORT)
                }
            }
        })
    }

    private fun startVideoByDemandPosition(demandPosition: LiveDemandPosition) {
        val map = LinkedHashMap<String, Any?>()
        map["videoLiveList"] = videoLiveList
        // Progress is multiplied by 1000 and sort reduced by one, so progress 90 with sort 3 posts
        // 90000 and 2.
        map["videoProgress"] = demandPosition.videoProgress * 1000
        map["videoSort"] = demandPosition.sort - 1
        liveViewMode.exchangeLiveData.value = Pair("onLiveDemandPlay", map)
    }

    override fun onAttach() {

    }

    override fun attachLiveDetailData() {
        liveDetail = liveViewMode.mLiveDetail
        demandMode = false
        initAdController()
    }

    override fun onRefreshEvent() {
        liveViewMode.requestLiveDetail()
    }

    override fun onPlayerComplete() {
        // After an ad ends the content starts, and after on-demand playback ends the session ends.
        // Completion of a live stream does nothing.
        if (adMode)
            switchToLive()
        else if (demandMode)
            liveViewMode.exchangeLiveData.value = Pair("onLiveEnd", Any())
    }

    override fun onResume() {
        if (liveDetail!=null&&demandMode) {
            queryLivePlayPosition()
        }
    }
}
