/*
 * Event carrying an untyped Object, passed straight to the BaseEvent constructor.
 */
package com.aries.common.event;

public class EditIdeaInfoEvent extends BaseEvent<Object> {

    public EditIdeaInfoEvent(Object o) {
        super(o);
    }
}
