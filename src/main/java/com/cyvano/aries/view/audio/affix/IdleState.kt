/*
 * Starting state before any recording: its constructor hides the reset and complete buttons and
 * resets the recorder through initRecord. Reset and complete clicks only log, and an audio click
 * moves to StartState, which begins a new recording.
 */
package com.cyvano.aries.view.audio.affix

import com.cyvano.aries.utils.visible
import com.cyvano.aries.view.audio.ComposeRecordView
import com.lantalio.common.util.utils.LogCatUtil

/**
 * 空闲状态
 */
class IdleState(val composeRecordView: ComposeRecordView) : AudioState {

    init {
        composeRecordView.getResetView().visible(false)
        composeRecordView.getCompleteView().visible(false)
        composeRecordView.getAudioView().initRecord()
    }

    override fun clickRest() {
        LogCatUtil.DLog("IdleState", "clickRest do no thing")
    }

    override fun clickComplete() {
        LogCatUtil.DLog("IdleState", "clickComplete do no thing")
    }

    override fun clickAudio() {
        composeRecordView.setState(StartState(composeRecordView))
    }
}
