/*
 * Shows each user's video tile in a grid whose span count and cell size depend on how many users
 * are shown. Callers push each user's video, audio and whiteboard flags through setVAWActiveState.
 * A new user is looked up in mTotalClassroomMembers and appended to both the adapter data and
 * uuidIdentityList, and then the span count and cell size are recomputed. The key order of
 * uuidIdentityList is used as the adapter position, so data changed outside setVAWActiveState and
 * removeUserStream would put the two out of step. convert reads the stored flags back whenever a
 * tile is bound.
 */
package com.dordenex.tcc.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.trtc.TRTCCloud
import com.dordenex.applib.util.ConvertUtils
import com.dordenex.tcc.R
import com.dordenex.tcc.bean.CloudClassMessageBean
import com.dordenex.tcc.manager.CloudClassManager
import com.dordenex.tcc.widget.CloudClassRemoteVideoView
import com.lantalio.common.util.utils.LogCatUtil

class CcUserGroupVideoAdapter :
    BaseQuickAdapter<CloudClassMessageBean.User, BaseViewHolder>(R.layout.tcc_item_cc_user_group_video) {

    private val TAG = CcUserGroupVideoAdapter::class.simpleName.toString()

    /**
     * Handed to every tile on bind and used to mute or unmute the local user's own streams.
     */
    var rtcEngine: TRTCCloud? = null

    //<userId, Boolean[video状态, audio状态, 按钮状态白板]>
    private val uuidIdentityList = LinkedHashMap<Int, Array<Boolean?>>()

    /**
     * Source of user details for setVAWActiveState; while it is null, no new user can be added.
     */
    var mTotalClassroomMembers: Map<Int, CloudClassMessageBean.User>? = null

    //recyclerview宽高
    private val whRegion by lazy {
        // Read once on first use and kept, so the list must already be laid out by then, and later
        // size changes are not picked up.
        arrayOf(recyclerView.width, recyclerView.height)
    }

    /**
     * Current cell width and height in pixels, recomputed only by reviseItemWidthHeight.
     */
    private var displayWH = arrayOf(-1, -1)

    /**
     * Gap between neighbouring cells, subtracted from the list width or height before it is split.
     */
    private val dividerW = ConvertUtils.dp2px(6f)

    private val offsetH = ConvertUtils.dp2px(15f)


    override fun convert(helper: BaseViewHolder?, item: CloudClassMessageBean.User?) {

        val cc = helper?.itemView?.findViewById<CloudClassRemoteVideoView >(R.id.cc_rvv)

        helper?.itemView?.run {
            // Layout params are rebuilt on every bind because they depend on the current size and
            // position, so a recycled holder does not keep an earlier shape.
            layoutParams = getContainerLayoutParams(helper.layoutPosition)
        }
        //fl
        cc?.layoutParams = getItemLayoutParams(helper?.layoutPosition)

        cc?.setRemoteInfo(item?.name, item?.portrait, item?.userId)
        cc?.setGuestFlag(item?.guestRole == true)
        cc?.setTeacherFlag(item?.userRole == 1)
        cc?.setTeacherPublishRoleFlag(item?.teacherPublishRole == true)
        cc?.setRtcEngine(rtcEngine)

        // The video state defaults to false when the user has no entry, and userId is asserted
        // non-null, so a null item throws here.
        cc?.setupRemoteVideo(item?.userId!!, uuidIdentityList[item.userId]?.get(0) ?: false)
        cc?.setVideoStatus(uuidIdentityList[item?.userId]?.get(0) ?: false)
        cc?.setAudioStatus(uuidIdentityList[item?.userId]?.get(1) ?: false)
        cc?.setWhiteboardStatus(uuidIdentityList[item?.userId]?.get(2) ?: false)

    }

    /**
     * 获取控件布局参数
     * size==3 时第三个居中，size==5 时最后两个靠右
     */
    private fun getItemLayoutParams(layoutPosition: Int?): ViewGroup.LayoutParams {
        return if (size == 3 && layoutPosition == 2) {
            FrameLayout.LayoutParams(displayWH[0], displayWH[1]).apply {
                gravity = Gravity.CENTER
            }
        } else if (size == 5 && (layoutPosition == 3 || layoutPosition == 4)) {
            // In a five-tile grid, positions 3 and 4 sit in half-width containers, and the
            // third-width cell is pushed to each container's end edge.
            FrameLayout.LayoutParams(displayWH[0], displayWH[1]).apply {
                gravity = Gravity.END or Gravity.CENTER_VERTICAL
            }
        } else {
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                gravity = Gravity.CENTER
            }
        }
    }

    private fun getContainerLayoutParams(layoutPosition: Int?): ViewGroup.LayoutParams {
        return if (size == 3 && layoutPosition == 2) {
            // Uses the full row width, matching the two spans that spanSizeLookup gives this item.
            RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, displayWH[1])
        } else if (size == 5 && (layoutPosition == 3 || layoutPosition == 4)) {
            // Example: with a 1080 px list and an 18 px divider, each of the last two containers
            // is (1080 - 18) / 2 = 531 px wide.
            RecyclerView.LayoutParams((whRegion[0] - dividerW) / 2, displayWH[1])
        } else RecyclerView.LayoutParams(displayWH[0], displayWH[1])
    }

    val size: Int
        get() = data.size


    fun setVAWActiveState(
        uuid: Int,
        videoActive: Boolean?,
        audioActive: Boolean?,
        whiteBoardActive: Boolean?
    ) {

        val indexOf = uuidIdentityList.keys.indexOf(uuid)

        // Holds at most 15 tiles. A new user past that cap is dropped before the local mute step
        // runs, while users who are already shown still update.
        if (uuidIdentityList.size == 15 && indexOf == -1) {
            LogCatUtil.DLog(TAG + "-tcc", "UserStream is full, return")
            return
        }

        if (indexOf != -1) {
            val videoView = getVideoViewByUuid(indexOf)
            // Only flags that are non-null and differ from the stored value are applied. The view
            // is null when the tile is not laid out, but the map still records the value for the
            // next convert.
            if (videoActive != null && uuidIdentityList[uuid]?.get(0) != videoActive) {
                videoView?.setupRemoteVideo(uuid, videoActive)
                uuidIdentityList[uuid]?.set(0, videoActive)
            }
            if (audioActive != null && uuidIdentityList[uuid]?.get(1) != audioActive) {
                videoView?.setAudioStatus(audioActive)
                uuidIdentityList[uuid]?.set(1, audioActive)
            }
            if (whiteBoardActive != null && uuidIdentityList[uuid]?.get(2) != whiteBoardActive) {
                videoView?.setWhiteboardStatus(whiteBoardActive)
                uuidIdentityList[uuid]?.set(2, whiteBoardActive)
            }
        } else {
            // Users missing from mTotalClassroomMembers are not added, yet the local mute step
            // below still runs for them.
            getUserInfoByUuid(uuid)?.let {
                uuidIdentityList[uuid] =
                    arrayOf(videoActive ?: false, audioActive ?: false, whiteBoardActive ?: false)
                addData(it)
                //调整 span
                reviseLayoutManagerSpanCount()
                reviseItemWidthHeight()
            }
        }

        //恢复自己的音视频 保存本地状态
        if (videoActive != null && CloudClassManager.localUid == uuid) rtcEngine?.muteLocalVideo(
            0,
            !videoActive
        )
        // Applies only to the local user: a true flag unmutes and false mutes, whether the tile
        // was added or updated.
        if (audioActive != null && CloudClassManager.localUid == uuid) rtcEngine?.muteLocalAudio(
            !audioActive
        )

    }

    private fun getUserInfoByUuid(uuid: Int): CloudClassMessageBean.User? {
        return mTotalClassroomMembers?.get(uuid)
    }

    //调整 span
    private fun reviseLayoutManagerSpanCount() {
        if (size == 0) return
        // Throws if the list uses any layout manager other than GridLayoutManager.
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        // One tile uses one column, two to four tiles use two columns, and five or more use three.
        when (size) {
            1 -> {
                layoutManager.spanCount = 1
            }
            2, 3, 4 -> {
                layoutManager.spanCount = 2
            }
            else -> {
                layoutManager.spanCount = 3
            }
        }
    }

    //调整itemView的宽高
    private fun reviseItemWidthHeight() {
        if (size == 0) {
            displayWH = arrayOf(-1, -1)
            return
        }
        val temp = displayWH
        // Example with a 1080x600 list and an 18 px divider: four tiles give (531, 291), and six
        // give ((1080 - 36) / 3, 291) = (348, 291).
        displayWH = when (size) {
            // -1 match_parent
            0, 1, 2 -> arrayOf(-1, -1)
            3, 4 -> arrayOf(
                (whRegion[0] - dividerW) / 2,
                (whRegion[1] - dividerW) / 2
            )
            5, 6 -> arrayOf(
                (whRegion[0] - 2 * dividerW) / 3,
                (whRegion[1] - dividerW) / 2
            )
            else -> resolveDimensionRatio(
                (whRegion[0] - 2 * dividerW) / 3,
                (whRegion[1] - 2 * dividerW - offsetH) / 2,
            )
        }
        // Sizes 3 to 6 always rebind, because position-specific params (size 3's wide third item,
        // size 5's last two) must be reset even when the cell size is unchanged.
        if (
            temp[0] != displayWH[0] ||
            temp[1] != displayWH[1] ||
            size == 3 ||
            size == 6 ||
            size == 4 ||
            size == 5
        )
            // Rebinds every item so that convert applies the new layout params.
            notifyItemRangeChanged(0, size)
    }

    /**
     * 16:9
     */
    private fun resolveDimensionRatio(width: Int, height: Int): Array<Int> {
        // The height is the width scaled by 9/16 and truncated, so a width of 348 gives 195.
        return arrayOf(width, (width / 16f * 9).toInt())
    }

    private fun getVideoViewByUuid(indexOf: Int): CloudClassRemoteVideoView? {
        // Returns null when no holder is laid out at that position.
        return recyclerView.findViewHolderForLayoutPosition(indexOf)?.itemView?.findViewById(R.id.cc_rvv)
    }

    fun removeUserStream(uuid: Int) {
        val indexOf = uuidIdentityList.keys.indexOf(uuid)
        if (indexOf == -1) return
        uuidIdentityList.remove(uuid)
        // The map entry and the adapter item are removed at the same index, which keeps the two
        // aligned.
        remove(indexOf)
        reviseLayoutManagerSpanCount()
        reviseItemWidthHeight()

        CloudClassRemoteVideoView.removeSelect(uuid)
    }

    fun ensureUserStream(uuid: Int) = uuidIdentityList.keys.indexOf(uuid) > -1

    /**
     * size==3 时第三个占两格
     */
    val spanSizeLookup: GridLayoutManager.SpanSizeLookup =

        object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With span count 2, the third of three tiles fills the whole second row.
                if (size == 3) {
                    return if (position == 2) {
                        2
                    } else {
                        1
                    }
                }
                return 1;
            }
        }
}
