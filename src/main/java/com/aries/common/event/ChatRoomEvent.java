/*
 * Event wrapping one instant-messaging Message, set in the constructor and only readable afterward
 * because there is no setter.
 */
package com.aries.common.event;

import io.rong.imlib.model.Message;

/**
 * 私聊会话实体
 */
public class ChatRoomEvent {

    private Message message;

    public ChatRoomEvent(Message message){
        this.message = message;
    }

    public Message getMessage(){
        return message;
    }
}
