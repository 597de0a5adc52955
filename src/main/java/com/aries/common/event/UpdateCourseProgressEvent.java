/*
 * Extends BaseEvent without a type argument and forwards its Object payload unchanged.
 */
package com.aries.common.event;

/**
 * EventBus UpdateCourseProgressEvent事件
 */

public class UpdateCourseProgressEvent extends BaseEvent {
    public UpdateCourseProgressEvent(Object data) {
        super(data);
    }
}
