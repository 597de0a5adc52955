/*
 * Event with no state; its constructor only makes the implicit call to Object's constructor.
 */
package com.aries.common.event;

/**
 * 课件实时视频
 */

public class LoadVideoEvent {
    public LoadVideoEvent() {
        super();
    }
}
