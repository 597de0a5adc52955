/*
 * Hands out advertisement image URLs to video participants keyed by uuid and keeps the canvas used
 * for the focused local video. The built-in URL list is replaced when requestAdImageList gets
 * server records. requestImage assigns URLs in rotation and caches each one until releaseImage.
 * The virtual-background flag is mirrored into LiveData for observers.
 */
package com.dordenex.zscloudclass.viewmodel

import android.util.ArrayMap
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aries.common.manager.UserManager
import com.aries.common.service.HttpExplorer
import com.aries.common.service.OnResult3Listener
import com.dordenex.zscloudclass.api.LiveClassroomApi
import com.dordenex.zscloudclass.bean.LiveClassroomInfoBean
import com.dordenex.zscloudclass.manager.CloudClassManager
import io.agora.rtc.video.VideoCanvas

class CcActivityViewModel : ViewModel() {
    private val httpExplorer by lazy { HttpExplorer() }
    var adImageList: List<String> = listOf(
        "https://images.example/ads/ad1.jpg",
        "https://images.example/ads/ad2.jpg",
        "https://images.example/ads/ad3.jpg",
        "https://images.example/ads/ad4.jpg",
        "https://images.example/ads/ad5.jpg"
    )
        private set

    private val uuidImageMap = ArrayMap<Int, String>()
    /**
     * Grows with every new assignment and is never reset, which is what makes the rotation
     * continue across releases.
     */
    private var index = 0
    var enableVirtualBackgroundLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * The setter uses LiveData.setValue, so it must run on the main thread.
     */
    var enableVirtualBackground = false
        set(value) {
            enableVirtualBackgroundLiveData.value = value
            field = value
        }

    fun requestAdImageList() {
        httpExplorer.getApiService(this, LiveClassroomApi::class.java,
            object : OnResult3Listener<LiveClassroomInfoBean.CcAdImageList>() {
                override fun onSuccess(data: LiveClassroomInfoBean.CcAdImageList?) {
                    // Null records keep the current list. An empty records list empties it, after
                    // which requestImage returns "". URLs already cached stay as they are.
                    adImageList = data?.records?.map { it.url } ?: adImageList
                }
            })
            .getClassroomAdBgList(UserManager.getInstance().uid, CloudClassManager.classRoomId)
    }

    /**
     * With five URLs, new uuids 10 and 11 get ad1 and ad2, and asking for 10 again returns ad1
     * without advancing. The sixth new uuid wraps back to ad1, since 5 % 5 = 0.
     */
    fun requestImage(uuid: Int): String {
        uuidImageMap.get(uuid)?.let { return it }
        if (adImageList.isEmpty())
            return ""
        val url = adImageList[index++ % adImageList.size]
        uuidImageMap[uuid] = url
        return url
    }

    /**
     * A released uuid that asks again gets the next URL in the rotation, not necessarily its old
     * one.
     */
    fun releaseImage(uuid: Int) {
        uuidImageMap.remove(uuid)
    }

    override fun onCleared() {
        super.onCleared()
        httpExplorer.clearHostApiService(this)
    }


    private var videoCanvas: VideoCanvas? = null

    fun resumeFocusLocalVideo() {
        // Reapplies the stored canvas; nothing happens when the engine is null.
        CloudClassManager.globalRtcEngine?.setupLocalVideo(videoCanvas)
    }

    fun setFocusLocalVideo(videoCanvas: VideoCanvas?) {
        this.videoCanvas = videoCanvas
    }

    fun removeFocusLocalVideo(view: View?) {
        // Clears the stored canvas only when it is bound to this same view.
        if (videoCanvas?.view == view) {
            videoCanvas = null
        }
    }
}
