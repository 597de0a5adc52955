/*
 * Speech lifecycle callbacks that engines fire from their player or TTS events.
 */
package com.cyvano.aries.service.speech

interface onSpeechProgressListener {
    fun onSpeakBegin()

    fun onSpeakPaused()

    fun onSpeakResumed()

    fun onSpeakCompleted()

    fun onSpeakError()
}
