/*
 * Tiles up to four remote video views in a grid. renderUserStream creates or updates a
 * CloudClassRemoteVideoView for each user id and fills in the name and portrait from the member
 * list, and removeUserStream takes the view away. uuidIdentityList holds the ids in the same order
 * as the children, so an id's index in the list is its child index. onMeasure and onLayout split
 * the area according to the child count. Each measure pass also sets the background and tells the
 * listener whether any view is present.
 */
package com.dordenex.zscloudclass.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.core.view.children

import com.dordenex.zscloudclass.R
import com.dordenex.zscloudclass.bean.CloudClassMessageBean
import com.dordenex.zscloudclass.manager.CloudClassManager
import com.lantalio.common.util.utils.LogCatUtil

import io.agora.rtc.RtcEngine

/**
 * renderUserStream refuses a fifth distinct id, so the measure and layout code below handles only
 * one to four children.
 */
@Deprecated(message = "because we want add or remove users not limited in quantity,so use UserGroupVideoViewPro")
class UserGroupVideoView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : ViewGroup(context, attrs, defStyleAttr, defStyleRes) {

    private val TAG = UserGroupVideoView::class.java.simpleName

    /**
     * Must be set before renderUserStream adds a new id, because the member lookup there
     * dereferences it with !!.
     */
    private var mTotalClassroomMembers: List<CloudClassMessageBean.User>? = null

    fun setClassMembersList(totalClassroomMembers: List<CloudClassMessageBean.User>) {
        this.mTotalClassroomMembers = totalClassroomMembers
    }

    /**
     * Handed to each new video view and used to mute the local stream, so it should be assigned
     * before any stream is rendered.
     */
    var rtcEngine: RtcEngine? = null

    interface OnUserGroupContentChangeListener {
        fun onChildViewChanged(hasChild: Boolean)
    }

    /**
     * Called on every measure pass, so it can fire many times in a row with the same value.
     */
    var mContentChangeListener: OnUserGroupContentChangeListener? = null

    /**
     * Kept in step with the child order by renderUserStream and removeUserStream, so the index
     * returned by indexOf can be passed straight to getChildAt or removeViewAt.
     */
    private val uuidIdentityList = mutableListOf<Int>()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Paints a dark fill while video is shown and stays transparent when the view is empty.
        if (childCount > 0) {
            setBackgroundColor(Color.parseColor("#191F24"))
        } else {
            setBackgroundColor(resources.getColor(R.color.transparent))
        }

        mContentChangeListener?.onChildViewChanged(childCount > 0)

        // For a 1000×600 view, two children get 500×600 each, while three or four get 500×300
        // each. With zero children nothing is measured.
        when (childCount) {
            1 -> {
                val child = getChildAt(0)
                child.measure(
                    MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
                )
            }
            2 -> {
                children.forEach {
                    it.measure(
                        MeasureSpec.makeMeasureSpec(measuredWidth / 2, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
                    )
                }
            }
            3, 4 -> {
                children.forEach {
                    it.measure(
                        MeasureSpec.makeMeasureSpec(measuredWidth / 2, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(measuredHeight / 2, MeasureSpec.EXACTLY)
                    )
                }
            }
        }
    }

    fun renderUserStream(uuid: Int, hasVideoPublished: Boolean) {
        val index = uuidIdentityList.indexOf(uuid)
        // The full check applies only to unknown ids, so a known id can still be updated while
        // four views are shown.
        if (uuidIdentityList.size == 4 && index == -1) {
            LogCatUtil.DLog(TAG, "UserStream is full, return")
            return
        }
        if (index != -1) {
            val view = getChildAt(index)
            if (view is CloudClassRemoteVideoView) {
                view.setupRemoteVideo(uuid, hasVideoPublished)
            }
        } else {
            val remoteVideoView = CloudClassRemoteVideoView(context)
            remoteVideoView.layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT)
            // Looks up the member whose userId matches; if none matches, the view is added without
            // a name or portrait.
            for (i in mTotalClassroomMembers!!.indices) {
                if (mTotalClassroomMembers?.get(i) != null) {
                    val remoteJoinUser = mTotalClassroomMembers!![i]
                    val joinUuid = remoteJoinUser.userId
                    if (uuid == joinUuid) {
                        remoteVideoView.setRemoteInfo(mTotalClassroomMembers?.get(i)?.name,
                                mTotalClassroomMembers?.get(i)?.portrait)
                        break
                    }
                }
            }
            remoteVideoView.setRtcEngine(rtcEngine)
            remoteVideoView.setupRemoteVideo(uuid, hasVideoPublished)
            // The id and the view are appended together, which keeps the list index equal to the
            // child index.
            uuidIdentityList.add(uuid)
            addView(remoteVideoView)
        }

        // Runs for both new and existing views. If the id is the local user's, the outgoing video
        // is muted whenever hasVideoPublished is false and unmuted otherwise.
        val localUid = CloudClassManager.localUid
        if (localUid != null) {
            if (uuid == localUid) {
                rtcEngine?.muteLocalVideoStream(!hasVideoPublished)
            }
        }
    }

