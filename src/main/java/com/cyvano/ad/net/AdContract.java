/*
 * Defines the three roles of the ad feature. The presenter takes the request arguments and passes
 * them to the model together with a listener. The model's result then reaches the view as an
 * Object: either a response bean or an error-message String.
 */
package com.cyvano.ad.net;

import com.cyvano.ad.net.listener.IAdClickListener;
import com.cyvano.ad.net.listener.IAdListListener;
import com.cyvano.ad.net.listener.IAdShowListener;

public interface AdContract {
    interface IModel {
        void getAppAdsList(IAdListListener listListener, String clientType, String uuid);

        void analyticsClick(IAdClickListener listener, String id, String clientType, String uid);

        void analyticsShow(IAdShowListener listener, String id, String clientType, String uid);

    }


    interface IView {
        void onAdList(Object object);

        void onAdCLick(Object object);

        void onAdShow(Object object);
    }

    interface IPresenter {
        void getAppAdsList(String clientType, String uuid);

        void analyticsClick(String id, String clientType, String uid);

        void analyticsShow(String id, String clientType, String uid);

    }

}
