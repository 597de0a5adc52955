/*
 * Event with a String payload, passed straight to the BaseEvent constructor.
 */
package com.aries.common.event;

public class AudioRaiseCountChangeEvent extends BaseEvent<String> {
    public AudioRaiseCountChangeEvent(String data) {
        super(data);
    }
}
