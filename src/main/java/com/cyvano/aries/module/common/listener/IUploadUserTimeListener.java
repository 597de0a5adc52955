/*
 * Callback for IModel.uploadUserTime; its result arrives as an untyped Object.
 */
package com.cyvano.aries.module.common.listener;

public interface  IUploadUserTimeListener {
    void onUploadUserTime(Object object);
}
