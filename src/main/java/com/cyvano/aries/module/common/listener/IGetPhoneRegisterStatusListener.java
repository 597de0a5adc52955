/*
 * Callback for IModel.getPhoneRegisterStatus; the phone-registration result arrives as an untyped
 * Object.
 */
package com.cyvano.aries.module.common.listener;

public interface IGetPhoneRegisterStatusListener {
    void onGetPhoneRegisterStatus(Object object);
}
