/*
 * Callback that IModel.collectLoginInfo takes, receiving the device-activation result as an
 * untyped Object.
 */
package com.cyvano.aries.module.common.listener;

public interface ICollectLoginInfoListener {
    void onCollectLoginInfo(Object object);
}
