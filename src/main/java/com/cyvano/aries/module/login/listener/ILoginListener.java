/*
 * Callback for a login result: a LoginResult entity plus an error string.
 */
package com.cyvano.aries.module.login.listener;

import com.aries.common.bean.LoginResult;
import com.lantalio.net.netr.bean.BaseEntity;

public interface ILoginListener {
    void onLogin(BaseEntity<LoginResult> baseEntity, String error);
}
