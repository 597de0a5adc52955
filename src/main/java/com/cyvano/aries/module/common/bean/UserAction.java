package com.cyvano.aries.module.common.bean;

/**
 * Answer to a reported user action; status true when the server counted it.
 */
public class UserAction {
    private boolean status;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
