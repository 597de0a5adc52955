/*
 * Builds the activity-list request on the main-domain client, runs it, and reports the result to
 * the listener passed with each call. Every subscriber is added to one CompositeDisposable, so
 * destroy can cancel all requests still in flight.
 */
package com.cyvano.aries.module.activity.mvp;

import com.aries.common.bean.PublicActivityList;
import com.cyvano.aries.service.Host;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

public class PublicActivityModel implements PublicActivityContract.IModel {

    /**
     * 异步 注册
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     * Package-private, so only code in this package, such as PublicActivityPresenter, creates
     * models.
     */
    PublicActivityModel() {
    }

    @Override
    public void destroy() {
        // clear disposes every tracked subscriber but leaves the container usable, so new requests
        // can still be made after destroy.
        mDisposable.clear();
    }

    /**
     * 活动列表
     */
    @Override
    public void onGetActivityList(final AbstractActivityView listener, String type) {
        //工厂中获取请求接口
        Flowable flowable = AbleClient
                .getInstance(Host.API_MAIN_DOMAIN, "", false)
                .create(PublicActivityApi.class)
                .onGetActivityList(type);

        // On success the listener gets the entity and an empty message, and a null response
        // produces no callback. On error it gets a null entity and the error text.
        PureJsonSubscriber subscriber = new PureJsonSubscriber<BaseEntity<PublicActivityList>>() {

            @Override
            public void onSuccess(BaseEntity<PublicActivityList> response) {
                if (response != null) {
                    listener.onGetActivityList(response, "");
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    listener.onGetActivityList(null, emsg);
                }
            }
        };
        AbleClient.execute(flowable, subscriber);
        // The subscriber is added after execute, so destroy can dispose it while the request is
        // still running.
        mDisposable.add(subscriber);
    }
}
