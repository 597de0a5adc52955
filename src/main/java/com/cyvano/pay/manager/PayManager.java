/*
 * A process-wide singleton that passes a payment outcome to registered listeners. Screens add
 * themselves with addListener and leave with removeListener, since the list holds them strongly.
 * addSuccess, addError and addCancel each call the matching callback on every listener.
 */
package com.cyvano.pay.manager;

import android.content.Context;

import com.cyvano.pay.listener.PayResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付结果分发: the payment SDKs report their outcome here, and every registered screen hears it.
 */
public class PayManager {

    private static PayManager sInstance;

    private final List<PayResultListener> mListeners = new ArrayList<>();

    /**
     * The context argument is not used. synchronized makes concurrent first calls share a single
     * instance.
     */
    public static synchronized PayManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PayManager();
        }
        return sInstance;
    }

    public void addListener(PayResultListener listener) {
        // Null and duplicate listeners are ignored, so each listener hears each outcome once.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(PayResultListener listener) {
        mListeners.remove(listener);
    }

    public void addSuccess() {
        // Iterates over a copy, so a listener may remove itself inside its callback without a
        // ConcurrentModificationException.
        for (PayResultListener listener : new ArrayList<>(mListeners)) {
            listener.onPaySuccess();
        }
    }

    public void addError() {
        for (PayResultListener listener : new ArrayList<>(mListeners)) {
            listener.onPayError();
        }
    }

    public void addCancel() {
        for (PayResultListener listener : new ArrayList<>(mListeners)) {
            listener.onPayCancel();
        }
    }
}
