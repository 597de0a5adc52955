/*
 * Callback that receives daily sentence and info data as an untyped Object that implementers must
 * cast.
 */
package com.cyvano.aries.module.fragment.main.discovery.mvp.listener;

public interface IDiscoveryDailySentenceAndInfoListener {
    void onDailySentenceAndInfo(Object rsg);
}
