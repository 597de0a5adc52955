/*
 * Forwards sound-related requests from a view to a SoundModel created in the constructor, and
 * routes each reply back to that view. Each request method passes the model an anonymous
 * AbstractSoundView as the callback. That callback overrides only the one handler for its request
 * and hands the result and error string to the stored view unchanged. The presenter holds no
 * request state and does no checking or transformation of its own. destroy passes teardown to the
 * model.
 */
package com.lantalio.audio.mvp;

import com.aries.common.bean.SoundDetail;
import com.aries.common.bean.SoundPlayCount;
import com.aries.common.bean.SoundPraiseBool;
import com.aries.common.bean.SoundPraiseNum;
import com.aries.common.bean.SoundRecommend;
import com.lantalio.audio.bean.SoundListBean;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Map;

public class SoundPresenter implements SoundContract.IPresenter{
    private SoundContract.IView mView;
    private SoundContract.IModel mModel;

    /**
     * A new SoundModel is built here, so each presenter gets its own model instance instead of
     * sharing one.
     */
    public SoundPresenter(SoundContract.IView view) {
        this.mView = view;
        mModel = new SoundModel();
    }

    @Override
    public void getAudioList(String releaseTime, String pageTime) {
        // The callback goes first and the query strings after it; only onGetAudioList is
        // overridden, so other AbstractSoundView handlers keep their inherited behaviour.
        mModel.getAudioList(new AbstractSoundView() {
            @Override
            public void onGetAudioList(BaseEntity<SoundListBean> result, String error) {
                mView.onGetAudioList(result,error);
            }
        },releaseTime, pageTime);
    }

    @Override
    public void getAudioTotalSize() {
        // The size result arrives as a map of names to integers and reaches the view exactly as
        // the model delivered it.
        mModel.getAudioTotalSize(new AbstractSoundView() {
            @Override
            public void onGetAudioSize(BaseEntity<Map<String, Integer>> result, String error) {
                mView.onGetAudioSize(result,error);
            }
        });
    }

    @Override
    public void getAudioDetail(String id) {
        mModel.getAudioDetail(new AbstractSoundView() {
            @Override
            public void onGetAudioDetail(BaseEntity<SoundDetail> result, String error) {
                mView.onGetAudioDetail(result,error);
            }
        },id);
    }

    @Override
    public void audioRaise(String lessonId, String userId, int raise) {
        // raise is passed through as given; the presenter places no limits on its value.
        mModel.audioRaise(new AbstractSoundView() {
            @Override
            public void onAudioRaise(BaseEntity<SoundPraiseNum> result, String error) {
                mView.onAudioRaise(result,error);
            }
        },lessonId,userId,raise);
    }

    @Override
    public void addAudioRecord(String lessonId, String userId) {
        mModel.addAudioRecord(new AbstractSoundView() {
            @Override
            public void onAddAudioRecord(BaseEntity<SoundPlayCount> result, String error) {
                mView.onAddAudioRecord(result,error);
            }
        },lessonId,userId);
    }

    @Override
    public void getAudioPraise(String lessonId, String userId) {
        // Reply is delivered through onGetAudioPraise only; the view decides how to use the praise
        // flag and the error text.
        mModel.getAudioPraise(new AbstractSoundView() {
            @Override
            public void onGetAudioPraise(BaseEntity<SoundPraiseBool> result, String error) {
                mView.onGetAudioPraise(result,error);
            }
        },lessonId,userId);
    }

    @Override
    public void getAudioRecommend(String lessonId) {
        mModel.getAudioRecommend(new AbstractSoundView() {
            @Override
            public void onGetAudioRecommend(BaseEntity<SoundRecommend> result, String error) {
                mView.onGetAudioRecommend(result,error);
            }
        },lessonId);
    }

    @Override
    public void destroy() {
        // Only the model is told to tear down; mView is kept as it is.
        mModel.destroy();
    }
}
