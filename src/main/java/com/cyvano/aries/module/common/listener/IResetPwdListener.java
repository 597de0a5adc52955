/*
 * Callback for IModel.resetPwd, delivering a LoginResult response and a message string.
 */
package com.cyvano.aries.module.common.listener;

import com.aries.common.bean.LoginResult;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IResetPwdListener {
    void onResetPwd(BaseEntity<LoginResult> entity, String msg);
}
