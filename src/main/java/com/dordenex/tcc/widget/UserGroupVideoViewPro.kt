/*
 * Shows user video tiles as a grid inside one RecyclerView that fills this view. The video, audio
 * and whiteboard flags for each user, the member map and the RTC engine are all forwarded to
 * CcUserGroupVideoAdapter, which holds the tile state. After each change the view recomputes its
 * own visibility and hides itself while the adapter reports a size of zero. The single-flag
 * setters first call ensureUserStream and skip the update when it returns false.
 */
package com.dordenex.tcc.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aries.common.decoration.SpacesItemDecoration
import com.tencent.trtc.TRTCCloud
import com.dordenex.applib.util.ConvertUtils
import com.dordenex.tcc.adapter.CcUserGroupVideoAdapter
import com.dordenex.tcc.bean.CloudClassMessageBean

class UserGroupVideoViewPro @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0) : ViewGroup(context, attributeSet, defStyleAttr, defStyleRes) {

    private val TAG = UserGroupVideoViewPro::class.simpleName.toString()

    /**
     * Kept next to the adapter's copy so that getRtcEngine returns the last value set.
     */
    private var rtcEngine: TRTCCloud? = null
    private var gridLayoutManager: GridLayoutManager? = null
    private var ccUserGroupVideoAdapter: CcUserGroupVideoAdapter? = null
    private var recyclerView: RecyclerView? = null

    var mContentChangeListener: OnUserGroupContentChangeListener? = null

    init {
        initView()
    }

    fun getRtcEngine(): TRTCCloud? {
        return rtcEngine
    }

    fun setRtcEngine(value: TRTCCloud?) {
        // The adapter is created in init, so it is already present and gets the engine on every
        // call.
        ccUserGroupVideoAdapter?.rtcEngine = value

        this.rtcEngine = value
    }

    private fun initView() {
        recyclerView = RecyclerView(context)

        // Sets a span count of 1; the adapter's spanSizeLookup supplies the span size for each
        // position.
        gridLayoutManager = GridLayoutManager(context, 1)
        ccUserGroupVideoAdapter = CcUserGroupVideoAdapter()
        gridLayoutManager?.spanSizeLookup = ccUserGroupVideoAdapter?.spanSizeLookup
        recyclerView?.layoutManager = gridLayoutManager
        recyclerView?.setBackgroundColor(Color.parseColor("#111111"))
        recyclerView?.addItemDecoration(
            SpacesItemDecoration(
                ConvertUtils.dp2px(6f),
                ConvertUtils.dp2px(6f),
                0, 1
            )
        )

        // With no item animator, state updates redraw tiles in place without change animations.
        recyclerView?.itemAnimator = null

        ccUserGroupVideoAdapter?.bindToRecyclerView(recyclerView)

        addView(recyclerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun setClassMembersList(totalClassroomMembers: Map<Int, CloudClassMessageBean.User>) {
        ccUserGroupVideoAdapter?.mTotalClassroomMembers = totalClassroomMembers
    }

    fun setWhiteboardStatus(uuid: Int, active: Boolean) {
        // Returns without touching the adapter when ensureUserStream is false, so the flag is
        // applied only to a user the adapter accepts.
        if (!ensureUserStream(uuid)) {
            return
        }

        ccUserGroupVideoAdapter?.setVAWActiveState(uuid, null, null, active)
        ensureVisibilityState()
    }

    fun setVideoStatus(uuid: Int, active: Boolean) {
        if (!ensureUserStream(uuid)) {
            return
        }

        ccUserGroupVideoAdapter?.setVAWActiveState(uuid, active, null, null)
        ensureVisibilityState()
    }

    fun setAudioStatus(uuid: Int, active: Boolean) {
        if (!ensureUserStream(uuid)) {
            return
        }

        ccUserGroupVideoAdapter?.setVAWActiveState(uuid, null, active, null)
        ensureVisibilityState()
    }

    fun setVAWActiveState(uuid: Int, videoActive: Boolean, audioActive: Boolean, whiteBoardActive: Boolean) {
        // Unlike the single-flag setters, this passes all three flags without calling
        // ensureUserStream first.
        ccUserGroupVideoAdapter?.setVAWActiveState(uuid, videoActive, audioActive, whiteBoardActive)
        ensureVisibilityState()
    }

    fun removeUserStream(uuid: Int) {
        ccUserGroupVideoAdapter?.removeUserStream(uuid)
        ensureVisibilityState()
    }

    private fun ensureVisibilityState() {
        // A null adapter gives a null size, which is not 0, so the view stays VISIBLE; only an
        // adapter size of exactly 0 hides it.
        val visibility: Int = if (ccUserGroupVideoAdapter?.size == 0) INVISIBLE else VISIBLE
        setVisibility(visibility)
    }

    fun ensureUserStream(uuid: Int): Boolean {
        // Returns false when there is no adapter, which makes the status setters return early.
        return ccUserGroupVideoAdapter?.ensureUserStream(uuid) ?: false
    }

    fun destroy() {
        // Passes null data to the adapter and hides the view without checking the size.
        ccUserGroupVideoAdapter?.setNewData(null)
        setVisibility(INVISIBLE)
    }

    public fun hideAllSurfaceView() {
        setVisibility(INVISIBLE)
    }

    public fun showAllSurfaceView() {
        // Does not force VISIBLE: with no tiles the view stays INVISIBLE.
        ensureVisibilityState()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The child is measured with this view's own specs, so it can take the same size.
        recyclerView?.measure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        recyclerView?.let {
            // The child's top is pinned at 0 and its height is the measured one. Its left and
            // right edges span this view's width from its own left edge.
            it.layout(0, 0, r - l, it.measuredHeight)
        }
    }

    interface OnUserGroupContentChangeListener {
        fun onChildViewChanged(hasChild: Boolean)
    }
}
