/*
 * Callback that receives banner info as an untyped Object that implementers must cast.
 */
package com.cyvano.aries.module.fragment.main.discovery.mvp.listener;

public interface IDiscoveryBannerInfoListener {
    void onDiscoveryBannerInfo(Object rsg);
}
