/*
 * Extends BaseEvent with no type argument, so its payload uses the raw type.
 */
package com.aries.common.event;

public class DeleteDailyItemEvent extends BaseEvent {
    public DeleteDailyItemEvent(Object data) {
        super(data);
    }
}
