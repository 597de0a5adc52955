/*
 * Callback that receives company info as an untyped Object that implementers must cast.
 */
package com.cyvano.aries.module.fragment.main.discovery.mvp.listener;

public interface IDiscoveryCompanyInfoListener {
    void onDiscoveryCompanyInfo(Object rsg);
}
