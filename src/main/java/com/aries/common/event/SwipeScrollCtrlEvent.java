/*
 * Event with a Boolean payload, handed unchanged to the BaseEvent constructor.
 */
package com.aries.common.event;

/**
 * 控制activity 滑动返回事件
 */
public class SwipeScrollCtrlEvent extends BaseEvent<Boolean> {

    public SwipeScrollCtrlEvent(Boolean data) {
        super(data);
    }
}
