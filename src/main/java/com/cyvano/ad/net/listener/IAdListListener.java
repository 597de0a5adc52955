/*
 * Receives the ad-list result: AppAdsList on success, otherwise an error String.
 */
package com.cyvano.ad.net.listener;

public interface IAdListListener {
    void onAdList(Object object);

}
