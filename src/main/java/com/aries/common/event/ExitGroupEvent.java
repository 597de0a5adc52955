/*
 * Event whose Object argument goes directly to the BaseEvent constructor.
 */
package com.aries.common.event;

/**
 * 退出群组
 */

public class ExitGroupEvent extends BaseEvent<Object> {

    public ExitGroupEvent(Object object) {
        super(object);
    }
}
