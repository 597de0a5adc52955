/*
 * Event carrying an Object payload, forwarded straight to the BaseEvent constructor.
 */
package com.aries.common.event;

/**
 * 新设置管理员刷新管理员列表
 */

public class GroupManagerRefreshEvent extends BaseEvent<Object> {

    public GroupManagerRefreshEvent(Object object) {
        super(object);
    }
}
