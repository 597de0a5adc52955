/*
 * Event whose Object argument goes unchanged to the BaseEvent constructor.
 */
package com.aries.common.event;

/**
 * 更新群主列表
 */

public class ClassLeaderListEvent extends BaseEvent<Object>{

    public ClassLeaderListEvent(Object o) {
        super(o);
    }
}
