/*
 * Circular recording button that draws a progress ring for elapsed time and forwards start, pause,
 * reset and stop to the shared AudioRecordManagerPro singleton. Each control method swaps the
 * images, then calls the manager. The listener registered in init sets sweepAngle on each tick and
 * redraws. pauseState decides whether startRecord begins a new recording or resumes the paused
 * one.
 */
package com.cyvano.aries.view.audio

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import com.aries.common.util.DensityUtil
import com.cyvano.aries.R
import com.cyvano.aries.utils.audio.AudioRecordManagerPro
import com.cyvano.aries.utils.visible

/**
 * 音频录制view
 */
class AudioRecordView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set by pauseRecord and cleared by initRecord and completeRecord; startRecord reads it to
     * skip creating a new recording when resuming.
     */
    private var pauseState = false
    /**
     * Arc size in degrees; zero hides the whole ring in dispatchDraw.
     */
    private var sweepAngle = 0F
    private var strokeW = 0F
    private var radius = 0F

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_audio_record, this)
        strokeW = DensityUtil.dip2px(4F).toFloat()
        radius = DensityUtil.dip2px(50F).toFloat()
        setWillNotDraw(false)
        AudioRecordManagerPro.getInstance()
            .registerOnAudioRecordListener(object : AudioRecordManagerPro.OnAudioRecordingListener {
                override fun onTimeChangeRecord(time: Long, recordManager: AudioRecordManagerPro?) {
                    if (time <= 0 && !recordManager?.isRecording!!) return
                    // One full turn matches a time of 60: for example, time 15 gives 15 / 60 * 360
                    // = 90 degrees, a quarter ring.
                    sweepAngle = time.toFloat() / 60 * 360
                    invalidate()
                }
            })
    }

    fun startRecord() {
        findViewById<ImageView>(R.id.iv_center).visible(true)
        findViewById<ImageView>(R.id.iv_center).setImageResource(R.mipmap.pause_recording)
        findViewById<ImageView>(R.id.iv_bg).setImageResource(R.mipmap.voice_bg)
        if (pauseState.not()) {
            // Only a fresh recording gets a new name, voice_ followed by the current epoch
            // milliseconds; a resume after a pause keeps the current recording.
            AudioRecordManagerPro.getInstance().init("voice_${System.currentTimeMillis()}")
        }
        AudioRecordManagerPro.getInstance().startRecording()
    }

    fun pauseRecord() {
        pauseState = true
        findViewById<ImageView>(R.id.iv_center).visible(true)
        findViewById<ImageView>(R.id.iv_center).setImageResource(R.mipmap.continue_recording)
        findViewById<ImageView>(R.id.iv_bg).setImageResource(R.mipmap.voice_bg)
        AudioRecordManagerPro.getInstance().pauseRecording()
    }

    /**
     * Returns to the idle look and calls resetRecording, whereas completeRecord calls
     * stopRecording; both clear pauseState, so the next startRecord creates a new recording.
     */
    fun initRecord() {
        pauseState = false
        sweepAngle = 0F
        findViewById<ImageView>(R.id.iv_center).visible(false)
        findViewById<ImageView>(R.id.iv_bg).setImageResource(R.mipmap.start_recording)
        AudioRecordManagerPro.getInstance().resetRecording()
    }

    fun completeRecord() {
        pauseState = false
        sweepAngle = 0F
        findViewById<ImageView>(R.id.iv_center).visible(false)
        findViewById<ImageView>(R.id.iv_bg).setImageResource(R.mipmap.start_recording)
        AudioRecordManagerPro.getInstance().stopRecording()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        // Drawn after the children, so the ring lies over the inflated images; nothing is drawn
        // until the first positive tick.
        if (sweepAngle > 0) {
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.parseColor("#F2F2F2")
                strokeWidth = strokeW
                style = Paint.Style.STROKE
            }.run {
                // Background track whose radius is cut by half the stroke so the stroke stays
                // within radius, e.g. 150px and a 12px stroke give 144px.
                canvas.drawCircle(
                    (width / 2).toFloat(),
                    (height / 2).toFloat(),
                    radius - strokeW / 2,
                    this
                )
            }
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.parseColor("#A69A62")
                strokeWidth = strokeW
                style = Paint.Style.STROKE
            }.run {
                // The arc starts at -90 degrees, the top, and runs clockwise by sweepAngle.
                canvas.drawArc(
                    RectF(
                        width / 2 - radius + strokeW / 2,
                        strokeW / 2,
                        width / 2 + radius - strokeW / 2,
                        height - strokeW / 2
                    ),
                    -90F,
                    sweepAngle,
                    false,
                    this
                )
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Releases the shared manager's recording when this view leaves the window.
        AudioRecordManagerPro.getInstance().releaseRecording()
    }
}
