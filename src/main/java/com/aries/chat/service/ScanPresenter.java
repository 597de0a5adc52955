/*
 * Runs the two scan requests and delivers each outcome to an OnResultListener. The constructor
 * builds a ScanApi client through AbleClient. Each public method builds a Flowable stamped with
 * the current uid from UserManager and passes it to execute. execute wraps the listener in a
 * PureJsonSubscriber and keeps that subscriber in a CompositeDisposable, which destroy clears.
 */
package com.aries.chat.service;

import com.aries.chat.service.bean.CreateGroupCodeBean;
import com.aries.chat.service.bean.ParseQRCodeBean;
import com.aries.common.config.IPHost;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

public class ScanPresenter {

    private CompositeDisposable mDisposable;
    private ScanApi apiServcie;

    public ScanPresenter() {
        this.mDisposable = new CompositeDisposable();
        this.apiServcie = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(ScanApi.class);
    }

    /**
     * Calls back with the response on success and with null on error, dropping the error message,
     * so a listener must treat null as failure; a null listener ignores both outcomes.
     */
    private <T> void execute(final OnResultListener<T> listener, Flowable<BaseEntity<T>> flowable) {
        PureJsonSubscriber<BaseEntity<T>> subscriber = new PureJsonSubscriber<BaseEntity<T>>() {
            @Override
            public void onSuccess(BaseEntity<T> response) {
                if (listener != null){
                    listener.onResult(response);
                }
            }
            @Override
            public void onError(String emsg) {
                if (listener != null){
                    listener.onResult(null);
                }
            }
        };
        AbleClient.execute(flowable, subscriber);
        // Tracking the subscriber lets destroy dispose it while the request is still pending.
        mDisposable.add(subscriber);
    }

    /**
     * 获取扫描结果
     */
    public void updateCutVideoContent(String url,final OnResultListener<ParseQRCodeBean> listener) {
        // The platform query value is fixed as "1".
        Flowable<BaseEntity<ParseQRCodeBean>> flowable = apiServcie.parseQRCode(url, UserManager.getInstance().getUid(),"1");
        execute(listener, flowable);
    }

    /**
     * 创建二维码
     */
    public void creategroupcode(String groupId, OnResultListener<CreateGroupCodeBean> listener) {
        Flowable<BaseEntity<CreateGroupCodeBean>> flowable = apiServcie.creategroupcode(groupId, UserManager.getInstance().getUid());
        execute(listener, flowable);
    }

    public void destroy(){
        // clear disposes the held subscribers but keeps the container usable, so requests made
        // after destroy are still tracked.
        if (mDisposable != null) mDisposable.clear();
    }
}
