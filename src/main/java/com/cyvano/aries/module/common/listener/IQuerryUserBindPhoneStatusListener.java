/*
 * Callback for IModel.querryUserBindPhoneStatus; the bind-phone result arrives as an untyped
 * Object.
 */
package com.cyvano.aries.module.common.listener;

public interface IQuerryUserBindPhoneStatusListener {
    void onQuerryUserBindPhoneStatus(Object object);
}
