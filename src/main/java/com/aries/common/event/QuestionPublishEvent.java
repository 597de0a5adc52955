/*
 * Event with no state; its constructor takes no arguments and does nothing.
 */
package com.aries.common.event;

/**
 * 问题活动中点击发布按钮接受事件
 */
public class QuestionPublishEvent {
    public QuestionPublishEvent() {

    }
}
