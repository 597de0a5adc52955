/*
 * Declares a callback that receives the result of deleting a daily show as an untyped object.
 */
package com.cyvano.aries.module.fragment.main.meet.dailydetails.mvp.listener;

public interface IDeleteDailyShowListener {
    void onDeleteDailyShow(Object object);
}
