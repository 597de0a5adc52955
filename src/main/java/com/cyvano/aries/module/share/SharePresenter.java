/*
 * Runs ShareApi calls and turns each response into one listener callback. On success the listener
 * gets the whole BaseEntity, and on any error it gets null. Every subscription is added to one
 * CompositeDisposable held by the presenter. The constructor builds the API client, so each new
 * instance makes its own service.
 */
package com.cyvano.aries.module.share;

import com.aries.common.bean.AddSharedTimeBean;
import com.aries.common.config.IPHost;
import com.aries.common.service.OnResultListener;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

public class SharePresenter {
    private ShareApi apiServcie;
    private CompositeDisposable mDisposable = new CompositeDisposable();

    public SharePresenter() {
        // Builds the Retrofit service from the host constants, so requests go to IPHost.HOST.
        apiServcie = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ShareApi.class);
    }

    /**
     * 执行请求
     *
     * @param listener —— 监听
     */
    @SuppressWarnings("ALL")
    private <T> void execute(final OnResultListener<T> listener, Flowable<BaseEntity<T>> flowable) {
        PureJsonSubscriber<BaseEntity<T>> disposable = new PureJsonSubscriber<BaseEntity<T>>() {
            @Override
            public void onSuccess(BaseEntity<T> data) {
                // The listener is optional, so a call with a null listener still hits the server
                // and the result is simply dropped.
                if (listener != null) listener.onResult(data);
            }

            @Override
            public void onError(String message) {
                // The error message is discarded and errors reach the listener as a null result,
                // so callers must null-check before reading data.
                if (listener != null) listener.onResult(null);
            }
        };
        AbleClient.execute(flowable, disposable);
        mDisposable.add(disposable);
    }

    /**
     * 添加分享次数
     *
     * @param id       直播回放ID
     * @param listener 监听
     */
    @SuppressWarnings("ALL")
    public void addSharedTimes(String id, OnResultListener<AddSharedTimeBean> listener) {
        // ShareUtil calls this with a null listener, and the null checks in execute let it ignore
        // the response.
        execute(listener, apiServcie.addSharedTimes(id));
    }
}
