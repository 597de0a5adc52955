/*
 * Wraps a boolean named praiseCount behind a getter and a setter; it stays false until set.
 */
package com.aries.common.bean;

public class SoundPraiseBool {

    private boolean praiseCount;

    public boolean isPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(boolean praiseCount) {
        this.praiseCount = praiseCount;
    }
}
