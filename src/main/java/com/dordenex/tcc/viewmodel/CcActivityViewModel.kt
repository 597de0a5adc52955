/*
 * Holds the state a classroom screen shares across configuration changes: a virtual-background
 * flag mirrored into LiveData, a list of ad image URLs that the server can replace, and the view
 * the local camera should render into. Callers ask requestImage for a URL per uuid and call
 * releaseImage when that uuid goes away. When the ViewModel is cleared, onCleared releases the
 * HTTP services registered under it.
 */
package com.dordenex.tcc.viewmodel

import android.util.ArrayMap
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aries.common.manager.UserManager
import com.aries.common.service.HttpExplorer
import com.aries.common.service.OnResult3Listener
import com.tencent.rtmp.ui.TXCloudVideoView
import com.dordenex.tcc.api.LiveClassroomApi
import com.dordenex.tcc.bean.LiveClassroomInfoBean
import com.dordenex.tcc.manager.CloudClassManager

class CcActivityViewModel : ViewModel() {

    var enableVirtualBackgroundLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * The setter pushes the value to the LiveData before storing it, and LiveData.setValue must
     * run on the main thread.
     */
    var enableVirtualBackground = false
        set(value) {
            enableVirtualBackgroundLiveData.value = value
            field = value
        }

    /**
     * Round-robin cursor into adImageList. It only grows, and its value is taken modulo the list
     * size.
     */
    private var index = 0

    var adImageList: List<String> =
        listOf(
            "https://images.example/demo/24504f4bd1904f6ba1061711d89dd147.jpg",
            "https://images.example/demo/1c0fadd620d04791b3408d0a2c6816a6.jpg",
            "https://images.example/demo/c8b57f41c8944dd4a1acb920f23fd52d.jpg",
            "https://images.example/demo/792ad99d815444aaa7d005d24811434e.jpg",
            "https://images.example/demo/99e3a8942835487391b87c87a091b2f0.jpg"
        )
        private set

    private val uuidImageMap = ArrayMap<Int, String>()

    private val httpExplorer: HttpExplorer by lazy {
        HttpExplorer()
    }

    fun requestAdImageList() {
        httpExplorer.getApiService(this,
            LiveClassroomApi::class.java,
            object : OnResult3Listener<LiveClassroomInfoBean.CcAdImageList>() {
                override fun onSuccess(entity: LiveClassroomInfoBean.CcAdImageList?) {
                    // If the response, or its records, is null, the current list is kept. An empty
                    // records list replaces it with an empty one, after which requestImage returns
                    // "" for new uuids.
                    adImageList = entity?.records?.map {
                        it.url
                    } ?: adImageList
                }
            }).getClassroomAdBgList(UserManager.getInstance().uid, CloudClassManager.classRoomId)
    }

    /**
     * A uuid already in the map gets its cached URL without advancing index. That URL stays cached
     * even after the list is replaced. Example: with 5 URLs and index 6, a new uuid gets
     * adImageList[1], and index becomes 7.
     */
    fun requestImage(uuid: Int): String {
        return if (uuidImageMap[uuid] != null) {
            uuidImageMap[uuid]!!
        } else {
            if (adImageList.isEmpty()) return ""
            val url = adImageList[index++ % (adImageList.size)]
            uuidImageMap[uuid] = url
            url
        }
    }

    fun releaseImage(uuid: Int) {
        uuidImageMap.remove(uuid)
    }

    override fun onCleared() {
        super.onCleared()
        httpExplorer.clearHostApiService(this)
    }


    fun resumeFocusLocalVideo() {
        // Re-applies the last stored canvas. Nothing happens when the global engine is null.
        CloudClassManager.globalRtcEngine?.updateLocalView(videoCanvas)
    }

    private var videoCanvas: TXCloudVideoView? = null

    fun setFocusLocalVideo(videoCanvas: TXCloudVideoView?) {
        videoCanvas.let {
            this.videoCanvas = it
        }
    }

    fun removeFocusLocalVideo(videoCanvas: View?) {
        // Clears only when the stored canvas is the one passed in, so a caller holding an older
        // view cannot drop a newer canvas.
        if (this.videoCanvas == videoCanvas) {
            this.videoCanvas = null
        }
    }
}
