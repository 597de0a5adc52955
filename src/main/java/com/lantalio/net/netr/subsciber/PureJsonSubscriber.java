/*
 * Flowable counterpart of CommonObserver: items go straight to onSuccess, stream errors are saved
 * with CrashLogManager and reduced to their message, and onCache runs on start when the network is
 * connected.
 */
package com.lantalio.net.netr.subsciber;

import com.lantalio.common.util.utils.GlobalContext;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.net.netr.config.CrashLogManager;
import com.lantalio.net.netr.utils.NetUtils;

import io.reactivex.subscribers.ResourceSubscriber;

public abstract class PureJsonSubscriber<T> extends ResourceSubscriber<T> {
    @Override
    public void onError(Throwable e) {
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
        // Exceptions from onSuccess are logged here but, unlike on the stream-error path, are not
        // given to CrashLogManager, and the subscription keeps receiving items.
        try {

            onSuccess(t);
        } catch (Exception e) {
            LogCatUtil.DLog("CommonObserver-onSuccess-Exception",e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Empty by default; subclasses override it, and it runs only from onStart.
     */
    protected void onCache() {
    }

    @Override
    public void onComplete() {

    }

    public abstract void onError(String mes);
    public abstract void onSuccess(T t);
}
