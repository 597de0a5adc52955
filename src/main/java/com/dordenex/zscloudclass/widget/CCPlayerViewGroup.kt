/*
 * Hosts a video player inside a ConstraintLayout and drives it from JSON player events and from a
 * warm-up playlist. The layout is inflated first, then the CcVideoPlayer is created lazily and
 * bound to the render surface. onPlayerChangeEvent starts, pauses or re-syncs playback, and a
 * repeating timer keyed on this view advances a read-only seek bar between events. Padding
 * switches the view between a padded small mode and full screen, and each switch, like each
 * visibility change, is reported through mClickListener. destroy, stopWarmPlayer and detaching
 * from the window all cancel the timer and release the player.
 */
package com.dordenex.zscloudclass.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener

import com.aries.common.util.DensityUtil
import com.aries.common.util.RxTimerProUtil
import com.google.android.exoplayer2.MediaItem
import com.cyvano.aries.utils.isNotNullOrEmpty
import com.cyvano.aries.utils.visible
import com.dordenex.zscloudclass.CcVideoPlayer
import com.dordenex.zscloudclass.R
import com.dordenex.zscloudclass.bean.ClassroomWarmVideoPlayPointList
import com.dordenex.zscloudclass.listener.CCPlayerViewClickListener

import org.json.JSONObject

import tv.danmaku.ijk.media.example.render.AspectRatio
import tv.danmaku.ijk.media.example.render.RenderSurfaceView

//播放录课
const val CC_PLAYER_PLAY_COURSE = 1

//播放预热
const val CC_PLAYER_PLAY_WARM = 2


