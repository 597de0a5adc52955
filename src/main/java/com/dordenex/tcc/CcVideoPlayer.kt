/*
 * Wraps a single DemoPlayer that is created lazily, renders into a RenderSurfaceView and shows or
 * hides a loading view as playback buffers. start and pause load a source only when the video id
 * changes; for the same id they just seek when the position has drifted. A stack of switch
 * timestamps ties internalStart to the state listener: the time of a switch is pushed, and when
 * playback first reports playing, the elapsed load time is added to the position. release and
 * startDataSource clear the id, so the next start reloads.
 */
package com.dordenex.tcc

import android.content.Context
import android.view.SurfaceHolder
import android.view.View
import android.widget.LinearLayout
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.lantalio.common.util.utils.LogCatUtil
import java.util.Stack
import kotlin.math.abs
import tv.danmaku.ijk.media.example.render.RenderSurfaceView
import tv.danmaku.ijk.media.exo.demo.player.DemoPlayer

/**
 * cc 视频播放器
 */
class CcVideoPlayer(val context: Context, val llLoading: LinearLayout?) {

    private var holder: SurfaceHolder? = null
    var videoPlayer: DemoPlayer? = null

    private var surfaceView: RenderSurfaceView? = null
    private var currentVideoId: String = ""

    // 记录切换视频的时间，开始播放时用于补偿加载耗时
    private val stack by lazy { Stack<Long>() }
    /**
     * Drift in milliseconds allowed between the player's position and the requested time before a
     * same-video call seeks.
     */
    private val legalDurationGap = 3000L

    /**
     * 拉起视频，如果是同一个视频且进度相差较大则快进到需要进入的时间。
     * 可以在任何状态下调用
     * @param videoId 视频id
     * @param videoUrl 视频地址
     * @param currentTime 需要快进的时间
     */
    fun start(videoId: String, videoUrl: String?, currentTime: Int) {
        internalStart(videoId, videoUrl, currentTime)
        videoPlayer?.setPlayWhenReady(true)
    }

    private fun internalStart(videoId: String, invokeUrl: String?, currentTime: Int, pause: Boolean = false) {
        ensurePlayer()
        val equals = currentVideoId == videoId
        if (!equals) {
            currentVideoId = videoId
            stack.clear()
            // A paused load pushes no time, so no load compensation is applied to it.
            if (!pause) stack.push(System.currentTimeMillis())
            LogCatUtil.DLog("tcc-CCPlayerViewGroup, invokeUrl = ", invokeUrl.toString())
            if (invokeUrl.toString().isEmpty()) {
                LogCatUtil.DLog("tcc-CCPlayerViewGroup", "invokeUrl is empty")
                // A null URL becomes "null" here, so only an empty string returns early. The id
                // is cleared, so a repeat call with the same id loads the source.
                currentVideoId = ""
                stack.clear()
                return
            }
            videoPlayer?.reset()
            // currentTime is in seconds, so 12 becomes a start position of 12000 ms.
            videoPlayer?.setDataSource(invokeUrl.toString(), (currentTime * 1000).toLong())
            videoPlayer?.prepare()
            videoPlayer?.setLooping(false)
        } else {
            // Drift is corrected only after any pending compensation has been used up, which
            // leaves the stack empty. Example: a position of 10000 ms and a currentTime of 15 give
            // a gap of 5000, which is above 3000, so the player seeks to 15000.
            if (!pause && stack.isEmpty()) {
                val differenceAbs = abs(videoPlayer?.currentPosition!! - currentTime * 1000)
                if (differenceAbs > legalDurationGap) {
                    videoPlayer?.seekTo((currentTime * 1000).toLong())
                }
            }
        }
    }

    private fun ensurePlayer() {
        if (videoPlayer == null) {
            videoPlayer = DemoPlayer(context)
            // The holder reaches the player only here, at creation, so setVideoSurfaceHolder has
            // to be called before the first start to take effect.
            videoPlayer?.setVideoSurfaceHolder(holder)
            initPlayer()
        }
    }

    /**
     * 暂停视频
     * @param videoId 视频id
     * @param videoUrl 视频地址
     * @param currentTime 需要快进的时间
     */
    fun pause(videoId: String, videoUrl: String?, currentTime: Int) {
        internalStart(videoId, videoUrl, currentTime, true)
        videoPlayer?.setPlayWhenReady(false)
    }

    /**
     * 释放视频播放器资源
     */
    fun release() {
        videoPlayer?.release()
        videoPlayer = null
        currentVideoId = ""
        stack.clear()
    }

    /**
     * 设置视频需要播放的surfaceview
     */
    fun setVideoSurfaceHolder(surfaceView: RenderSurfaceView?) {
        holder = surfaceView?.holder
        this.surfaceView = surfaceView
    }

    /**
     * 初始化播放器的事件
     */
    private fun initPlayer() {
        videoPlayer?.addListener(object : DemoPlayer.Listener {
            override fun onError(e: Exception?) {
            }

            override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
                surfaceView?.updateVideoSize(width, height)
            }

            override fun onStateChanged(playWhenReady: Boolean, playbackState: Int, isplaying: Boolean) {
                if (playbackState == Player.STATE_BUFFERING) {
                    llLoading?.visibility = View.VISIBLE
                }

                if (isplaying || playbackState == Player.STATE_READY) {
                    llLoading?.visibility = View.GONE
                }

                // Example: a switch stamped at T that starts playing at T+1200 seeks forward 1200
                // ms from the current position. The stack is then empty, so later playing events
                // do nothing.
                if (isplaying) {
                    if (stack.isNotEmpty()) {
                        val currentTimeMillis = System.currentTimeMillis()
                        val pop = stack.pop()
                        val second = currentTimeMillis - pop
                        videoPlayer?.let {
                            val currentPosition = it.getCurrentPosition()
                            it.seekTo(currentPosition!! + second)
                        }
                    }
                }
            }

            override fun onIsLoadingChanged(isLoading: Boolean) {
            }

            override fun onMediaItemTransition(mediaItem: MediaItem, reason: Int) {
            }
        })
    }

    /**
     * 播放器已创建时重新校正播放进度
     * @param videoId 视频id
     * @param videoUrl 视频地址
     * @param currentTime 需要快进的时间
     */
    fun ensureAmendPlayDuration(videoId: String, videoUrl: String?, currentTime: Int) {
        // Does nothing before a player exists or after release, so it never creates one.
        if (null == videoPlayer) {
            LogCatUtil.DLog("tcc-CcVideoPlayer", "ingore ensureAmendPlayDuration event")
            return
        }
        start(videoId, videoUrl, currentTime)
    }

    fun startDataSource(mediaList: List<MediaItem>, index: Int, progress: Long) {
        ensurePlayer()
        // Clearing the id makes the next start reload its own source even if its id matches the
        // last one. This path pushes no timestamp, so no load compensation applies.
        currentVideoId = ""
        videoPlayer?.reset()
        videoPlayer?.setDataSource(mediaList, index, progress)
        videoPlayer?.setLooping(true)
        videoPlayer?.prepare()
        videoPlayer?.setPlayWhenReady(true)
    }
}
