/*
 * Listener for a speech position id and for the end of speech.
 */
package com.cyvano.aries.service.speech

interface OnSpeechChangeListener {
    fun onSpeechPos(id: Int)

    fun onSpeechStop()
}
