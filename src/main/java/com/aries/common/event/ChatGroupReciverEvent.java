/*
 * Event carrying a String, forwarded as-is to the BaseEvent constructor.
 */
package com.aries.common.event;

/**
 * 接收群组消息
 */

public class ChatGroupReciverEvent extends BaseEvent<String> {

    public ChatGroupReciverEvent(String s) {
        super(s);
    }

}
