/*
 * Callback that receives daily boutique data as an untyped Object that implementers must cast.
 */
package com.cyvano.aries.module.fragment.main.discovery.mvp.listener;

public interface IDiscoveryDailyBoutiqueListener {
    void onDiscoveryDailyBoutique(Object rsg);
}
