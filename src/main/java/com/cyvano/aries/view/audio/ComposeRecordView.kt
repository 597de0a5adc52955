/*
 * Hosts the reset, complete and time controls around an AudioRecordView and sends each click to
 * the current AudioState. Each state applies its button visibility and recorder call in its
 * constructor, so a transition is done by building the next state and passing it to setState. Time
 * ticks from the shared manager update the label, and any other tick returns the view to
 * IdleState.
 */
package com.cyvano.aries.view.audio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.aries.common.util.DateUtils
import com.cyvano.aries.R
import com.cyvano.aries.utils.audio.AudioRecordManagerPro
import com.cyvano.aries.view.audio.affix.AudioState
import com.cyvano.aries.view.audio.affix.IdleState
import com.cyvano.aries.view.audio.affix.PauseState
import com.cyvano.aries.view.audio.affix.StartState

/**
 * 复合式录音view，包含开始、继续、暂停、结束、重置、完成功能，内部采用状态实现
 */
class ComposeRecordView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_compose_record, this)
        findViewById<TextView>(R.id.tv_reset).setOnClickListener {
            mState.clickRest()
        }
        findViewById<TextView>(R.id.tv_complete).setOnClickListener {
            mState.clickComplete()
        }
        findViewById<AudioRecordView>(R.id.audioRecordView).setOnClickListener {
            mState.clickAudio()
        }
        // Must run before any click can fire, because the listeners above read the lateinit
        // mState; it creates the first IdleState.
        initState()
        AudioRecordManagerPro.getInstance()
            .registerOnAudioRecordListener(object : AudioRecordManagerPro.OnAudioRecordingListener {
                override fun onTimeChangeRecord(time: Long, recordManager: AudioRecordManagerPro?) {
                    // A positive time while recording is formatted by time2mmss; a zero time or a
                    // stopped recorder falls back to initState.
                    if (time > 0 && recordManager!!.isRecording) {
                        findViewById<TextView>(R.id.tv_time).text =
                            DateUtils.time2mmss(time)
                    } else {
                        initState()
                    }
                }
            })
    }

    /**
     * 状态实例
     */
    private lateinit var mState: AudioState

    fun getAudioView(): AudioRecordView = findViewById<AudioRecordView>(R.id.audioRecordView)

    fun getResetView(): View = findViewById<TextView>(R.id.tv_reset)

    fun getCompleteView(): View = findViewById<TextView>(R.id.tv_complete)

    /**
     * Only stores the state; its visible changes and recorder call already ran in its constructor.
     */
    fun setState(state: AudioState) {
        mState = state
    }

    fun initState() {
        // When already idle only the label is reset, so the IdleState constructor, which resets
        // the recording, does not run again.
        if (::mState.isInitialized && mState is IdleState) {
            findViewById<TextView>(R.id.tv_time).text = "开始录音"
        } else {
            setState(IdleState(this))
            findViewById<TextView>(R.id.tv_time).text = "开始录音"
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Losing window focus while recording moves to PauseState, whose constructor pauses the
        // recorder.
        if (hasWindowFocus.not() && mState is StartState) {
            setState(PauseState(this))
        }
    }
}
