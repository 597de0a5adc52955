package com.ralsano.common.signin.views.gestureview;

/**
 * 手势控件的模式. In VERIFY_PASSWORD a finished pattern is handed to the listener for checking.
 */
public enum LockMode {
    VERIFY_PASSWORD
}
