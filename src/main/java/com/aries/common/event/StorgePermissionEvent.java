/*
 * Extends BaseEvent as a raw type and forwards its Object argument unchanged.
 */
package com.aries.common.event;

/**
 * 存储权限事件
 */

public class StorgePermissionEvent extends BaseEvent {
    public StorgePermissionEvent(Object data) {
        super(data);
    }
}
