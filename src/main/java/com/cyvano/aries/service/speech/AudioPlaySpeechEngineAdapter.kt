/*
 * Implements ISpeechEngine by playing audio through AudioPlayManagerPro instead of synthesising
 * speech. The text passed to speak is parsed as a URI. The player's start, stop and complete
 * callbacks become begin, paused and completed events. init stores the context used for playback
 * and halts any current playback.
 */
package com.cyvano.aries.service.speech

import android.content.Context
import android.net.Uri

import com.cyvano.aries.utils.audio.AudioPlayManagerPro

import io.rong.imkit.manager.IAudioPlayListener

class AudioPlaySpeechEngineAdapter : ISpeechEngine {

    private var context: Context? = null

    override fun speak(text: String, onSpeechProgressListener: onSpeechProgressListener?): Int? {

        AudioPlayManagerPro.startPlay(context, Uri.parse(text), object : IAudioPlayListener {
            override fun onStart(uri: Uri?) {
                onSpeechProgressListener?.onSpeakBegin()
            }

            override fun onStop(uri: Uri?) {
                onSpeechProgressListener?.onSpeakPaused()
            }

            override fun onComplete(uri: Uri?) {
                onSpeechProgressListener?.onSpeakCompleted()
            }
        })

        // Returns 1 whether or not playback actually started.
        return 1
    }

    override fun init(context: Context, onInitListener: OnInitListener) {
        this.context = context
        AudioPlayManagerPro.stopPlay()
    }

    override fun stop() {
        AudioPlayManagerPro.stopPlay()
    }

    override fun pause() {

        AudioPlayManagerPro.pause()
    }

    override fun resume() {
        AudioPlayManagerPro.resume()
    }

    override fun destory() {
        AudioPlayManagerPro.stopPlay()
    }
}
