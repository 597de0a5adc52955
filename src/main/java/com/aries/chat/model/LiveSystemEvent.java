/*
 * Wraps one Rong Message so it can be handed on as its own typed object.
 */
package com.aries.chat.model;

import io.rong.imlib.model.Message;

public class LiveSystemEvent {
    private Message message;

    public LiveSystemEvent(Message message) {
        this.message = message;
    }
    public Message getMessage() {
        return message;
    }
}
