/*
 * Callback through which the model returns a result bean or an error String.
 */
package com.cyvano.aries.module.fragment.main.study.audio.mvp.listener;

public interface IAudioContentByChapterId {
    void onAudioContentByChapterId(Object object);
}
