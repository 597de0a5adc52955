/*
 * Releases the SpeechTextManager singleton by calling its destory method.
 */
package com.cyvano.aries.service.speech;

/**
 * 描述：用来销毁语音文本管理器的引用
 */
public class JkSpeechDestroy {

    /**
     * 销毁引用
     */
    public void destroy(){
        SpeechTextManager.INSTANCE.destory();
    }
}
