/*
 * Groups the view, presenter and model roles for loading activity lists. The presenter passes a
 * type to the model, and the model reports the entity or an error message through an
 * AbstractActivityView listener, which the presenter relays to the view.
 */
package com.cyvano.aries.module.activity.mvp;

import com.aries.common.bean.PublicActivityList;
import com.lantalio.net.netr.bean.BaseEntity;

public interface PublicActivityContract {

    interface IView {

        void onGetActivityList(BaseEntity<PublicActivityList> info, String emsg);
    }

    interface IPresenter {

        void destroy();

        void onGetActivityList(String type);
    }

    interface IModel {

        void destroy();

        void onGetActivityList(AbstractActivityView listener, String type);
    }
}
