/*
 * Extends BaseEvent as a raw type and hands its Object argument to the superclass.
 */
package com.aries.common.event;

public class VideoAnalyticsEvent extends BaseEvent {
    public VideoAnalyticsEvent(Object data) {
        super(data);
    }
}
