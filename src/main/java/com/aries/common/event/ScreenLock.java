/*
 * Event carrying a Boolean, passed straight to the BaseEvent constructor.
 */
package com.aries.common.event;

public class ScreenLock extends BaseEvent<Boolean> {

    public ScreenLock(Boolean data) {
        super(data);
    }
}
