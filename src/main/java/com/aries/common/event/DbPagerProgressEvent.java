/*
 * Event with an Object payload, handed directly to the BaseEvent constructor.
 */
package com.aries.common.event;

public class DbPagerProgressEvent extends BaseEvent<Object> {

    public DbPagerProgressEvent(Object o) {
        super(o);
    }
}
