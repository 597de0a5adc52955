package com.lantalio.audio.bean;

/**
 * EventBus event identified by its code, e.g. "play_screen_stop_f".
 */
public class EventCenter<T> {
    private String eventCode;

    public EventCenter(String eventCode) {
        this.eventCode = eventCode;
    }

    public String getEventCode() {
        return eventCode;
    }
}
