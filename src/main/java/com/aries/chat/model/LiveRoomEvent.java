/*
 * Wraps one Rong Message so it can be passed on as a typed object.
 */
package com.aries.chat.model;

import io.rong.imlib.model.Message;

public class LiveRoomEvent {
    private Message message;

    public LiveRoomEvent(Message message) {
        this.message = message;
    }
    public Message getMessage() {
        return message;
    }
}
