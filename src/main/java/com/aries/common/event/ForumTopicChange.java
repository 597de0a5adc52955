/*
 * Event carrying a String, forwarded as-is to the BaseEvent constructor.
 */
package com.aries.common.event;

/**
 * 发布内容接受事件
 */

public class ForumTopicChange extends BaseEvent<String> {
    public ForumTopicChange(String data) {
        super(data);
    }
}
