/*
 * Displays a remote screen share that Agora's RtcEngine renders into one lazily created
 * SurfaceView, with a button that toggles between a padded layout and a full-size layout.
 * bindRtcEngineAndPushUserId stores the engine and the sharer's id on the UI thread and attaches
 * the renderer. startScreenShare attaches it and shows the view; endScreenShare restores the
 * padding, detaches the renderer and hides the view. Top padding serves as the mode flag: above
 * zero means the normal layout and zero means full screen. Each switch is reported through
 * mClickListener.onFullScreenClick.
 */
package com.dordenex.zscloudclass.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener

import com.aries.common.util.DensityUtil
import com.dordenex.applib.util.ThreadUtils
import com.dordenex.zscloudclass.R
import com.dordenex.zscloudclass.listener.CCPlayerViewClickListener

import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas

class CcScreenShareViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(
        context,
        attrs,
        defStyleAttr
    ) {
    /**
     * Created on first use and reused for the view's lifetime, so every bind draws into the same
     * surface.
     */
    private val rendererView: SurfaceView by lazy { RtcEngine.CreateRendererView(context) }
    private var mRtcEngine: RtcEngine? = null
    var mClickListener: CCPlayerViewClickListener? = null
    /**
     * Remote user whose video is drawn; while it is null, initPlayer attaches the surface but sets
     * up no remote video.
     */
    private var screenPushUserId : Int? = null
    init {
        LayoutInflater.from(context).inflate(
            R.layout.layout_cc_screen_share, this
        )
        initListener()
    }

    private fun initPlayer() {
        // A SurfaceView can have only one parent. Adding the renderer again would throw, so it
        // is added once until endScreenShare clears the container.
        if (findViewById<FrameLayout>(R.id.video_container).childCount == 0) findViewById<FrameLayout>(R.id.video_container).addView(
            rendererView,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                .apply {
                    gravity = Gravity.CENTER
                }
        )
        // Places this surface above other regular SurfaceViews in the window while keeping it
        // behind the window's own views, so the overlay controls stay visible.
        rendererView.setZOrderMediaOverlay(true)
        screenPushUserId ?: return
        mRtcEngine?.setupRemoteVideo(
            VideoCanvas(rendererView, VideoCanvas.RENDER_MODE_FIT, screenPushUserId!!)
        )
    }

    private fun initListener(){
        // The normal layout leaves 60dp at the top and bottom and 160dp on the right; at density 2
        // that is 120px, 320px and 120px.
        val pad = DensityUtil.dip2px(60F)
        val chat = DensityUtil.dip2px(160F)
        setPadding(0, pad, chat, pad)
        findViewById<ImageView>(R.id.ic_screen).setOnClickListener(object:BGAOnNoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                // Positive top padding means the normal layout, so this tap switches to full
                // screen; otherwise the tap restores the padding.
                if(paddingTop>0){
                    setPadding(0,0,0,0)
                    findViewById<ImageView>(R.id.ic_screen).setImageResource(R.drawable.ic_video_collapse)
                    if (mClickListener != null) {
                        mClickListener!!.onFullScreenClick(true)
                    }
                }
                else{
                    setPadding(0, pad, chat, pad)
                    findViewById<ImageView>(R.id.ic_screen).setImageResource(R.drawable.ic_video_extend)
                    if (mClickListener != null) {
                        mClickListener!!.onFullScreenClick(false)
                    }
                }
            }

        })
    }

    fun bindRtcEngineAndPushUserId(rtcEngine: RtcEngine?, screenPushUserId:Int?){
        // Posted to the UI thread because initPlayer changes the view hierarchy; this lets the
        // method be called from any thread.
        ThreadUtils.runOnUiThread {
            mRtcEngine = rtcEngine
            this@CcScreenShareViewGroup.screenPushUserId = screenPushUserId
            initPlayer()
        }
    }

    /**
     * Video appears only after bindRtcEngineAndPushUserId has supplied an engine and an id; before
     * that, only the empty surface is attached.
     */
    fun startScreenShare(){
        initPlayer()
        visibility = View.VISIBLE
    }


    fun endScreenShare(){
        // Leaving full screen before hiding means the next share starts in the normal layout, and
        // the listener is told of the exit.
        if (paddingTop == 0) {
            val pad = DensityUtil.dip2px(60F)
            val chat = DensityUtil.dip2px(160F)
            setPadding(0, pad, chat, pad)
            findViewById<ImageView>(R.id.ic_screen).setImageResource(R.drawable.ic_video_extend)
            if (mClickListener != null) {
                mClickListener!!.onFullScreenClick(false)
            }
        }
        // Emptying the container lets the next initPlayer add the renderer again.
        findViewById<FrameLayout>(R.id.video_container).removeAllViews()
        visibility = View.GONE
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        // Checks this view's own visibility rather than the value passed in. Visible with no top
        // padding reports full screen, and every other case reports not full screen.
        if (this.visibility == View.VISIBLE && paddingTop <= 0) {
            if (mClickListener != null) {
                mClickListener!!.onFullScreenClick(true)
            }
        } else {
            if (mClickListener != null) {
                mClickListener!!.onFullScreenClick(false)
            }
        }
        super.onVisibilityChanged(changedView, visibility)
    }

    fun destroy() {
    }
}
