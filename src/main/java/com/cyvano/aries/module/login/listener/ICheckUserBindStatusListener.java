/*
 * Callback for a user bind-status check: a LoginResult entity plus an error string.
 */
package com.cyvano.aries.module.login.listener;

import com.aries.common.bean.LoginResult;
import com.lantalio.net.netr.bean.BaseEntity;

public interface ICheckUserBindStatusListener {
    void onCheckUserBindStatus(BaseEntity<LoginResult> entity, String error);
}
