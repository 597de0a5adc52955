/*
 * Declares a callback that receives a daily show reply list as an untyped object.
 */
package com.cyvano.aries.module.fragment.main.meet.dailydetails.mvp.listener;

public interface IDailyDetailsCommentListener {
    void onDailyShowReplyList(Object object);
}
