/*
 * Event carrying an untyped Object, passed straight to BaseEvent.
 */
package com.aries.common.event;

public class DbProgressListEvent extends BaseEvent<Object> {

    public DbProgressListEvent(Object o) {
        super(o);
    }
}
