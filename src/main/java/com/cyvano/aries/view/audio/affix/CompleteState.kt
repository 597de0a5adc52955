/*
 * State after a recording is completed: its constructor hides both buttons and stops the recorder.
 * Reset and complete clicks are ignored, and an audio click starts a fresh recording through
 * StartState.
 */
package com.cyvano.aries.view.audio.affix

import com.cyvano.aries.utils.visible
import com.cyvano.aries.view.audio.ComposeRecordView

/**
 * 完成状态
 */
internal class CompleteState(val composeRecordView: ComposeRecordView) : AudioState {

    init {
        composeRecordView.getResetView().visible(false)
        composeRecordView.getCompleteView().visible(false)
        composeRecordView.getAudioView().completeRecord()
    }

    override fun clickRest() {

    }

    override fun clickComplete() {

    }

    override fun clickAudio() {
        composeRecordView.setState(StartState(composeRecordView))
    }
}
