/*
 * Event whose payload is a String-to-String map, passed unchanged to the BaseEvent constructor.
 */
package com.aries.common.event;

import java.util.Map;

/**
 *
 * 论坛个人页面关注状态发生变化
 */

public class ForumFollowStateEvent extends BaseEvent<Map<String ,String>>{

    public ForumFollowStateEvent(Map<String ,String > data) {
        super(data);
    }
}
