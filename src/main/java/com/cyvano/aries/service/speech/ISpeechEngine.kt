/*
 * Common contract for speech backends; call init before speak, and destory to release resources.
 */
package com.cyvano.aries.service.speech

import android.content.Context

interface ISpeechEngine {
    fun init(context: Context, onInitListener: OnInitListener)

    fun speak(text: String, onSpeechProgressListener: onSpeechProgressListener?): Int?

    fun stop()

    fun pause()

    fun resume()

    fun destory()
}
