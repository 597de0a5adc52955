/*
 * Supplies empty bodies for all six PayContract.IView callbacks, so a listener passed to PayModel
 * overrides only the results it handles and silently drops the rest.
 */
package com.cyvano.pay.service;

import com.aries.common.bean.AliPayResult;
import com.aries.common.bean.GoodInfo;
import com.aries.common.bean.Wallet;
import com.aries.common.bean.WxPayResult;
import com.lantalio.net.netr.bean.BaseEntity;

/**
 * Declared abstract although no method is abstract, so it can only be used through subclasses,
 * such as anonymous ones.
 */
public abstract class AbstractChatContract implements PayContract.IView {
    @Override
    public void onQueryGoodInfo(BaseEntity<GoodInfo> result, String msg) {

    }

    @Override
    public void onOrderStauts(BaseEntity<String> result, String msg) {

    }

    @Override
    public void onhasPurchase(BaseEntity<Boolean> result, String msg) {

    }

    @Override
    public void findAccountWallet(BaseEntity<Wallet> result, String msg) {

    }

    @Override
    public void onPayResultForWx(BaseEntity<WxPayResult> result, String msg) {

    }

    @Override
    public void onPayResultForAli(BaseEntity<AliPayResult> result, String msg) {

    }
}
