/*
 * Paused state: its constructor shows both buttons and pauses the recorder. An audio click resumes
 * through StartState, complete stops through CompleteState, and reset returns to idle.
 */
package com.cyvano.aries.view.audio.affix

import com.cyvano.aries.utils.visible
import com.cyvano.aries.view.audio.ComposeRecordView

/**
 * 暂停状态
 */
class PauseState(val composeRecordView: ComposeRecordView) : AudioState {

    init {
        composeRecordView.getResetView().visible(true)
        composeRecordView.getCompleteView().visible(true)
        composeRecordView.getAudioView().pauseRecord()
    }

    override fun clickRest() {
        composeRecordView.setState(IdleState(composeRecordView))
        // mState is already IdleState here, so this call only restores the idle label.
        composeRecordView.initState()
    }

    override fun clickComplete() {
        composeRecordView.setState(CompleteState(composeRecordView))
    }

    override fun clickAudio() {
        composeRecordView.setState(StartState(composeRecordView))
    }
}
