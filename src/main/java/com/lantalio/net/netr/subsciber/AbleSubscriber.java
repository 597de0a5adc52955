/*
 * Unwraps BaseEntity responses from a Flowable stream into two callbacks: onNext passes the
 * payload to onSuccess only for a SUCCESS status with a non-null payload, and every other case,
 * stream errors included, ends in onError(String).
 */
package com.lantalio.net.netr.subsciber;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.errorhandle.ErrorHandle;

import io.reactivex.subscribers.ResourceSubscriber;

public abstract class AbleSubscriber<T extends BaseEntity<P>, P> extends ResourceSubscriber<T> {

    @Override
    public void onError(Throwable e) {
        //处理服务器请求异常
        BaseBean baseBean = ErrorHandle.handle(e);
        // If ErrorHandle maps the throwable to no BaseBean, the throwable's own toString (class
        // name plus message) is passed on.
        if (null != baseBean) {
            onError(baseBean.msg);
        } else {
            onError(e.toString());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onNext(T t) {

        if (t != null) {
            // The status match is exact and case-sensitive, and a SUCCESS reply with a null
            // payload still goes to onError.
            if ("SUCCESS".equals(t.status) && null != t.getRt()) {
                onSuccess(t.getRt());
            } else {
                if (null != t.getMessage()) {
                    onError(t.getMessage());
                } else {
                    onError("no message");
                }
            }
        } else {
            onError("the responds is null");
        }
    }

    @Override
    public void onComplete() {

    }

    public abstract void onError(String mes);

    public abstract void onSuccess(P data);
}
