/*
 * Connects a view to its own AudioModel and forwards each model result to the view unchanged. Once
 * destory clears the view, results of requests still in flight are dropped.
 */
package com.cyvano.aries.module.fragment.main.study.audio.mvp;

import com.cyvano.aries.module.fragment.main.study.audio.mvp.listener.IAudioContentByChapterId;

public class AudioPresenter implements AudioContract.IPresenter {
    private AudioContract.IView mView;
    private AudioContract.IModel model;

    public AudioPresenter(AudioContract.IView view) {
        mView = view;
        model = new AudioModel();
    }

    @Override
    public void getAudioContentByChapterId(String courseId, String type, String targetId) {
        model.getAudioContentByChapterId(new IAudioContentByChapterId() {
            @Override
            public void onAudioContentByChapterId(Object object) {
                // mView is read when the result arrives, not when the request starts, so a destory
                // call in between suppresses delivery.
                if (mView != null) {
                    mView.onAudioContentByChapterId(object);
                }
            }
        }, courseId, type, targetId);
    }

    @Override
    public void destory() {
        mView = null;
    }
}
