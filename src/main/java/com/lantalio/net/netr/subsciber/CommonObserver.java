/*
 * Base Observer that reduces stream callbacks to onSuccess and onError(String) and records caught
 * exceptions with CrashLogManager. In onStart, the onCache hook runs only when the network is
 * connected. Exceptions thrown inside onSuccess are caught and logged, so they never reach
 * onError.
 */
package com.lantalio.net.netr.subsciber;

import com.lantalio.common.util.utils.GlobalContext;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.net.netr.config.CrashLogManager;
import com.lantalio.net.netr.utils.NetUtils;

import io.reactivex.observers.ResourceObserver;

public abstract class CommonObserver<T> extends ResourceObserver<T> {
    @Override
    public void onError(Throwable e) {
        // The try also covers the subclass's onError(String), so a failure there is only logged.
        // getMessage can return null, so subclasses may receive a null string.
        try {
            if (e != null) {
                e.printStackTrace();
                CrashLogManager.INSTANCE.saveCatchException(Thread.currentThread(),e);
                onError(e.getMessage());
            } else {
                onError("异常为空");
            }
        } catch (Exception ex) {
            LogCatUtil.DLog("CommonObserver-onError-Exception",ex.toString());
            ex.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //网络是连接的就去拿缓存读
        if (NetUtils.isConnected(GlobalContext.getAppContext())) {
            onCache();
        }
    }

    @Override
    public void onNext(T t) {
        try {

            onSuccess(t);
        } catch (Exception e) {
            LogCatUtil.DLog("CommonObserver-onSuccess-Exception",e.toString());
            e.printStackTrace();
            CrashLogManager.INSTANCE.saveCatchException(Thread.currentThread(),e);
        }
    }

    protected void onCache() {
    }

    @Override
    public void onComplete() {

    }

    public abstract void onError(String mes);
    public abstract void onSuccess(T t);

}
