/*
 * Event carrying an untyped Object, forwarded directly to the BaseEvent constructor.
 */
package com.aries.common.event;

public class DeleteCommentItemEvent extends BaseEvent<Object> {

    public DeleteCommentItemEvent(Object o) {
        super(o);
    }
}
