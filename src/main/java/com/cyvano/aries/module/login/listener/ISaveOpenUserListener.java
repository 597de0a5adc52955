/*
 * Callback for saving an open user: a LoginResult entity plus an error string.
 */
package com.cyvano.aries.module.login.listener;

import com.aries.common.bean.LoginResult;
import com.lantalio.net.netr.bean.BaseEntity;

public interface ISaveOpenUserListener {
    void onSaveOpenUser(BaseEntity<LoginResult> entity, String error);
}
