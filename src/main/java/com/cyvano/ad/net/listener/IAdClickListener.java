/*
 * Receives the click-report result: response bean, or error-message String.
 */
package com.cyvano.ad.net.listener;

public interface IAdClickListener {
    void onAdCLick(Object object);
}
