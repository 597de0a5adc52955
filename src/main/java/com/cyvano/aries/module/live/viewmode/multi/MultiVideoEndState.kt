/*
 * Handles a finished live. When offline it offers a completed local download; otherwise it fetches
 * the playback list from the server and publishes it. onAttach picks one path by connectivity, and
 * both end in exchangeLiveData events. Nothing is posted when neither a usable file nor a
 * non-empty list is found.
 */
package com.cyvano.aries.module.live.viewmode.multi

import android.app.Application
import android.widget.Toast
import com.aries.common.bean.live.PlaybackListInfo
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.cyvano.aries.module.download.config.DownloadState
import com.cyvano.aries.module.download.manger.DownloadManager
import com.lantalio.common.util.utils.NetUtils
import com.lantalio.net.netr.bean.BaseEntity
import java.io.File
import java.util.LinkedHashMap
import java.util.LinkedList

class MultiVideoEndState internal constructor(liveViewMode: MultiLiveViewMode) : MultiVideoPlayState(liveViewMode) {
    private var playList: LinkedList<PlaybackListInfo.PlaybackInfo>? = null
    /**
     * Set from the latest non-empty playback list; an empty response leaves the previous count.
     */
    private var playListCounts: Int = 0

    override fun onAttach() {

        if (!NetUtils.isConnected(liveViewMode.getApplication<Application>())) {
            // Without a usable local file, an offline attach posts nothing.
            if (getLocalPath(liveViewMode.liveId) != null) {
                liveViewMode.exchangeLiveData.value = Pair("onLivePlayLocal", getLocalPath(liveViewMode.liveId)!!)
            }
        } else {
            queryLivePlayList(liveViewMode.liveId)
        }
    }

    /**
     * Returns the download's path only when the task exists, its file is on disk, its state is
     * SUCCESS, and it is either unencrypted or decrypt reports success. After a successful decrypt
     * the encrypted flag is cleared. Every other case returns null.
     */
    private fun getLocalPath(liveId: String): String? {
        var localPath: String? = null
        val task = DownloadManager.getInstance().getLiveDownloadTask(UserManager.getInstance().uid, liveId)
        if (task != null) {
            val path = task.downLoadInfo.localPath
            val file = File(path)
            if (file.exists()) {
                val info = task.downLoadInfo
                if (DownloadState.SUCCESS == info.downState) {
                    if (info.isEncrypt) {
                        if (DownloadManager.decrypt(info.localPath)) {
                            localPath = info.localPath
                            info.isEncrypt = false
                        }
                    } else {
                        localPath = info.localPath
                    }
                }
            }
        }
        return localPath
    }

    private fun queryLivePlayList(liveId: String) {
        liveViewMode.livePresenter.getLivePlaybackList(liveId, object : OnResultListener<PlaybackListInfo> {
            override fun onResult(entity: BaseEntity<PlaybackListInfo>?) {
                if (entity != null && entity.rt != null && entity.status == "SUCCESS") {
                    playList = LinkedList(entity.rt.result)
                    // An empty list posts no event at all.
                    if (playList != null && playList!!.size == 0) {
                        return
                    }
                    playListCounts = if (playList != null) playList!!.size else 0
                    // Payload keys are liveId and videoLiveList, with the playback entries in
                    // server order.
                    val map = LinkedHashMap<String, Any>()
                    map["liveId"] = liveId
                    map["videoLiveList"] = playList!!
                    liveViewMode.exchangeLiveData.value = Pair("onLivePlaybackDetail", map)
                } else if (entity != null && entity.rt != null && entity.status == "TOAST") {
                    ToastUtils.show(liveViewMode.getApplication<Application>(), entity.message, Toast.LENGTH_SHORT)
                }
            }
        })
    }

    override fun onPlayerComplete() {
        // Completion posts onLivePlaybackDetail with an empty map, without the liveId and
        // videoLiveList keys that queryLivePlayList sends.
        val map = LinkedHashMap<String, Any>()
        liveViewMode.exchangeLiveData.value = Pair("onLivePlaybackDetail", map)
    }

    override fun attachLiveDetailData() {
        super.attachLiveDetailData()
    }
}
