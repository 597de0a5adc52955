/*
 * Empty implementation of the activity-list view callback. The presenter subclasses it
 * anonymously, overriding only onGetActivityList, and the model takes it as its per-request
 * listener.
 */
package com.cyvano.aries.module.activity.mvp;

import com.aries.common.bean.PublicActivityList;
import com.lantalio.net.netr.bean.BaseEntity;

public class AbstractActivityView implements PublicActivityContract.IView {


    @Override
    public void onGetActivityList(BaseEntity<PublicActivityList> info, String emsg) {

    }
}
