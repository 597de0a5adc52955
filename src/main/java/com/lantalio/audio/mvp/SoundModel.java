/*
 * Runs each SoundApi request for the audio screen and reports to an AbstractSoundView listener.
 * Every method follows the same steps: build the query values, get the AbleClient for
 * AudioConfig.HOST, create the SoundApi proxy, take the endpoint's Flowable, and subscribe a
 * PureJsonSubscriber that calls the matching listener callback. Success passes the entity with an
 * empty message, and failure passes a null entity with the error text. A null listener turns both
 * into no-ops. Every subscriber is also kept in one CompositeDisposable so that destroy can cancel
 * requests still running.
 */
package com.lantalio.audio.mvp;

import com.aries.common.bean.SoundDetail;
import com.aries.common.bean.SoundPlayCount;
import com.aries.common.bean.SoundPraiseBool;
import com.aries.common.bean.SoundPraiseNum;
import com.aries.common.bean.SoundRecommend;
import com.aries.common.config.AudioConfig;
import com.lantalio.audio.bean.SoundListBean;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;
import java.util.TreeMap;

public class SoundModel implements SoundContract.IModel {

    /**
     * Holds the subscribers this model has started. It is only ever cleared, never disposed, so
     * the model still accepts requests after destroy.
     */
    private final CompositeDisposable mDisposable;

    public SoundModel() {
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void getAudioList(final AbstractSoundView listener, String releaseTime, String lastId) {
        // getInstance and create are called on each request; this model caches neither the client
        // nor the proxy.
        AbleClient netClient = AbleClient.getInstance(AudioConfig.HOST, "", AudioConfig.OPEN_NET_CORE);
        SoundApi service = netClient.create(SoundApi.class);
        // releaseTime and lastId pass through unchanged as query parameters; Retrofit leaves a
        // null value out of the query.
        Flowable<BaseEntity<SoundListBean>> flowable = service.getAudioList(releaseTime, lastId);

        PureJsonSubscriber<BaseEntity<SoundListBean>> mSoundListBeanBaseEntityPureJsonSubscriber = new PureJsonSubscriber<BaseEntity<SoundListBean>>() {

            @Override
            public void onSuccess(BaseEntity<SoundListBean> info) {
                if (listener != null) {
                    // The empty message marks success. The BaseEntity is handed over as received,
                    // and its own status is not checked here.
                    listener.onGetAudioList(info, "");
                }

            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    // A null entity plus the error text is the failure shape every callback in
                    // this class uses.
                    listener.onGetAudioList(null, emsg);
                }
            }
        };
        AbleClient.execute(flowable, mSoundListBeanBaseEntityPureJsonSubscriber);
        // Added after execute subscribes it, so destroy can dispose a request still in flight; the
        // add call requires PureJsonSubscriber to be a Disposable.
        mDisposable.add(mSoundListBeanBaseEntityPureJsonSubscriber);
    }

    @Override
    public void getAudioTotalSize(final AbstractSoundView listener) {
        AbleClient netClient = AbleClient.getInstance(AudioConfig.HOST, "", AudioConfig.OPEN_NET_CORE);
        SoundApi service = netClient.create(SoundApi.class);
        // No arguments; the reply's map of names to counts goes to onGetAudioSize.
        Flowable<BaseEntity<Map<String, Integer>>> flowable = service.getAudioTotalSize();

        PureJsonSubscriber<BaseEntity<Map<String, Integer>>> mMapBaseEntityPureJsonSubscriber = new PureJsonSubscriber<BaseEntity<Map<String, Integer>>>() {
            @Override
            public void onSuccess(BaseEntity<Map<String, Integer>> info) {
                if (listener != null) {
                    listener.onGetAudioSize(info, "");
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    listener.onGetAudioSize(null, emsg);
                }
            }
        };
        AbleClient.execute(flowable, mMapBaseEntityPureJsonSubscriber);
        mDisposable.add(mMapBaseEntityPureJsonSubscriber);
    }

    @Override
    public void getAudioDetail(final AbstractSoundView listener, String audioId) {
        AbleClient netClient = AbleClient.getInstance(AudioConfig.HOST, "", AudioConfig.OPEN_NET_CORE);
        SoundApi service = netClient.create(SoundApi.class);
        Flowable<BaseEntity<SoundDetail>> flowable = service.getAudioDetail(audioId);

        PureJsonSubscriber<BaseEntity<SoundDetail>> mSoundDetailBaseEntityPureJsonSubscriber = new PureJsonSubscriber<BaseEntity<SoundDetail>>() {

            @Override
            public void onSuccess(BaseEntity<SoundDetail> info) {
                if (listener != null) {
                    listener.onGetAudioDetail(info, "");
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    listener.onGetAudioDetail(null, emsg);
                }
            }
        };
        AbleClient.execute(flowable, mSoundDetailBaseEntityPureJsonSubscriber);
        mDisposable.add(mSoundDetailBaseEntityPureJsonSubscriber);
    }

