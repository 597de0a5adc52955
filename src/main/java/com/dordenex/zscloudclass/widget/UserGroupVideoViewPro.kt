/*
 * Shows a grid of per-user video tiles for a classroom group by wrapping a single RecyclerView
 * driven by CcUserGroupVideoAdapter. Callers pass the member map, the RTC engine and per-user
 * video, audio and whiteboard state changes, and each change goes through the adapter. After every
 * change the view re-checks the adapter's item count and hides itself while the grid is empty. The
 * view measures and lays out the RecyclerView itself, at full width and at the RecyclerView's own
 * measured height.
 */
package com.dordenex.zscloudclass.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.common.decoration.SpacesItemDecoration
import com.dordenex.applib.util.ConvertUtils
import com.dordenex.zscloudclass.adapter.CcUserGroupVideoAdapter
import com.dordenex.zscloudclass.bean.CloudClassMessageBean
import io.agora.rtc.RtcEngine

class UserGroupVideoViewPro : ViewGroup {

    private val TAG = UserGroupVideoViewPro::class.simpleName.toString()

    /**
     * Each assignment is passed on to the adapter before the field is stored, so the engine the
     * tiles render with always matches this property.
     */
    var rtcEngine: RtcEngine? = null
        set(value) {
            ccUserGroupVideoAdapter?.rtcEngine = value;
            field = value
        }

    private var recyclerView: RecyclerView? = null
    private var gridLayoutManager: GridLayoutManager? = null
    private var ccUserGroupVideoAdapter: CcUserGroupVideoAdapter? = null;

    var mContentChangeListener: OnUserGroupContentChangeListener? = null;

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int = 0, defStyleRes: Int = 0) : super(
        context,
        attributeSet,
        defStyleAttr,
        defStyleRes
    ) {
        // The RecyclerView and adapter are built here, so every setter below can reach the adapter
        // once construction is done.
        initView()
    }

    private fun initView() {
        recyclerView = RecyclerView(context)
        // The base span count is 1; how many spans each tile takes comes from the adapter's own
        // lookup, attached on the next line.
        gridLayoutManager = GridLayoutManager(context, 1)
        ccUserGroupVideoAdapter = CcUserGroupVideoAdapter()
        gridLayoutManager?.spanSizeLookup = ccUserGroupVideoAdapter?.spanSizeLookup;
        recyclerView?.layoutManager = gridLayoutManager;
        recyclerView?.setBackgroundColor(Color.parseColor("#111111"))
        val decoration = SpacesItemDecoration(ConvertUtils.dp2px(6f), ConvertUtils.dp2px(6f), 0, 1)
        recyclerView?.addItemDecoration(decoration);
        // With no item animator, state updates redraw tiles in place instead of running change
        // animations.
        recyclerView?.itemAnimator = null;
        ccUserGroupVideoAdapter?.bindToRecyclerView(recyclerView)
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setClassMembersList(totalClassroomMembers: MutableMap<Int, CloudClassMessageBean.User>) {
        ccUserGroupVideoAdapter?.mTotalClassroomMembers = totalClassroomMembers
    }

    /**
     * The three status setters first ask the adapter to ensure a stream for the user and drop the
     * update when it reports false. Each one passes only its own flag and null for the other two.
     */
    fun setWhiteboardStatus(uuid: Int, active: Boolean) {
        if (!ensureUserStream(uuid)) {
            return;
        }
        ccUserGroupVideoAdapter?.setVAWActiveState(uuid, null, null, active);
        ensureVisibilityState()
    }

    fun setVideoStatus(uuid: Int, active: Boolean) {
        if (!ensureUserStream(uuid)) {
            return;
        }
        ccUserGroupVideoAdapter?.setVAWActiveState(uuid, active, null, null);
        ensureVisibilityState()
    }

    fun setAudioStatus(uuid: Int, active: Boolean) {
        if (!ensureUserStream(uuid)) {
            return;
        }
        ccUserGroupVideoAdapter?.setVAWActiveState(uuid, null, active, null);
        ensureVisibilityState()
    }

    /**
     * Unlike the single-flag setters, this sets all three flags at once and skips the
     * ensureUserStream check.
     */
    fun setVAWActiveState(uuid: Int, videoActive: Boolean, audioActive: Boolean, whiteBoardActive: Boolean) {
        ccUserGroupVideoAdapter?.setVAWActiveState(uuid, videoActive, audioActive, whiteBoardActive);
        ensureVisibilityState()
    }

    fun removeUserStream(uuid: Int) {
        ccUserGroupVideoAdapter?.removeUserStream(uuid)
        ensureVisibilityState()
    }

    /**
     * Hidden rather than gone: the view keeps its space in the parent while the adapter holds zero
     * items.
     */
    private fun ensureVisibilityState() {
        visibility = if (ccUserGroupVideoAdapter?.size == 0)
            View.INVISIBLE
        else
            View.VISIBLE;
    }

    fun ensureUserStream(uuid: Int): Boolean {
        // Returns false when there is no adapter, which makes the status setters skip the update.
        return this.ccUserGroupVideoAdapter?.ensureUserStream(uuid) ?: false;
    }

    fun destroy() {
        // Clears the adapter's data and hides the view, so a later showAllSurfaceView stays
        // invisible until new streams are added.
        ccUserGroupVideoAdapter?.setNewData(null);
        visibility = View.INVISIBLE;
    }


    fun hideAllSurfaceView() {
        // Hides the whole group without touching the adapter's data.
        this.visibility = View.INVISIBLE;
    }

    fun showAllSurfaceView() {
        // Visibility is restored from the item count, so an empty group stays hidden.
        ensureVisibilityState()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The RecyclerView gets the same specs as this view, and its measured height is then used
        // in onLayout.
        recyclerView?.measure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Placed at the top-left corner with this view's width (r - l); the height falls back to 0
        // when there is no RecyclerView.
        recyclerView?.layout(0, 0, r - l, recyclerView?.measuredHeight ?: 0)
    }

    public interface OnUserGroupContentChangeListener {
        public fun onChildViewChanged(hasChild: Boolean)
    }
}
