/*
 * Event with an untyped Object payload, passed directly to BaseEvent.
 */
package com.aries.common.event;

public class GetNewIdeaListEvent extends BaseEvent<Object> {

    public GetNewIdeaListEvent(Object o) {
        super(o);
    }
}
