/*
 * Backs the live screen with a ViewModel whose behaviour is delegated to a swappable
 * VideoPlayState chosen by a status code. Live detail is fetched through LivePresenter, cached,
 * and handed to the current state. Results reach the UI through exchangeLiveData as pairs of an
 * event name and a payload. A state should be set before requestLiveDetail is called, because the
 * state decides whether the request is blocked. With no state set, the request always goes
 * through.
 */
package com.cyvano.aries.module.live.viewmode

import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.aries.chat.message.LiveRefreshMessage
import com.aries.chat.model.LiveSystemEvent
import com.aries.common.bean.live.LiveDetailInfo
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.cyvano.aries.AriesApplication
import com.cyvano.aries.module.fragment.main.newdiscovery.mvp.LivePresenter
import com.lantalio.net.netr.bean.BaseEntity

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveViewMode(liveId: String) : AndroidViewModel(AriesApplication.getInstance().application) {

    /**
     * This is mutable because VideoEndState can replace it with a playback's liveTaskId. Later
     * detail requests and refresh-message matching then use the new id.
     */
    var liveId = liveId

    /**
     * The presenter is created on first use; onCleared cancels it, which creates it if it was
     * never used.
     */
    internal val livePresenter by lazy {
        LivePresenter()
    }

    /**
     * Set only by a successful detail request; states check it for null to decide whether detail
     * still needs fetching.
     */
    internal var mLiveDetail: LiveDetailInfo.LiveDetail? = null

    private var mState: VideoPlayState? = null

    /**
     * The first value names the event ("onLiveDetail" or "onLivePlaybackDetail"), and the second
     * carries its payload.
     */
    val exchangeLiveData = MutableLiveData<Pair<String, Any?>>()

    /**
     * The new state is attached first, so detail already cached is replayed into it straight away.
     */
    private fun setVideoState(state: VideoPlayState) {
        mState = state
        mState?.onAttach()
        mLiveDetail?.let {
            attachLiveDetailData()
        }
    }

    /**
     * Only codes 0 to 3 are handled; any other value leaves the current state unchanged.
     */
    fun setVideoState(state: Int) {
        when (state) {
            0 -> setVideoState(VideoPrepareState(this))
            1 -> setVideoState(VideoLivingState(this))
            2 -> setVideoState(VideoEndState(this, 2))
            3 -> setVideoState(VideoEndState(this, 3))
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveSystemEvent(liveSystemEvent: LiveSystemEvent ) {
        // Only refresh messages whose target is this live id reach the state.
        if (liveSystemEvent.message is LiveRefreshMessage){
            if (liveSystemEvent.message.targetId == liveId){
                mState?.onRefreshEvent()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        livePresenter.cancel()
    }

    fun requestLiveDetail() {
        // The current state may block the request, for example while a playback lookup is still
        // running.
        if (mState?.interceptRequest() == true) {
            return
        }
        livePresenter.liveDetail(UserManager.getInstance().uid, liveId, object : OnResultListener<LiveDetailInfo> {
            override fun onResult(entity: BaseEntity<LiveDetailInfo>?) {
                // Observers are notified before the detail is cached; outcomes other than SUCCESS
                // or TOAST are ignored.
                if (entity?.rt != null && "SUCCESS" == entity.status) {
                    exchangeLiveData.value = Pair("onLiveDetail", entity.rt.resultMap)
                    mLiveDetail = entity.rt.resultMap
                    attachLiveDetailData()
                } else if (entity?.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(getApplication(), entity.message, Toast.LENGTH_SHORT)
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
