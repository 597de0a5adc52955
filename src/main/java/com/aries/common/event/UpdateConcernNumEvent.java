/*
 * Event whose Object argument goes directly to the BaseEvent constructor.
 */
package com.aries.common.event;

/**
 * 取消关注之后关闭所有的个人页
 */

public class UpdateConcernNumEvent extends BaseEvent<Object> {

    public UpdateConcernNumEvent(Object object) {
        super(object);
    }
}
