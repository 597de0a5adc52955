/*
 * Flowable subscriber that hands each item to onSuccess unchanged and reduces errors to one
 * string, using the message ErrorHandle extracts when there is one.
 */
package com.lantalio.net.netr.subsciber;

import android.util.Log;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;
import com.lantalio.net.netr.errorhandle.ErrorHandle;

import io.reactivex.subscribers.ResourceSubscriber;

public abstract class JsonSubscriber<T> extends ResourceSubscriber<T> {

    @Override
    public void onError(Throwable e) {
        //处理服务器请求异常
        BaseBean baseBean = ErrorHandle.handle(e);
        if (null != baseBean) {
            onError(baseBean.msg);
        } else {
            // 打印错误栈帧
            StackTraceElement[] elements = e.getStackTrace();
            // With no mapped BaseBean, the throwable and then each stack frame are logged one per
            // line under the same tag, before falling back to its toString.
            Log.e("http:onSuccess的业务出错", e.toString() + "\n");
            for (StackTraceElement elem : elements) {
                Log.e("http:onSuccess的业务出错", elem.toString() + "\n");
            }
            onError(e.toString());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onComplete() {

    }

    public abstract void onError(String mes);

    public abstract void onSuccess(T t);

}
