package com.aries.chat.event;

import io.rong.imlib.model.Message;

/**
 * Posted when a vote message arrives in a conversation (targetId).
 */
public class VoteEvent {
    private String targetId;
    private Message message;

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }
}
