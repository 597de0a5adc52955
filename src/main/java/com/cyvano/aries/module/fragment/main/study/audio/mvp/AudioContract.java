/*
 * Declares the roles of the chapter-audio request: the presenter passes courseId, type and
 * targetId to the model.
 */
package com.cyvano.aries.module.fragment.main.study.audio.mvp;

import com.cyvano.aries.module.fragment.main.study.audio.mvp.listener.IAudioContentByChapterId;

public interface AudioContract {
    interface IView {
        /**
         * The Object is an AudioTextContent on success or an error String, as AudioModel sends it.
         */
        void onAudioContentByChapterId(Object object);
    }

    interface IPresenter {
        void getAudioContentByChapterId(String courseId, String type, String targetId);

        void destory();
    }

    interface IModel {
        void getAudioContentByChapterId(IAudioContentByChapterId listener, String courseId, String type, String targetId);
    }
}
