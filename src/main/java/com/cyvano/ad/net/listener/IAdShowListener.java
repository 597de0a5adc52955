/*
 * Receives the show-report result: response bean, or error-message String.
 */
package com.cyvano.ad.net.listener;

public interface IAdShowListener {
    void onAdShow(Object object);
}