    fun removeUserStream(uuid: Int) {
        val index = uuidIdentityList.indexOf(uuid)
        if (index == -1) {
            return
        }
        // Removing from both the list and the children at the same index shifts the later entries
        // of each down by one, so the two stay aligned.
        uuidIdentityList.removeAt(index)
        removeViewAt(index)
    }

    /**
     * True only for ids that currently have a view in this group.
     */
    fun ensureUserStream(uuid: Int): Boolean {
        return uuidIdentityList.indexOf(uuid) > -1
    }

    fun destroy() {
        removeAllViews()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        when (childCount) {
            1 -> {
                val child = getChildAt(0)
                child.layout(0, 0, measuredWidth, measuredHeight)
            }
            // With a width of 1000, the two children span 0–500 and 500–1000, each at full height.
            2 -> {
                getChildAt(0).layout(0, 0, measuredWidth / 2, measuredHeight)
                getChildAt(1).layout(measuredWidth / 2, 0, measuredWidth, measuredHeight)
            }
            3 -> {
                getChildAt(0).layout(0, 0, measuredWidth / 2, measuredHeight / 2)
                getChildAt(1).layout(measuredWidth / 2, 0, measuredWidth, measuredHeight / 2)
                // the third view is centred in the bottom row
                getChildAt(2).layout(measuredWidth / 4, measuredHeight / 2, measuredWidth * 3 / 4, measuredHeight)
            }
            // Fills a 2×2 grid in row-major order, which follows the order in which the views were
            // added.
            4 -> {
                getChildAt(0).layout(0, 0, measuredWidth / 2, measuredHeight / 2)
                getChildAt(1).layout(measuredWidth / 2, 0, measuredWidth, measuredHeight / 2)
                getChildAt(2).layout(0, measuredHeight / 2, measuredWidth / 2, measuredHeight)
                getChildAt(3).layout(measuredWidth / 2, measuredHeight / 2, measuredWidth, measuredHeight)
            }
        }
    }

    /**
     * Passes false to hideRemoteVideoView on every CloudClassRemoteVideoView child and skips any
     * other view; showAllSurfaceView does the same but passes true.
     */
    fun hideAllSurfaceView() {
        val childCount = childCount
        for (child in 0 until childCount) {
            val childAt = getChildAt(child)
            if (childAt is CloudClassRemoteVideoView) {
                (getChildAt(child) as CloudClassRemoteVideoView).hideRemoteVideoView(false)
            }
        }
    }

    fun showAllSurfaceView() {
        val childCount = childCount
        for (child in 0 until childCount) {
            val childAt = getChildAt(child)
            if (childAt is CloudClassRemoteVideoView) {
                (getChildAt(child) as CloudClassRemoteVideoView).hideRemoteVideoView(true)
            }
        }
    }

}
