/*
 * Plays classroom video inside an inflated cc_player_view layout in two modes: a course video kept
 * in step with remote play, pause and progress messages, or a warm-up playlist built from server
 * records. Both modes hand URLs, decoded at runtime, to a CcVideoPlayer that renders into the
 * layout's surface. Padding marks the inset versus full-screen state, and each change is reported
 * to mClickListener. A repeating timer keyed to this view advances the seek bar; it is cancelled
 * on pause, on new progress, on detach and in destroy. tag records which mode last started.
 */
package com.dordenex.tcc.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener
import com.aries.common.util.DensityUtil
import com.aries.common.util.RxTimerProUtil
import com.google.android.exoplayer2.MediaItem
import com.cyvano.aries.utils.isNotNullOrEmpty
import com.cyvano.aries.utils.visible
import com.dordenex.tcc.CcVideoPlayer
import com.dordenex.tcc.R
import com.dordenex.tcc.bean.ClassroomWarmVideoPlayPointList
import com.dordenex.tcc.listener.CCPlayerViewClickListener
import com.dordenex.tcc.manager.CloudClassManager
import org.json.JSONObject
import tv.danmaku.ijk.media.example.render.AspectRatio
import tv.danmaku.ijk.media.example.render.RenderSurfaceView

const val CC_PLAYER_PLAY_COURSE = 1
const val CC_PLAYER_PLAY_WARM = 2

