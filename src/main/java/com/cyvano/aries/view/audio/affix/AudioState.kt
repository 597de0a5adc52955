/*
 * Click handlers that each recording state implements to choose the next state.
 */
package com.cyvano.aries.view.audio.affix

/**
 * 音频状态
 */
interface AudioState {
    fun clickRest()

    fun clickComplete()

    fun clickAudio()
}
