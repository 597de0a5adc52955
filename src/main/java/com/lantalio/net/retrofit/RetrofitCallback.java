/*
 * Base subscriber for one Retrofit call: each raw response is handed, together with the callback
 * itself, to RetrofitUtils.handleCallBack, while stream errors are turned into a message for
 * onFailure. Subclasses supply onFailure, onSuccess and convert. The target class, the main-thread
 * flag and the extra object are stored here for RetrofitUtils or callers to read.
 */
package com.lantalio.net.retrofit;

import com.lantalio.net.log.Logger;

import io.reactivex.subscribers.ResourceSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.Response;

public abstract class RetrofitCallback<T> extends ResourceSubscriber<Response<ResponseBody>> {

    protected Class<T> clazz;
    protected boolean runOnMainThread = true;//返回两个方法的回调是否是运行在主线程
    protected Object backObj;//额外返回的对象，用于补充

    protected RetrofitCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    protected RetrofitCallback(Class<T> clazz, boolean runOnMainThread) {
        this.clazz = clazz;
        this.runOnMainThread = runOnMainThread;
    }

    /**
     * 附加对象
     */
    public void setBackObj(Object backObj) {
        this.backObj = backObj;
    }

    public Object getBackObj() {
        return backObj;
    }

    public boolean isRunOnMainThread() {
        return runOnMainThread;
    }

    /**
     * 设置回调是否在主线程中
     */
    public void setRunOnMainThread(boolean runOnMainThread) {
        this.runOnMainThread = runOnMainThread;
    }

    /**
     * Needs no action because results arrive through onNext.
     */
    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(Response<ResponseBody> bodyResponse) {
        RetrofitUtils.handleCallBack(bodyResponse, this);
    }

    /**
     * Timeouts and refused connections get fixed user-facing messages, and any other error passes
     * its own message, which may be null.
     */
    @Override
    public void onError(Throwable e) {
        Logger.debug("onError:" + e.getMessage(), e);
        if (e instanceof SocketTimeoutException) {   //判断超时异常
            onFailure("网络超时！");
        } else if (e instanceof ConnectException) { //判断连接异常
            onFailure("请求失败，请检查网络连接是否正常");
        } else {
            onFailure(e.getMessage());
        }
    }

    public abstract void onFailure(String errorMsg);

    public abstract void onSuccess(String response, T obj);

    protected abstract T convert(String response);

}
