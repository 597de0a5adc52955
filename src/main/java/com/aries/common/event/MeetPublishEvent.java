/*
 * Event with no state; it is built through an empty no-argument constructor.
 */
package com.aries.common.event;

/**
 * 活动中点击发布按钮接受事件
 */
public class MeetPublishEvent {
    public MeetPublishEvent() {
    }
}
