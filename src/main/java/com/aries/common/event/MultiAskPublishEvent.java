/*
 * Event with no fields; its no-argument constructor has an empty body.
 */
package com.aries.common.event;

/**
 * 多互动发布事件刷新
 */
public class MultiAskPublishEvent {
    public MultiAskPublishEvent() {

    }
}
