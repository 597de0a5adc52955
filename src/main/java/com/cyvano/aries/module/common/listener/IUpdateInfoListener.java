/*
 * Callback for IModel.queryAppVersion; the version-check result arrives as an untyped Object.
 */
package com.cyvano.aries.module.common.listener;

public interface IUpdateInfoListener {
    void onUpdateInfo(Object object);
}
