/*
 * Plays a remote screen-share stream from a TRTCCloud engine and switches between an inset layout
 * and a full-screen layout. bindRtcEngineAndPushUserId stores the engine and the sharing user's
 * id. startScreenShare then attaches the renderer, starts the remote view for that id and shows
 * the group. endScreenShare returns to the inset layout, detaches the renderer and hides the
 * group. Whether the view is full screen is held only in paddingTop: a value above 0 means inset,
 * and 0 means full screen. mClickListener is told about the mode through onFullScreenClick when it
 * is toggled, on endScreenShare, and on every visibility change.
 */
package com.dordenex.tcc.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener
import com.aries.common.util.DensityUtil
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.dordenex.applib.util.ThreadUtils
import com.dordenex.tcc.R
import com.dordenex.tcc.listener.CCPlayerViewClickListener

class CcScreenShareViewGroup @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private var screenPushUserId: Int? = null
    private var mRtcEngine: TRTCCloud? = null
    /**
     * Created once on first use and reused for every share. After endScreenShare empties the
     * container, it is added back.
     */
    private val rendererView by lazy { TXCloudVideoView(context) }
    var mClickListener: com.dordenex.tcc.listener.CCPlayerViewClickListener? = null

    fun destroy() {

    }

    /**
     * Both fields are set inside ThreadUtils.runOnUiThread. startScreenShare should therefore run
     * on the UI thread after this call.
     */
    fun bindRtcEngineAndPushUserId(rtcEngine: TRTCCloud?, pushUserId: Int?) {
        ThreadUtils.runOnUiThread {
            this.mRtcEngine = rtcEngine
            this.screenPushUserId = pushUserId
        }
    }

    private fun initPlayer() {
        val video_container = findViewById<FrameLayout>(R.id.video_container)
        // A non-empty container already holds the renderer, so it is added only once until
        // endScreenShare clears the container; the stream below is still bound.
        if (video_container.childCount == 0) findViewById<FrameLayout>(R.id.video_container).addView(
            rendererView,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT).apply {
                gravity = Gravity.CENTER
            }
        )

        // With no user id, the renderer is added but no stream starts.
        if (screenPushUserId != null) {
            // The integer user id is passed to TRTC as its string form. The call targets the main
            // (BIG) stream.
            mRtcEngine?.startRemoteView(
                screenPushUserId.toString(),
                TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG,
                rendererView
            )
            val params = TRTCCloudDef.TRTCRenderParams()
            // FIT shows the whole shared frame while keeping its aspect ratio.
            params.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT
            mRtcEngine?.setRemoteRenderParams(
                screenPushUserId.toString(),
                TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG,
                params
            )
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_cc_screen_share, this)

        initListener()
    }

    private fun initListener() {
        // Inset layout: 60dp of padding at the top and bottom and 160dp on the right. Full-screen
        // layout removes all padding.
        val pt = DensityUtil.dip2px(60f)
        val pr = DensityUtil.dip2px(160f)
        setPadding(0, pt, pr, pt)

        findViewById<ImageView>(R.id.ic_screen).setOnClickListener(object :
            BGAOnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // paddingTop is the mode flag. For example, with top padding of 60dp (greater than
                // 0) a click switches to full screen and reports true; with 0 it restores the
                // insets and reports false.
                if (paddingTop > 0) {
                    setPadding(0, 0, 0, 0)
                    findViewById<ImageView>(R.id.ic_screen).setImageResource(R.drawable.ic_video_collapse)
                    mClickListener?.onFullScreenClick(true)
                } else {
                    setPadding(0, pt, pr, pt)
                    findViewById<ImageView>(R.id.ic_screen).setImageResource(R.drawable.ic_video_extend)
                    mClickListener?.onFullScreenClick(false)
                }
            }
        })
    }

    fun startScreenShare() {
        // The renderer is attached and the stream started before the group becomes visible.
        initPlayer()
        setVisibility(VISIBLE)
    }

    fun endScreenShare() {
        // A share that ends in full screen first returns to the inset layout and reports false, so
        // the caller's layout resets.
        if (paddingTop == 0) {
            val pt = DensityUtil.dip2px(60f)
            val pr = DensityUtil.dip2px(160f)
            setPadding(0,pt, pr, pt)
            findViewById<ImageView>(R.id.ic_screen).setImageResource(R.drawable.ic_video_extend)
            mClickListener?.onFullScreenClick(false)
        }
        // Removing the renderer lets the next initPlayer add it again.
        findViewById<FrameLayout>(R.id.video_container).removeAllViews()
        setVisibility(GONE)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        // This checks the view's own visibility, not the visibility argument. It reports true only
        // when the view is visible with no top padding, and false in every other case, including
        // when the view is hidden.
        if (getVisibility() == VISIBLE && paddingTop <= 0) {
            mClickListener?.onFullScreenClick(true)
        } else {
            mClickListener?.onFullScreenClick(false)
        }
        super.onVisibilityChanged(changedView, visibility)
    }
}
