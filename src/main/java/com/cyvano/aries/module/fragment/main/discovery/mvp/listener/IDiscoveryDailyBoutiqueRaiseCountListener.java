/*
 * Callback that receives the boutique like-count result as an untyped Object that implementers
 * must cast.
 */
package com.cyvano.aries.module.fragment.main.discovery.mvp.listener;

public interface IDiscoveryDailyBoutiqueRaiseCountListener {
    void onDiscoveryDailyBoutiqueRaiseCount(Object rsg);
}
