/*
 * No-op observer for BaseEntity streams, for subscribers that ignore both the result and errors.
 */
package com.lantalio.net.netr.subsciber;

import com.lantalio.net.netr.bean.BaseEntity;

public class DefaultObserver<T> extends CommonObserver<BaseEntity<T>> {

    @Override
    public void onError(String mes) {

    }

    @Override
    public void onSuccess(BaseEntity<T> tBaseEntity) {
    }

}
