/*
 * Callback receiving an update-user-name result as an untyped Object.
 */
package com.cyvano.aries.module.common.listener;

public interface IUpdateUserNameListener {
    void onUpdateUserName(Object object);
}
