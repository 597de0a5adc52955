/*
 * Sits between a view and AdModel. Each request method forwards its arguments to the model along
 * with a one-off listener, which passes the result Object unchanged to the view. The presenter
 * creates its own AdModel in the constructor, so the model cannot be swapped from outside.
 */
package com.cyvano.ad.net;

import com.cyvano.ad.net.listener.IAdClickListener;
import com.cyvano.ad.net.listener.IAdListListener;
import com.cyvano.ad.net.listener.IAdShowListener;

public class AdPresenter implements AdContract.IPresenter {
    private AdContract.IView mView;
    private AdContract.IModel mModel;

    public AdPresenter(AdContract.IView mView) {
        this.mView = mView;
        this.mModel = new AdModel();
    }

    @Override
    public void getAppAdsList(String clientType, String uuid) {
        mModel.getAppAdsList(new IAdListListener() {
            @Override
            public void onAdList(Object object) {
                // A null view given to the constructor makes every result go nowhere instead of
                // failing.
                if (mView != null) {
                    mView.onAdList(object);
                }
            }
        }, clientType, uuid);
    }

    @Override
    public void analyticsClick(String id, String clientType, String uid) {
        mModel.analyticsClick(new IAdClickListener() {
            @Override
            public void onAdCLick(Object object) {
                if (mView != null) {
                    mView.onAdCLick(object);
                }
            }
        }, id, clientType, uid);
    }

    @Override
    public void analyticsShow(String id, String clientType, String uid) {
        mModel.analyticsShow(new IAdShowListener() {
            @Override
            public void onAdShow(Object object) {
                if (mView != null) {
                    mView.onAdShow(object);
                }
            }
        }, id, clientType, uid);
    }


}
