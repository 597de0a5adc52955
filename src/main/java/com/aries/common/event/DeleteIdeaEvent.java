/*
 * Event with an Object payload, handed unchanged to the BaseEvent constructor.
 */
package com.aries.common.event;

public class DeleteIdeaEvent extends BaseEvent<Object> {

    public DeleteIdeaEvent(Object o) {
        super(o);
    }
}
