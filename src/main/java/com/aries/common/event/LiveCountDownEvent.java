/*
 * Carries one boolean, fixed at construction and read back through isHasStatus because no setter
 * exists.
 */
package com.aries.common.event;

public class LiveCountDownEvent {

    private boolean hasStatus;

    public LiveCountDownEvent(boolean hasStatus) {
        this.hasStatus = hasStatus;
    }

    public boolean isHasStatus(){
        return hasStatus;
    }
}
