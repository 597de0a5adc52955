/*
 * Holds one live room's detail and hands playback behaviour to a swappable MultiVideoPlayState
 * chosen by an integer code. Hosts pick a state with setVideoState and load data with
 * requestLiveDetail. A successful response is stored and passed to the current state, and player
 * completion, resume and refresh events are forwarded to that state. States and this class reach
 * the UI only through exchangeLiveData.
 */
package com.cyvano.aries.module.live.viewmode.multi

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.aries.common.bean.live.LiveDetailInfo
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.cyvano.aries.module.fragment.main.newdiscovery.mvp.LivePresenter
import com.lantalio.net.netr.bean.BaseEntity

class MultiLiveViewMode(application: Application) : AndroidViewModel(application) {

    internal val livePresenter: LivePresenter by lazy {
        LivePresenter()
    }
    var liveId = ""
    internal var mLiveDetail: LiveDetailInfo.LiveDetail? = null
    private var mState: MultiVideoPlayState? = null
    /**
     * Each value pairs an event name such as onLiveDetail or onLiveEnd with its payload; states
     * post here through liveViewMode.
     */
    val exchangeLiveData = MutableLiveData<Pair<String, Any>>()

    private fun setVideoState(state: MultiVideoPlayState) {
        mState = state
        state.onAttach()
        // If the detail was already loaded, a new state gets it right after onAttach instead of
        // waiting for another request.
        if (mLiveDetail != null) {
            attachLiveDetailData()
        }
    }

    fun setVideoState(state: Int) {
        // Codes outside 0 to 3 are ignored and leave the current state unchanged.
        when (state) {
            0 -> setVideoState(MultiVideoPrepareState(this))
            1 -> setVideoState(MultiVideoLivingState(this))
            2 -> setVideoState(MultiVideoEndState(this))
            3 -> setVideoState(MultiVideoEndEmptyState(this))
        }
    }

    override fun onCleared() {
        super.onCleared()
        livePresenter.cancel()
    }

    fun requestLiveDetail() {
        if (mState?.interceptRequest() == true) return
        livePresenter.liveDetail(UserManager.getInstance().uid, liveId, object : OnResultListener<LiveDetailInfo> {
            override fun onResult(entity: BaseEntity<LiveDetailInfo>?) {
                // The event is posted before mLiveDetail is replaced, so an observer that reads
                // mLiveDetail during dispatch still sees the previous value. A null entity or any
                // other status is dropped silently.
                if (entity?.rt != null && entity.status == "SUCCESS") {
                    exchangeLiveData.value = Pair("onLiveDetail", entity.rt.resultMap)
                    mLiveDetail = entity.rt.resultMap
                    mLiveDetail?.liveId = liveId
                    attachLiveDetailData()
                } else if (entity?.rt != null && entity.status == "TOAST") {
                    ToastUtils.show(getApplication<Application>(), entity.message, Toast.LENGTH_SHORT)
                }
            }
        })
    }

    private fun attachLiveDetailData() {
        mState?.attachLiveDetailData()
    }

    fun onPlayerComplete() {
        mState?.onPlayerComplete()
    }

    fun onResume() {
        mState?.onResume()
    }

    fun onRefreshEvent() {
        mState?.onRefreshEvent()
    }
}
