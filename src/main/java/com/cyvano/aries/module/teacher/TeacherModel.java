/*
 * Sends teacher list and detail requests to the main API host through AbleClient and reports each
 * outcome to the listener passed in. On success the listener gets the entity with an empty error
 * string, and on failure it gets null with the error message. Each subscriber is added to one
 * CompositeDisposable, so destroy can dispose every request started so far.
 */
package com.cyvano.aries.module.teacher;

import com.aries.common.bean.TeacherDetail;
import com.aries.common.bean.TeacherListBean;
import com.cyvano.aries.service.Host;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

public class TeacherModel implements TeacherContract.IModel {

    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    public void getTeacherList(final AbstractTeacherView listener, String uid){
        Flowable<BaseEntity<TeacherListBean>> flowable = AbleClient
                .getInstance(Host.API_MAIN_DOMAIN, "", false)
                .create(TeacherApi.class)
                .getTeacherList(uid);

        PureJsonSubscriber subscriber = new PureJsonSubscriber<BaseEntity<TeacherListBean>>() {
            @Override
            public void onSuccess(BaseEntity<TeacherListBean> info) {
                // A null listener is allowed, and the result is then dropped.
                if (listener != null) {
                    listener.onGetTeacherList(info, "");
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    listener.onGetTeacherList(null, emsg);
                }
            }
        };
        AbleClient.execute(flowable, subscriber);
        // CompositeDisposable.add takes a Disposable, so PureJsonSubscriber must be one for this
        // to compile.
        mDisposable.add(subscriber);
    }

    @Override
    public void getTeacherDetail(final AbstractTeacherView listener, String teacherId){
        Flowable<BaseEntity<TeacherDetail>> flowable = AbleClient
                .getInstance(Host.API_MAIN_DOMAIN, "", false)
                .create(TeacherApi.class)
                .getTeacherDetail(teacherId);

        PureJsonSubscriber subscriber = new PureJsonSubscriber<BaseEntity<TeacherDetail>>() {
            @Override
            public void onSuccess(BaseEntity<TeacherDetail> info) {
                if (listener != null) {
                    listener.onGetTeacherDetail(info, "");
                }
            }

            @Override
            public void onError(String emsg) {
                if (listener != null) {
                    listener.onGetTeacherDetail(null, emsg);
                }
            }
        };
        AbleClient.execute(flowable, subscriber);
        mDisposable.add(subscriber);
    }

    @Override
    public void destroy() {
        // clear() disposes the tracked subscribers but leaves the container usable, so the model
        // can start new requests after destroy.
        mDisposable.clear();
    }

}
