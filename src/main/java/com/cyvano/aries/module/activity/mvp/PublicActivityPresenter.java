/*
 * Sits between a view and a PublicActivityModel it creates itself. Each list request wraps the
 * view in an AbstractActivityView adapter so model results reach the view unchanged. destroy
 * cancels the model's pending requests.
 */
package com.cyvano.aries.module.activity.mvp;

import com.aries.common.bean.PublicActivityList;
import com.lantalio.net.netr.bean.BaseEntity;

public class PublicActivityPresenter implements PublicActivityContract.IPresenter {

    private PublicActivityContract.IView mView; //视图
    private PublicActivityContract.IModel model; //逻辑


    public PublicActivityPresenter(PublicActivityContract.IView view) {
        this.mView = view;
        this.model = new PublicActivityModel();
    }

    @Override
    public void onGetActivityList(String type) {
        model.onGetActivityList(new AbstractActivityView() {
            @Override
            public void onGetActivityList(BaseEntity<PublicActivityList> info,
                                          String emsg) {
                // Passes both values through unchanged: on error info is null and emsg holds the
                // message, so the view has to handle both shapes.
                mView.onGetActivityList(info, emsg);
            }
        }, type);
    }

    @Override
    public void destroy() {
        // Only the model's requests are cancelled. mView stays referenced by this presenter.
        model.destroy();
    }
}
