/*
 * Event with no state; its constructor takes no arguments and has an empty body.
 */
package com.aries.common.event;

/**
 * 提交作业
 */
public class LiveTaskEvent  {
    public LiveTaskEvent() {

    }
}
