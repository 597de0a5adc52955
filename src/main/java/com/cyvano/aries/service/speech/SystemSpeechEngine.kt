/*
 * Wraps Android TextToSpeech behind ISpeechEngine. init builds the engine on the application
 * context and forwards its status to the caller's OnInitListener. speak installs a fresh progress
 * listener and queues the text, turning TTS callbacks into onSpeechProgressListener events. Every
 * method reaches the engine through a nullable field, so calls made before init do nothing and
 * speak returns null.
 */
package com.cyvano.aries.service.speech

import android.content.Context
import android.os.Build
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener

import com.lantalio.common.util.utils.LogCatUtil

class SystemSpeechEngine : ISpeechEngine {

    private var textToSpeech: TextToSpeech? = null

    override fun speak(text: String, onSpeechProgressListener: onSpeechProgressListener?): Int? {
        // Each speak replaces the previous listener, so only the latest caller gets events;
        // TextToSpeech invokes it on a background thread.
        textToSpeech?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String?) {
                LogCatUtil.DLog("SystemSpeechEngine", "onStart - $utteranceId")
            }

            override fun onDone(utteranceId: String?) {
                LogCatUtil.DLog("SystemSpeechEngine", utteranceId)
                onSpeechProgressListener?.onSpeakCompleted()
            }

            override fun onError(utteranceId: String?) {
                LogCatUtil.DLog("SystemSpeechEngine", "onError - $utteranceId")
                onSpeechProgressListener?.onSpeakError()
            }

            override fun onBeginSynthesis(utteranceId: String?, sampleRateInHz: Int, audioFormat: Int,
                                          channelCount: Int) {
                LogCatUtil.DLog("SystemSpeechEngine", "onBeginSynthesis - $utteranceId")
                // Android calls onBeginSynthesis only from API 24, so on older devices
                // onSpeakBegin is never fired.
                onSpeechProgressListener?.onSpeakBegin()
            }

            override fun onRangeStart(utteranceId: String?, start: Int, end: Int, frame: Int) {
                LogCatUtil.DLog("SystemSpeechEngine", "onRangeStart - $utteranceId")
                super.onRangeStart(utteranceId, start, end, frame)
            }

            override fun onStop(utteranceId: String?, interrupted: Boolean) {
                super.onStop(utteranceId, interrupted)
                LogCatUtil.DLog("SystemSpeechEngine", "onStop - $utteranceId")
                // An utterance cut off by stop() or by a later QUEUE_FLUSH ends here instead of in
                // onDone, and is reported as a pause.
                onSpeechProgressListener?.onSpeakPaused()
            }

        })
        // QUEUE_FLUSH drops anything playing or queued; the result is TextToSpeech.SUCCESS or
        // ERROR, and every call uses the same utterance id.
        return textToSpeech?.speak(text, TextToSpeech.QUEUE_FLUSH, hashMapOf(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID to "speak"))
    }

    override fun init(context: Context, onInitListener: OnInitListener) {
        // The application context keeps the engine from holding an activity; the status arrives
        // asynchronously after construction.
        textToSpeech = TextToSpeech(context.applicationContext, TextToSpeech.OnInitListener {
            onInitListener.onInit(it)
        })

        textToSpeech?.engines?.map {
            LogCatUtil.DLog("SystemSpeechEngine", "$it")
        }
        LogCatUtil.DLog("SystemSpeechEngine","${textToSpeech?.language}")
        // getVoice exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LogCatUtil.DLog("SystemSpeechEngine",textToSpeech?.voice?.toString())
        }
    }

    override fun stop() {
        if (textToSpeech?.isSpeaking == true) {
            textToSpeech?.stop()
        }
    }

    override fun pause() {
    }

    override fun resume() {

    }

    override fun destory() {
        if (textToSpeech?.isSpeaking == true) {
            textToSpeech?.stop()
        }
        textToSpeech?.shutdown()
    }
}
