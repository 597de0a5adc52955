/*
 * Event whose Object argument is handed unchanged to the BaseEvent constructor.
 */
package com.aries.common.event;

/**
 * 转移群主
 */

public class GroupLordChangeEvent extends BaseEvent<Object> {

    public GroupLordChangeEvent(Object object) {
        super(object);
    }
}
