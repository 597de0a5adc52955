/*
 * Event with an Object payload, passed as-is to the BaseEvent constructor.
 */
package com.aries.common.event;

/**
 * 需要刷新群组
 */

public class GroupRefreshEvent extends BaseEvent<Object> {

    public GroupRefreshEvent(Object object) {
        super(object);
    }
}