class CCPlayerViewGroup @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * The lazy init finds ll_loading, so it must first be touched after the layout is inflated;
     * init does the inflate before initPlayer.
     */
    private val ccVideoPlayer: CcVideoPlayer by lazy {
        CcVideoPlayer(context, findViewById<LinearLayout>(R.id.ll_loading))
    }

    /**
     * Optional callback for full-screen and visibility changes; every call site uses a safe call,
     * so null simply means no one is told.
     */
    var mClickListener: CCPlayerViewClickListener? = null

    private var isVideoPublished: Boolean = false //视频是否已发布

    init {
        LayoutInflater.from(context).inflate(R.layout.cc_player_view, this)
        // The seek bar is display-only: its progress is set by events and by the timer, never by
        // dragging.
        findViewById<SeekBar>(R.id.video_progress).isEnabled = false
        initPlayer()
        initListener()
    }

    private fun initPlayer() {
        //播放器
        findViewById<RenderSurfaceView>(R.id.video_surface).updateAspectRatio(
            AspectRatio.AspectRatio_FIT_PARENT
        )
        // Asks for this surface to be drawn above other media surfaces in the window.
        findViewById<RenderSurfaceView>(R.id.video_surface)
            .setZOrderMediaOverlay(true)
        ccVideoPlayer.setVideoSurfaceHolder(findViewById<RenderSurfaceView>(R.id.video_surface))
    }

    private fun initListener() {
        // Small mode pads 60dp top and bottom and 160dp on the right; a nonzero paddingTop is how
        // the toggle below tells small mode from full screen.
        val smallTopPadding = DensityUtil.dip2px(60f)
        val smallRightPadding = DensityUtil.dip2px(160f)
        setPadding(0, smallTopPadding, smallRightPadding, smallTopPadding)
        findViewById<ImageView>(R.id.ic_screen).setOnClickListener(object :
            BGAOnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // When paddingTop is above zero (small mode), a click clears the padding and
                // reports full screen; otherwise the small padding is restored and false is
                // reported.
                if (paddingTop > 0) {
                    setPadding(0, 0, 0, 0)
                    findViewById<ImageView>(R.id.ic_screen).setImageResource(R.drawable.ic_video_collapse)
                    mClickListener?.onFullScreenClick(true)
                } else {
                    setPadding(0, smallTopPadding, smallRightPadding, smallTopPadding)
                    findViewById<ImageView>(R.id.ic_screen).setImageResource(R.drawable.ic_video_extend)
                    mClickListener?.onFullScreenClick(false)
                }

            }

        })
    }

    @SuppressLint("SetTextI18n")
    fun onPlayerChangeEvent(msgType: Int, data: JSONObject) {
        // optInt and optString return 0 or an empty string for missing keys, so a missing
        // totalTime makes setSeekBarProgress skip the timer.
        val uid = data.optInt("uid")
        val playingTime = data.optInt("currentTime")
        val totalTime = data.optInt("totalTime")
        val title = data.optString("title")
        val videoPlayUrl = data.optString("videoUrl")
        val playId = data.optString("videoId") //cc的videoId
        findViewById<TextView>(R.id.tv_title).text = title
        // Only types 3 (play), 4 (pause) and 5 (seek) act on the player; any other type only
        // updates the title.
        when (msgType) {
            3 -> {//播放
                ccVideoPlayer.start(playId, getDecodeUrl(videoPlayUrl), playingTime)
                setSeekBarProgress(playingTime, totalTime)
            }
            4 -> {//暂停
                ccVideoPlayer.pause(playId, getDecodeUrl(videoPlayUrl), playingTime)
                RxTimerProUtil.cancel(this)
            }
            5 -> {//seek
                val statue = data.optString("playerStatus")
                // After a seek, playerStatus "3" re-syncs the position and keeps playing, and "4"
                // pauses at the new time; any other status does nothing.
                if (statue == "3") {
                    ccVideoPlayer.ensureAmendPlayDuration(playId, getDecodeUrl(videoPlayUrl), playingTime)
                    setSeekBarProgress(playingTime, totalTime)
                } else if (statue == "4") {
                    ccVideoPlayer.pause(playId, getDecodeUrl(videoPlayUrl), playingTime)
                    RxTimerProUtil.cancel(this)
                }
            }
        }

    }

    fun hideSurfaceView() {
    }

    /**
     * Setting GONE triggers onVisibilityChanged, which hides the surface and reports false to the
     * listener.
     */
    fun stopWarmPlayer() {
        destroy()
        visibility = GONE
    }

    private fun setSeekBarProgress(currentTime: Int, totalTime: Int) {
        //当总时长为0时，不能进行进度条定时器任务
        if (totalTime == 0) {
            return
        }

        // max is totalTime and progress is currentTime, e.g. 30 of 120.
        val seekBar = findViewById<SeekBar>(R.id.video_progress)
        seekBar.visible(true)
        seekBar.max = totalTime
        seekBar.progress = currentTime
        // The previous timer is cancelled first, so only one interval keyed on this view ever adds
        // to the progress.
        RxTimerProUtil.cancel(this)
        RxTimerProUtil.interval(this, 0, 1, object : RxTimerProUtil.IRxNext {
            override fun doNext(number: Long) {
                val seekBarInner = findViewById<SeekBar>(R.id.video_progress)
                // Each tick adds one to whatever progress is there, so it keeps counting from the
                // last value an event set.
                seekBarInner.progress = seekBarInner.progress + 1
            }
        })
    }

    private fun ensurePlayer(): Boolean {
        return visibility == VISIBLE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        RxTimerProUtil.cancel(this)
        ccVideoPlayer.release()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        // This checks the view's own visibility, not the visibility parameter, so full screen is
        // reported only when this view is VISIBLE with no top padding.
        if (this.visibility == VISIBLE && paddingTop <= 0) {
            mClickListener?.onFullScreenClick(true)
        } else {
            mClickListener?.onFullScreenClick(false)
        }
        // The surface follows this view's visibility, so it is shown only while the player is
        // VISIBLE and is GONE otherwise.
        if (this.visibility == VISIBLE) {
            val surfaceView = findViewById<RenderSurfaceView>(R.id.video_surface)
            surfaceView.visibility = View.VISIBLE
            mClickListener?.onVisibilityChanged(true)
        } else {
            val surfaceView = findViewById<RenderSurfaceView>(R.id.video_surface)
            surfaceView.visibility = View.GONE
            mClickListener?.onVisibilityChanged(false)
        }
        super.onVisibilityChanged(changedView, visibility)
    }

    fun destroy() {
        RxTimerProUtil.cancel(this)
        ccVideoPlayer.release()
    }

    fun fullScreen() {
        setPadding(0, 0, 0, 0)
        // The toggle icon is hidden, so the click handler in initListener can no longer bring back
        // small mode.
        findViewById<ImageView>(R.id.ic_screen)?.visibility = View.GONE
        mClickListener?.onFullScreenClick(true)
    }

    //初始化播放列表
    fun pushPlayList(classroomWarmVideoPlayPointList: ClassroomWarmVideoPlayPointList) {
        // With no records the view stays as it was and the player is not given any data.
        val inner = classroomWarmVideoPlayPointList.records
        if (inner.isNullOrEmpty()) {
            return
        }
        visibility = VISIBLE
        findViewById<SeekBar>(R.id.video_progress).visible(false)
        // 将每条记录的视频地址组装成MediaItem
        val dataList = mutableListOf<MediaItem>()
        // ccWarmVideoPlayPoint and its playProcess must not be null; the !! operators throw if
        // they are.
        var recordsIndex = classroomWarmVideoPlayPointList.ccWarmVideoPlayPoint?.recordsIndex!!
        for ((i, play) in inner.withIndex()) {
            // Each record needs a non-null videoInfoList with at least one non-empty URL.
            // Otherwise the record is skipped, and an earlier skip moves the start index back.
            val videoInfoData = play.videoInfoList?.firstOrNull {
                it.videoUrl.isNotNullOrEmpty()
            }
            if (videoInfoData == null) {
                // A record skipped before the start index shifts the index down by one, so it
                // keeps pointing at the same record. Example: with records [A without a URL, B, C]
                // and recordsIndex 2, A is skipped and the index becomes 1, which is C in [B, C].
                if (i < recordsIndex) recordsIndex--
                continue
            }
            dataList.add(
                MediaItem.Builder().setUri(getDecodeUrl(videoInfoData?.videoUrl!!))
                    .setTag(play.materialsName).setMediaId(play.materialsClassRoomId ?: "").build()
            )
        }
        // playProcess is multiplied by 1000 before being passed as the start position.
        ccVideoPlayer.startDataSource(
            dataList, recordsIndex,
            classroomWarmVideoPlayPointList.ccWarmVideoPlayPoint?.playProcess!! * 1000L
        )
    }

    /**
     * Calls the static getDecodeUrl on a class that is looked up by name at runtime. If the lookup
     * or the call throws, the exception is swallowed and the starting empty value is returned.
     */
    private fun getDecodeUrl(videoUrl: String): String {
        var url: Any = ""
        try {
            val clazz = Class.forName("com.cyvano.aries.module.fragment.main.study.video.util.DecodeUtil")
            val method = clazz.getMethod("getDecodeUrl", String::class.java)
            url = method.invoke(null, videoUrl)
        } catch (e: Exception) {
        }
        return url.toString()
    }
}
