/*
 * Event with an Integer payload, handed straight to the BaseEvent constructor.
 */
package com.aries.common.event;

/**
 * 发布内容接受事件
 */

public class ForumCommentChange extends BaseEvent<Integer> {
    public ForumCommentChange(Integer data) {
        super(data);
    }
}
