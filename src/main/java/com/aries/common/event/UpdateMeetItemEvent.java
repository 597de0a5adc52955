/*
 * Raw-typed BaseEvent subclass whose Object argument is passed straight through.
 */
package com.aries.common.event;

public class UpdateMeetItemEvent extends BaseEvent {

    public UpdateMeetItemEvent(Object o) {
        super(o);
    }
}
