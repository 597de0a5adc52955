/*
 * Declares a callback that receives a daily show raise list as an untyped object.
 */
package com.cyvano.aries.module.fragment.main.meet.dailydetails.mvp.listener;

public interface IDailyShowRaiseListListener {
    void onDailyShowRaiseList(Object object);
}
