/*
 * Event carrying an untyped Object, handed directly to the BaseEvent constructor.
 */
package com.aries.common.event;

public class IdeaRaiseEvent extends BaseEvent<Object> {

    public IdeaRaiseEvent(Object o) {
        super(o);
    }
}
