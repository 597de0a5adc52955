/*
 * Callback that hands a single untyped object to its receiver.
 */
package com.cyvano.aries.module.fragment.main.meet.listener;

public interface IPulishDailyShowListener {
    void onPulishDailyShow(Object object);
}
