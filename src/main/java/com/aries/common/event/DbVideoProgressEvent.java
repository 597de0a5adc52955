/*
 * Event with an Object payload, passed as-is to the BaseEvent constructor.
 */
package com.aries.common.event;

public class DbVideoProgressEvent extends BaseEvent<Object> {

    public DbVideoProgressEvent(Object o) {
        super(o);
    }
}
