/*
 * Gives every LoginContract.IView callback an empty body, so a subclass overrides only the results
 * it needs.
 */
package com.cyvano.aries.module.login.contract;

import com.aries.common.bean.LoginResult;
import com.lantalio.net.netr.bean.BaseEntity;

public abstract class AbstractLoginContract implements LoginContract.IView {
    @Override
    public void onLogin(BaseEntity<LoginResult> baseEntity, String msg) {

    }

    @Override
    public void onSendCode(BaseEntity<LoginResult> baseEntity, String msg) {

    }

    @Override
    public void onBindPhone(BaseEntity<LoginResult> baseEntity, String msg) {

    }

    /**
     * onQueryOpenUser and onDeleteOpenUser are not part of IView. They sit here because
     * IModel.queryOpenUser and deleteOpenUser take an AbstractLoginContract to call back.
     */
    public void onQueryOpenUser(BaseEntity<LoginResult> baseEntity, String msg) {

    }

    public void onDeleteOpenUser(BaseEntity<LoginResult> baseEntity, String msg) {

    }

    @Override
    public void onCheckUserBindStatusByOpenId(BaseEntity<LoginResult> baseEntity, String msg) {

    }

    @Override
    public void onSaveOpenUser(BaseEntity<LoginResult> baseEntity, String msg) {

    }
}
