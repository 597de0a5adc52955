/*
 * Callback for a bind-phone result: a LoginResult entity plus an error string.
 */
package com.cyvano.aries.module.login.listener;

import com.aries.common.bean.LoginResult;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IBindPhoneListener {
    void onBindPhone(BaseEntity<LoginResult> entity, String error);
}
