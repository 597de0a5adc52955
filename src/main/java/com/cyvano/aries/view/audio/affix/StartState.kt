/*
 * Active recording state: its constructor hides reset, shows complete and starts or resumes
 * recording. A reset click only shows a toast, complete moves to CompleteState, and an audio click
 * pauses through PauseState.
 */
package com.cyvano.aries.view.audio.affix

import android.widget.Toast
import com.aries.common.util.ToastUtils
import com.cyvano.aries.utils.visible
import com.cyvano.aries.view.audio.ComposeRecordView

/**
 * 开始状态
 */
class StartState(val composeRecordView: ComposeRecordView) : AudioState {

    init {
        composeRecordView.getResetView().visible(false)
        composeRecordView.getCompleteView().visible(true)
        composeRecordView.getAudioView().startRecord()
    }

    override fun clickRest() {
        ToastUtils.show(composeRecordView.context, "clickRest do no thing", Toast.LENGTH_SHORT)
    }

    override fun clickComplete() {
        composeRecordView.setState(CompleteState(composeRecordView))
    }

    override fun clickAudio() {
        composeRecordView.setState(PauseState(composeRecordView))
    }
}
