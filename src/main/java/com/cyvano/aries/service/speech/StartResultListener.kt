/*
 * Shared listener object that moves a fetched listening item into SpeechTextManager's shared
 * state. It keeps no state of its own, so all of its effects live in that manager.
 */
package com.cyvano.aries.service.speech

import com.aries.common.service.OnResultListener
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean
import com.lantalio.net.netr.bean.BaseEntity

/**
 * 收听详情返回：记下当前收听信息，显示浮窗，引擎已就绪就开始朗读并记录收听时长，否则等引擎启动后再播
 */
internal object StartResultListener : OnResultListener<HomeCourseDataBean.ClubListenBean> {

    override fun onResult(baseEntity: BaseEntity<HomeCourseDataBean.ClubListenBean>) {
        val info = baseEntity.rt
        // A failed response, or one without a body, changes nothing, not even the window.
        if (!baseEntity.isSuccess || info == null) {
            return
        }
        SpeechTextManager.currentPlayInfo = info
        SpeechTextManager.showAppWindowListen("happyListen")
        if (SpeechTextManager.initializeState) {
            SpeechTextManager.ensureSegmentsPlay(info.book.content)
        } else {
            SpeechTextManager.startRetry = true
        }
        // This runs on both branches, so timing starts even while playback waits for the engine.
        SpeechTextManager.startRecordTime()
    }
}
