/*
 * Callback that IModel.discoveryUserAction takes, delivering the UserAction response for a
 * discovery-module click and a message.
 */
package com.cyvano.aries.module.common.listener;

import com.cyvano.aries.module.common.bean.UserAction;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IDiscoveryUserActionListener {
    void onDiscoveryUserAction(BaseEntity<UserAction> entity, String msg);
}
