/*
 * Wraps one lazily created DemoPlayer that plays a course video from a position given in seconds,
 * or plays a looping playlist. start and pause both go through internalStart, which loads a new
 * source only when the video id changes and otherwise corrects drift of more than three seconds.
 * When a new video starts unpaused, the wall-clock time is pushed onto a stack. The listener pops
 * it at the first playing event and seeks forward by the elapsed milliseconds, so load time does
 * not leave playback behind. The listener also toggles the loading view and passes the video size
 * to the surface view, and release resets state so the next call builds a new player.
 */
package com.dordenex.zscloudclass

import android.content.Context
import android.view.SurfaceHolder
import android.view.View
import android.widget.LinearLayout

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.lantalio.common.util.utils.LogCatUtil

import java.util.Stack
import kotlin.math.abs

import tv.danmaku.ijk.media.example.render.RenderSurfaceView
import tv.danmaku.ijk.media.exo.demo.player.DemoPlayer

class CcVideoPlayer(val context: Context, val llLoading: LinearLayout?) {

    var videoPlayer: DemoPlayer? = null
    private var surfaceView: RenderSurfaceView? = null
    private var holder:SurfaceHolder?=null
    /**
     * An empty value means no single video is loaded, so the next internalStart always sets a new
     * source.
     */
    private var currentVideoId: String = ""
    private val stack by lazy {
        Stack<Long>()
    }
    /**
     * Drift in milliseconds that a same-video call tolerates before it seeks again.
     */
    private val legalDurationGap = 3000L

    /**
     * 启动播放器
     */
    fun start(videoId: String, videoUrl: String?, currentTime: Int) {
        internalStart(videoId, videoUrl, currentTime)
        videoPlayer?.playWhenReady = true
    }

    /**
     * 启动播放器
     */
    private fun internalStart(videoId: String, invokeUrl: String?, currentTime: Int, pause: Boolean = false) {
        ensurePlayer()
        if (currentVideoId != videoId) {
            LogCatUtil.DLog("CCPlayerViewGroup, invokeUrl = ", invokeUrl.toString())
            if (invokeUrl.isNullOrEmpty()) {
                LogCatUtil.DLog("CCPlayerViewGroup", "invokeUrl is empty")
                return
            }
            // Set only after the URL check, so an empty URL leaves the id unchanged and the next
            // call retries the load.
            currentVideoId = videoId
            stack.clear()
            if (!pause) stack.push(System.currentTimeMillis())
            videoPlayer?.reset()
            // currentTime is in seconds, so 90 loads the source at 90000 ms.
            videoPlayer?.setDataSource(invokeUrl.toString(), (currentTime * 1000).toLong())
            videoPlayer?.prepare()
            videoPlayer?.setLooping(false)
        } else {
            // Skipped while a catch-up timestamp is pending. For example, currentTime 60 with
            // position 58500 differs by 1500 and is kept, while position 56000 differs by 4000 and
            // seeks to 60000.
            if (!pause && stack.isEmpty()) {
                if (abs(videoPlayer?.currentPosition!! - currentTime * 1000) > legalDurationGap) {
                    videoPlayer?.seekTo((currentTime * 1000).toLong())
                }
            }
        }
    }

    private fun ensurePlayer() {
        if (videoPlayer == null) {
            videoPlayer = DemoPlayer(context)
            // The holder is read only here, so setVideoSurfaceHolder must be called before the
            // first start for video to render.
            videoPlayer?.setVideoSurfaceHolder(holder)
            // content type 1 (speech), usage 2 (voice communication)
            videoPlayer?.setAudioAttributes(
                AudioAttributes.Builder().setContentType(C.CONTENT_TYPE_SPEECH)
                    .setUsage(C.USAGE_VOICE_COMMUNICATION).build()
            )
            initPlayer()
        }
    }

    /**
     * 暂停播放器
     */
    fun pause(videoId: String, videoUrl: String?, currentTime: Int) {
        internalStart(videoId, videoUrl,currentTime, true)
        videoPlayer?.playWhenReady = false
    }

    /**
     * 停止播放器
     */
    fun release() {
        videoPlayer?.release()
        videoPlayer = null
        currentVideoId = ""
        stack.clear()
    }

    /**
     * 设置渲染view
     */
    fun setVideoSurfaceHolder(surfaceView: RenderSurfaceView?){
        this.holder = surfaceView?.holder
        this.surfaceView = surfaceView
    }

    private fun initPlayer(){
        videoPlayer?.addListener(object : DemoPlayer.Listener{
            override fun onStateChanged(playWhenReady: Boolean, playbackState: Int, isPlaying:Boolean) {
                if (playbackState == Player.STATE_BUFFERING) {
                    llLoading?.visibility = View.VISIBLE
                }
                // Runs after the buffering check, so a buffering callback with isPlaying true
                // still hides the loading view.
                if (isPlaying || playbackState == Player.STATE_READY){
                    llLoading?.visibility = View.GONE
                }

                if (isPlaying){
                    if (stack.isNotEmpty()){
                        val currentTime = System.currentTimeMillis()
                        // For example, a timestamp pushed at 10000 ms with playback starting at
                        // 12500 ms seeks 2500 ms past the current position. The stack holds at
                        // most one entry, so this runs once per load.
                        val offsetTime = currentTime - stack.pop()
                        videoPlayer?.apply {
                            this.seekTo(videoPlayer?.currentPosition!! + offsetTime)
                        }
                    }
                }
            }

            override fun onMediaItemTransition(mediaItem: MediaItem, reason: Int) {

            }

            override fun onIsLoadingChanged(isLoading: Boolean) {

            }

            override fun onVideoSizeChanged(
                width: Int,
                height: Int,
                unappliedRotationDegrees: Int,
                pixelWidthHeightRatio: Float,
            ) {
                surfaceView?.updateVideoSize(width, height)
            }

            override fun onError(e: Exception?) {

            }

        })
    }

    /**
     * 确认播放时间
     */
    fun ensureAmendPlayDuration(videoId: String, videoUrl: String?,currentTime:Int){
        // Acts only on an existing player; otherwise it calls start, which also resumes playback.
        if (videoPlayer == null){
            LogCatUtil.DLog("CcVideoPlayer", "ingore ensureAmendPlayDuration event")
            return
        }
        start(videoId, videoUrl, currentTime)
    }

    fun startDataSource(mediaList: MutableList<MediaItem>, index:Int, progress:Long){
        ensurePlayer()
        videoPlayer?.reset()
        videoPlayer?.setDataSource(mediaList,index, progress)
        // Playlist playback loops, unlike the single video path, and leaves the start stack
        // untouched. currentVideoId is cleared so the next start reloads its source.
        currentVideoId = ""
        videoPlayer?.setLooping(true)
        videoPlayer?.prepare()
        videoPlayer?.playWhenReady = true
    }
}
