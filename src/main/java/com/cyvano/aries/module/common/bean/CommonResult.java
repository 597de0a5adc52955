package com.cyvano.aries.module.common.bean;

/**
 * A plain yes/no answer; for discoveryDailyIsDel, status true means the article was deleted.
 */
public class CommonResult {
    private boolean status;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
