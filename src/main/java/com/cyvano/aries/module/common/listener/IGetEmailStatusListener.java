/*
 * Callback for IModel.getEmailRegisterStatus; the email check result arrives as an untyped Object.
 */
package com.cyvano.aries.module.common.listener;

public interface IGetEmailStatusListener {
    void onGetEmailRegisterStatus(Object object);
}