    @Override
    public void audioRaise(final AbstractSoundView listener, String audioId, String uid, int isRaise) {
        // isRaise becomes decimal text under isPraise, so 1 is sent as "1" and 0 as "0". TreeMap
        // orders the query as audioId, isPraise, uid.
        Map<String, String> map = new TreeMap<>();
        map.put("audioId", audioId);
        map.put("uid", uid);
        map.put("isPraise", isRaise + "");
        AbleClient netClient = AbleClient.getInstance(AudioConfig.HOST, "", AudioConfig.OPEN_NET_CORE);
        SoundApi service = netClient.create(SoundApi.class);
        Flowable<BaseEntity<SoundPraiseNum>> flowable = service.audioRaise(map);

        PureJsonSubscriber<BaseEntity<SoundPraiseNum>> mSoundPraiseNumBaseEntityPureJsonSubscriber = new PureJsonSubscriber<BaseEntity<SoundPraiseNum>>() {

            @Override
            public void onSuccess(BaseEntity<SoundPraiseNum> info) {
                if (listener != null) {
                    listener.onAudioRaise(info, "");
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    listener.onAudioRaise(null, emsg);
                }
            }
        };
        AbleClient.execute(flowable, mSoundPraiseNumBaseEntityPureJsonSubscriber);
        mDisposable.add(mSoundPraiseNumBaseEntityPureJsonSubscriber);
    }

    @Override
    public void addAudioRecord(final AbstractSoundView listener, String audioId, String uid) {
        AbleClient netClient = AbleClient.getInstance(AudioConfig.HOST, "", AudioConfig.OPEN_NET_CORE);
        SoundApi service = netClient.create(SoundApi.class);
        // audioId and uid are separate @Query arguments rather than a map, so they are added in
        // parameter order.
        Flowable<BaseEntity<SoundPlayCount>> flowable = service.addAudioRecord(audioId, uid);

        PureJsonSubscriber<BaseEntity<SoundPlayCount>> mSoundPlayCountBaseEntityPureJsonSubscriber = new PureJsonSubscriber<BaseEntity<SoundPlayCount>>() {

            @Override
            public void onSuccess(BaseEntity<SoundPlayCount> info) {

                if (listener != null) {
                    listener.onAddAudioRecord(info, "");
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    listener.onAddAudioRecord(null, emsg);
                }
            }
        };
        AbleClient.execute(flowable, mSoundPlayCountBaseEntityPureJsonSubscriber);
        mDisposable.add(mSoundPlayCountBaseEntityPureJsonSubscriber);
    }

    @Override
    public void getAudioPraise(final AbstractSoundView listener, String audioId, String uid) {
        // TreeMap puts audioId before uid in the query.
        Map<String, String> map = new TreeMap<>();
        map.put("audioId", audioId);
        map.put("uid", uid);
        AbleClient netClient = AbleClient.getInstance(AudioConfig.HOST, "", AudioConfig.OPEN_NET_CORE);
        SoundApi service = netClient.create(SoundApi.class);
        Flowable<BaseEntity<SoundPraiseBool>> flowable = service.getAudioPraise(map);

        PureJsonSubscriber<BaseEntity<SoundPraiseBool>> mSoundPraiseBoolBaseEntityPureJsonSubscriber = new PureJsonSubscriber<BaseEntity<SoundPraiseBool>>() {

            @Override
            public void onSuccess(BaseEntity<SoundPraiseBool> info) {
                if (listener != null) {
                    listener.onGetAudioPraise(info, "");
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    listener.onGetAudioPraise(null, emsg);
                }
            }
        };
        AbleClient.execute(flowable, mSoundPraiseBoolBaseEntityPureJsonSubscriber);
        mDisposable.add(mSoundPraiseBoolBaseEntityPureJsonSubscriber);
    }

    @Override
    public void getAudioRecommend(final AbstractSoundView view, String audioId) {
        // Only audioId is sent, through a one-entry map.
        Map<String, String> map = new TreeMap<>();
        map.put("audioId", audioId);
        AbleClient netClient = AbleClient.getInstance(AudioConfig.HOST, "", AudioConfig.OPEN_NET_CORE);
        SoundApi service = netClient.create(SoundApi.class);
        Flowable<BaseEntity<SoundRecommend>> flowable = service.getAudioRecommend(map);

        PureJsonSubscriber<BaseEntity<SoundRecommend>> mSoundRecommendBaseEntityPureJsonSubscriber = new PureJsonSubscriber<BaseEntity<SoundRecommend>>() {

            @Override
            public void onSuccess(BaseEntity<SoundRecommend> info) {
                // The same null guard as the other methods, applied to the parameter named view.
                if (view != null) {
                    view.onGetAudioRecommend(info, "");
                }
            }

            @Override
            public void onError(String emsg) {
                if (view != null) {
                    view.onGetAudioRecommend(null, emsg);
                }
            }
        };
        AbleClient.execute(flowable, mSoundRecommendBaseEntityPureJsonSubscriber);
        mDisposable.add(mSoundRecommendBaseEntityPureJsonSubscriber);
    }

    @Override
    public void destroy() {
        // clear disposes every tracked subscriber, cancelling unfinished requests. It leaves the
        // container usable for later requests.
        mDisposable.clear();
    }
}
