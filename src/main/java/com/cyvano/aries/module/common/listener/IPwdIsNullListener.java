/*
 * Callback for IModel.queryPwdIsNull, delivering a LoginResult response and a message string.
 */
package com.cyvano.aries.module.common.listener;

import com.aries.common.bean.LoginResult;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IPwdIsNullListener {
    void onPwdIsNull(BaseEntity<LoginResult> entity, String msg);
}
