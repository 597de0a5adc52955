/*
 * Implements every IView callback with an empty body, so an anonymous subclass overrides only the
 * callback it needs. DailyDetailsPresenter does this for sharing, and
 * DailyDetailsModel.shareDailyShow takes this type as its listener.
 */
package com.cyvano.aries.module.fragment.main.meet.dailydetails.mvp;

import com.cyvano.aries.module.fragment.main.meet.dailydetails.bean.DailyShareParams;

public  abstract class AbstractDailyDetailsContract implements
        DailyDetailsConstract.IView {
    @Override
    public void onDailyShowReplyList(Object o) {

    }

    @Override
    public void onSaveComment(Object o) {

    }

    @Override
    public void onDailyShowRaiseList(Object o) {

    }

    @Override
    public void onDeleteDailyShow(Object o) {

    }

    @Override
    public void onShareDailyShow(DailyShareParams o) {

    }
}
