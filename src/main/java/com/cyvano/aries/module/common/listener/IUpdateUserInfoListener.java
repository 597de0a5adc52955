/*
 * Callback for both IModel.updateUserInfo and updateUserSignature: onUpdateUserInfo carries a
 * LoginResult, and onUpdateSignature carries a string-to-string map, each with a message.
 */
package com.cyvano.aries.module.common.listener;

import com.aries.common.bean.LoginResult;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Map;

public interface IUpdateUserInfoListener {
    void onUpdateUserInfo(BaseEntity<LoginResult> entity, String message);
    void onUpdateSignature(BaseEntity<Map<String,String>> entity, String message);
}
