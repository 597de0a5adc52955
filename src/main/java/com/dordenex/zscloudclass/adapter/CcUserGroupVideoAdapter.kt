/*
 * Shows remote classroom video tiles in a grid, one per user, and keeps each user's video, audio
 * and whiteboard flags next to the tiles. Callers go through setVAWActiveState: for a known uid it
 * pushes only the changed flags to the bound view and the stored map; for a new uid it looks the
 * user up in mTotalClassroomMembers, appends it, then recalculates span count and tile size.
 * removeUserStream does the reverse. The order of uuidIdentityList keys must stay equal to the
 * adapter data order, because a key's index is used as the adapter position. Sizes come from the
 * RecyclerView's measured size, so stream changes should only arrive after it is laid out.
 */
package com.dordenex.zscloudclass.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dordenex.applib.util.ConvertUtils
import com.dordenex.zscloudclass.R
import com.dordenex.zscloudclass.bean.CloudClassMessageBean
import com.dordenex.zscloudclass.manager.CloudClassManager
import com.dordenex.zscloudclass.widget.CloudClassRemoteVideoView
import com.lantalio.common.util.utils.LogCatUtil

import io.agora.rtc.RtcEngine

class CcUserGroupVideoAdapter :
        BaseQuickAdapter<CloudClassMessageBean.User, BaseViewHolder>(R.layout.item_cc_user_group_video) {

    private val TAG = CcUserGroupVideoAdapter::class.java.simpleName
    // uid -> [video, audio, whiteboard] active flags, in display order
    private val uuidIdentityList = LinkedHashMap<Int, Array<Boolean?>>()
    /**
     * Source of user details for new uids; if it is null or lacks the uid, setVAWActiveState adds
     * no tile.
     */
    var mTotalClassroomMembers: Map<Int, CloudClassMessageBean.User>? = null
    /**
     * Read from recyclerView on first use and kept afterwards, so a size taken before layout, or
     * before a later resize, stays in use.
     */
    private val whRegion: Array<Int> by lazy {
        arrayOf(0, 0).also {
            it[0] = recyclerView.width
            it[1] = recyclerView.height
        }
    }
    /**
     * -1 equals MATCH_PARENT, so with one or two members each tile fills its grid cell.
     */
    private var displayWH = arrayOf(-1, -1)
    private val dividerW = ConvertUtils.dp2px(6f)
    private val offsetH = ConvertUtils.dp2px(15f)

    /**
     * Layout params are reassigned on every bind because they depend on both member count and row
     * position.
     */
    override fun convert(helper: BaseViewHolder?, item: CloudClassMessageBean.User?) {
        val rvv = helper?.itemView?.findViewById<CloudClassRemoteVideoView>(R.id.cc_rvv)
        helper?.itemView?.layoutParams = getContainerLayoutParams(helper.layoutPosition)
        rvv?.layoutParams = getItemLayoutParams(helper?.layoutPosition)
        rvv?.setRemoteInfo(item?.name, item?.portrait)
        rvv?.setGuestFlag(item?.guestRole ?: false)
        rvv?.setTeacherPublishRoleFlag(item?.teacherPublishRole ?: false)
        rvv?.setRtcEngine(rtcEngine)
        rvv?.setupRemoteVideo(
                item!!.userId,
                uuidIdentityList[item!!.userId]?.get(0) ?: false)
        rvv?.setVideoStatus(uuidIdentityList[item?.userId]?.get(0) ?: false)
        rvv?.setAudioStatus(uuidIdentityList[item?.userId]?.get(1) ?: false)
        rvv?.setWhiteboardStatus(uuidIdentityList[item?.userId]?.get(2) ?: false)
    }

    /**
     * With three members the last tile keeps the normal tile size but is centred in its full-width
     * row; with five members the bottom two tiles keep normal size and sit at the end of their
     * wider cells.
     */
    private fun getItemLayoutParams(layoutPosition: Int?): ViewGroup.LayoutParams {
        if (size == 3 && layoutPosition == 2) {
            return FrameLayout.LayoutParams(
                    displayWH[0],
                    displayWH[1]).apply { gravity = Gravity.CENTER }
        }
        if (size == 5 && (layoutPosition == 3 || layoutPosition == 4)) {
            return FrameLayout.LayoutParams(displayWH[0], displayWH[1]).apply {
                gravity = if (layoutPosition == 3) {
                    Gravity.END or Gravity.CENTER_VERTICAL
                } else {
                    Gravity.END or Gravity.CENTER_VERTICAL
                }
            }
        }
        return FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .apply { gravity = Gravity.CENTER }
    }

    private fun getContainerLayoutParams(layoutPosition: Int?): ViewGroup.LayoutParams {
        if (size == 3 && layoutPosition == 2) {
            return RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    displayWH[1])
        }
        if (size == 5 && (layoutPosition == 3 || layoutPosition == 4)) {
            // With five members the bottom two cells split the width in half, e.g. a width of 1000
            // and a divider of 18 gives (1000 - 18) / 2 = 491 each.
            return RecyclerView.LayoutParams((whRegion[0] - dividerW) / 2, displayWH[1])
        }
        return RecyclerView.LayoutParams(
                displayWH[0],
                displayWH[1])
    }

    val size
        get() = data.size

    /**
     * A null flag means leave that flag unchanged; new users get false for any null flag.
     */
    fun setVAWActiveState(uuid: Int, videoActive: Boolean?, audioActive: Boolean?, whiteBoardActive: Boolean?) {
        val index = uuidIdentityList.keys.indexOf(uuid)
        // Caps the grid at 15 users; updates to users already shown still pass.
        if (uuidIdentityList.size == 15 && index == -1) {
            LogCatUtil.DLog(TAG, "UserStream is full, return")
            return
        }
        if (index != -1) {
            // The view is null when the row is not currently bound; the stored flag is still
            // updated and convert applies it on the next bind.
            val vh = getVideoViewByUuid(index)
            if (videoActive != null && uuidIdentityList[uuid]?.get(0) != videoActive) {
                vh?.setupRemoteVideo(uuid, videoActive)
                uuidIdentityList[uuid]?.set(0, videoActive)
            }
            if (audioActive != null && uuidIdentityList[uuid]?.get(1) != audioActive) {
                vh?.setAudioStatus(audioActive)
                uuidIdentityList[uuid]?.set(1, audioActive)
            }
            if (whiteBoardActive != null && uuidIdentityList[uuid]?.get(2) != whiteBoardActive) {
                vh?.setWhiteboardStatus(whiteBoardActive)
                uuidIdentityList[uuid]?.set(2, whiteBoardActive)
            }
        } else {
            val userInfo = getUserInfoByUuid(uuid)
            if (userInfo != null) {
                uuidIdentityList[uuid] = arrayOf(videoActive ?: false, audioActive
                        ?: false, whiteBoardActive ?: false)
                addData(userInfo)
                reviseLayoutManagerSpanCount()
                reviseItemWidthHeight()
            }
        }
        // For the local user, the video flag also mutes or unmutes the locally published stream.
        if (videoActive != null && CloudClassManager.localUid?.let { uuid == it } == true) {
            rtcEngine?.muteLocalVideoStream(!videoActive)
        }
    }

    private fun getUserInfoByUuid(uuid: Int): CloudClassMessageBean.User? {
        return mTotalClassroomMembers?.get(uuid)
    }

    private fun reviseLayoutManagerSpanCount() {
        if (size == 0) return
        val lm = (recyclerView.layoutManager as GridLayoutManager)
        when (size) {
            1 -> lm.spanCount = 1
            2, 3, 4 -> lm.spanCount = 2
            else -> lm.spanCount = 3
        }
    }

    private fun reviseItemWidthHeight() {
        if (size == 0) {
            displayWH = arrayOf(-1, -1)
            return
        }
        val tempWH = displayWH
        // Example with a 1000x600 region and a divider of 18: 3-4 members give (491, 291); 5-6
        // give (321, 291); 7 or more give width 321 and a 16:9 height of 180.
        displayWH = when (size) {
            0, 1, 2 -> arrayOf(-1, -1)
            3, 4 -> {
                arrayOf((whRegion[0] - dividerW) / 2, (whRegion[1] - dividerW) / 2)
            }
            5, 6 -> {
                arrayOf((whRegion[0] - dividerW * 2) / 3, (whRegion[1] - dividerW) / 2)
            }
            else -> resolveDimensionRatio((whRegion[0] - dividerW * 2) / 3, (whRegion[1] - dividerW * 2 - offsetH) / 2)
        }
        // Rows are also rebound at 3, 4, 5 and 6 members. At these counts, position-specific params
        // change even when displayWH stays the same.
        if (tempWH[0] != displayWH[0] || tempWH[1] != displayWH[1]
                || size == 3 || size == 6 || size == 4 || size == 5) {
            // Rebinding all rows makes convert apply the new sizes and position-specific params.
            notifyItemRangeChanged(0, size)
        }
    }

    // Height follows a 16:9 ratio of the given width
    private fun resolveDimensionRatio(w: Int, h: Int): Array<Int> {
        return arrayOf(w, (w.toFloat() / 16 * 9).toInt())
    }

    /**
     * Takes the row position, not the uid.
     */
    private fun getVideoViewByUuid(indexOf: Int): CloudClassRemoteVideoView? {
        return recyclerView.findViewHolderForLayoutPosition(indexOf)?.itemView?.findViewById(R.id.cc_rvv)
    }

    fun removeUserStream(uuid: Int) {
        val index = uuidIdentityList.keys.indexOf(uuid)
        if (index == -1) return
        uuidIdentityList.remove(uuid)
        // The same index is valid here because map keys and adapter data share one order.
        remove(index)
        reviseLayoutManagerSpanCount()
        reviseItemWidthHeight()
    }

    /**
     * True when the uid already has a tile.
     */
    fun ensureUserStream(uuid: Int): Boolean {
        return uuidIdentityList.keys.indexOf(uuid) > -1
    }

    var rtcEngine: RtcEngine? = null

    /**
     * With three members the third item takes both spans so it fills the bottom row alone.
     */
    val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int) = if (size == 3 && position == 2) 2 else 1
    }

}
