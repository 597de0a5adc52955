/*
 * Callbacks reporting whether a payment succeeded, failed or was cancelled.
 */
package com.cyvano.pay.listener;

public interface PayResultListener {

    void onPaySuccess();

    void onPayError();

    void onPayCancel();
}