class CCPlayerViewGroup @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Lazy, so it is first built in initPlayer, after init has inflated the layout that holds
     * ll_loading.
     */
    private val ccVideoPlayer by lazy {
        CcVideoPlayer(
            context,
            findViewById<LinearLayout>(R.id.ll_loading)
        )
    }

    var mClickListener: CCPlayerViewClickListener? = null

    init {
        // Inflation must come first, because every findViewById below depends on it.
        LayoutInflater.from(context).inflate(R.layout.cc_player_view, this)
        // The user cannot drag the seek bar. Progress only follows remote messages and the timer.
        findViewById<SeekBar>(R.id.video_progress).isEnabled = false
        initPlayer()
        initListener()
    }

    var tag: String? = null

    private fun initPlayer() {
        findViewById<RenderSurfaceView>(R.id.video_surface).apply {
            updateAspectRatio(AspectRatio.AspectRatio_FIT_PARENT)
            setZOrderMediaOverlay(true)
        }
        ccVideoPlayer.setVideoSurfaceHolder(findViewById(R.id.video_surface))
        // The close button is shown only when the local user is the coach.
        findViewById<ImageView>(R.id.iv_close_view).visibility =
            if (CloudClassManager.cmdDispatch.isCoach) View.VISIBLE else View.GONE
    }

    fun hideSurfaceView() {
    }

    private var isVideoPublished = false

    /**
     * The inset state uses 60dp top and bottom padding and 160dp right padding. The click handler
     * tells inset from full screen only by paddingTop > 0, so any other padding change also
     * changes what the toggle does.
     */
    private fun initListener() {
        val dp60 = DensityUtil.dip2px(60F)
        val dp160 = DensityUtil.dip2px(160F)
        setPadding(0, dp60, dp160, dp60)
        findViewById<ImageView>(R.id.ic_screen).setOnClickListener(object : BGAOnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (paddingTop > 0) {
                    setPadding(0, 0, 0, 0)
                    findViewById<ImageView>(R.id.ic_screen).setImageResource(R.drawable.ic_video_collapse)
                    mClickListener?.onFullScreenClick(true)
                } else {
                    setPadding(0, dp60, dp160, dp60)
                    findViewById<ImageView>(R.id.ic_screen).setImageResource(R.drawable.ic_video_extend)
                    mClickListener?.onFullScreenClick(false)
                }
            }
        })
        findViewById<ImageView>(R.id.iv_close_view).setOnClickListener {
            mClickListener?.onCloseClick()
        }
    }

    /**
     * The title and tag are updated for every message. Type 3 starts playback at currentTime. Type
     * 4 pauses and stops the timer. Type 5 resyncs when playerStatus is "3" and pauses when it is
     * "4". Any other type or status leaves playback alone. Missing numeric fields read as 0.
     */
    fun onPlayerChangeEvent(msgType: Int, data: JSONObject) {
        val uid = data.optInt("uid")
        val currentTime = data.optInt("currentTime", 0)
        val totalTime = data.optInt("totalTime", 0)
        val title = data.optString("title", "")
        val videoUrl = data.optString("videoUrl")
        val videoId = data.optString("videoId")
        findViewById<TextView>(R.id.tv_title).text = title
        tag = "playVideo"
        when (msgType) {
            5 -> {
                // ensureAmendPlayDuration receives the remote position, and the seek bar is then
                // re-based on it.
                if (data.optString("playerStatus") == "3") {
                    ccVideoPlayer.ensureAmendPlayDuration(
                        videoId,
                        getDecodeUrl(videoUrl),
                        currentTime
                    )
                    setSeekBarProgress(currentTime, totalTime)
                } else if (data.optString("playerStatus") == "4") {
                    ccVideoPlayer.pause(videoId, getDecodeUrl(videoUrl), currentTime)
                    RxTimerProUtil.cancel(this)
                }
            }
            4 -> {
                ccVideoPlayer.pause(videoId, getDecodeUrl(videoUrl), currentTime)
                RxTimerProUtil.cancel(this)
            }
            3 -> {
                ccVideoPlayer.start(videoId, getDecodeUrl(videoUrl), currentTime)
                setSeekBarProgress(currentTime, totalTime)
            }
            else -> Unit
        }
    }

    fun stopWarmPlayer() {
        destroy()
        visibility = View.GONE
    }

    private fun setSeekBarProgress(currentTime: Int, totalTime: Int) {
        // With a zero total, the bar is neither shown nor ticked, and any running timer keeps
        // going.
        if (totalTime == 0) {
            return
        }
        findViewById<SeekBar>(R.id.video_progress).visible(true)
        findViewById<SeekBar>(R.id.video_progress).max = totalTime
        findViewById<SeekBar>(R.id.video_progress).progress = currentTime
        // Cancelling first keeps one timer per view. Example: currentTime 30 and totalTime 120 set
        // progress 30, and each tick adds 1. SeekBar clamps the value at max 120.
        RxTimerProUtil.cancel(this)
        RxTimerProUtil.interval(this, 0, 1, object :
            RxTimerProUtil.IRxNext {
            override fun doNext(number: Long) {
                findViewById<SeekBar>(R.id.video_progress).progress =
                    findViewById<SeekBar>(R.id.video_progress).progress + 1
            }
        })
    }

    private fun ensurePlayer(): Boolean {
        return visibility == View.VISIBLE
    }

    /**
     * Stops the timer and releases the player, so no tick touches the views after they leave the
     * window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        RxTimerProUtil.cancel(this)
        ccVideoPlayer.release()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        // Full screen is reported only when this view is visible and unpadded; every other case
        // reports false. The check uses this view's own visibility, not the visibility argument.
        if (isVisible && paddingTop <= 0) {
            mClickListener?.onFullScreenClick(true)
        } else {
            mClickListener?.onFullScreenClick(false)
        }
        if (isVisible) {
            // The surface is shown and hidden along with this view.
            findViewById<RenderSurfaceView>(R.id.video_surface).visibility = View.VISIBLE
            mClickListener?.onVisibilityChanged(true)
        } else {
            findViewById<RenderSurfaceView>(R.id.video_surface).visibility = View.GONE
            mClickListener?.onVisibilityChanged(false)
        }
        super.onVisibilityChanged(changedView, visibility)
    }

    /**
     * Same cleanup as detaching from the window. stopWarmPlayer also hides the view.
     */
    fun destroy() {
        RxTimerProUtil.cancel(this)
        ccVideoPlayer.release()
    }

    /**
     *暖场视频设置全屏
     */
    fun fullScreen() {
        // Zero padding makes later visibility changes report full screen. Hiding ic_screen removes
        // the way back to the inset layout.
        setPadding(0, 0, 0, 0)
        findViewById<ImageView>(R.id.ic_screen)?.visibility = View.GONE
        mClickListener?.onFullScreenClick(true)
    }

    fun pushPlayList(classroomWarmVideoPlayPointList: ClassroomWarmVideoPlayPointList) {
        val parseList = classroomWarmVideoPlayPointList.records
        // With no records, the view stays as it was and nothing plays.
        if (parseList == null || parseList.isEmpty()) {
            return
        }
        visibility = View.VISIBLE
        // The warm playlist does not use the synced seek bar, so it is hidden.
        findViewById<SeekBar>(R.id.video_progress).visible(false)
        var recordsIndex = classroomWarmVideoPlayPointList.ccWarmVideoPlayPoint?.recordsIndex!!
        // mapIndexedNotNull keeps the record order. Example: records [A without a URL, B, C] with
        // recordsIndex 2 drop A at i=0, so recordsIndex becomes 1 and still points at C in [B, C].
        val mediaItemArray = parseList.mapIndexedNotNull { i, it ->
            // Each record uses its first video with a non-empty URL. A record without one is
            // skipped, and an earlier skip moves the start index back.
            val videoUrl = it.videoInfoList?.firstOrNull { it1 ->
                it1.videoUrl.isNotNullOrEmpty()
            }?.videoUrl
            if (videoUrl == null) {
                if (i < recordsIndex) recordsIndex--
                return@mapIndexedNotNull null
            }
            MediaItem.Builder()
                .setUri(getDecodeUrl(videoUrl))
                .setTag(it.materialsName)
                .setMediaId(it.materialsClassRoomId ?: "")
                .build()
        }
        // playProcess is scaled by 1000 as a Long (12 becomes 12000) and passed with the adjusted
        // index.
        ccVideoPlayer.startDataSource(
            mediaItemArray,
            recordsIndex,
            classroomWarmVideoPlayPointList.ccWarmVideoPlayPoint?.playProcess!! * 1000L
        )
        tag = "playWarmVideo"
    }

    /**
     * Looks up the decoder class by name at runtime and calls its static one-argument method with
     * a null receiver. Any exception, from a missing class or method or from the call itself,
     * yields "".
     */
    private fun getDecodeUrl(videoUrl: String) = try {
        Class.forName("com.cyvano.aries.module.fragment.main.study.video.util.DecodeUtil")//需要变换的类
            .getMethod("getDecodeUrl", String::class.java)//需要变换的方法与参数
            .invoke(null, videoUrl)//需要变换后的返回值
    } catch (e: Exception) {
        ""
    }.toString()
}
