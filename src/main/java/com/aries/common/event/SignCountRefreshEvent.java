/*
 * Event with an untyped Object payload, passed directly to BaseEvent.
 */
package com.aries.common.event;

/**
 * 通知首页签到刷新
 */
public class SignCountRefreshEvent extends BaseEvent<Object> {
    public SignCountRefreshEvent(Object o) {
        super(o);
    }

}
