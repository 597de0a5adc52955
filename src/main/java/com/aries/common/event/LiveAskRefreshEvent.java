/*
 * Event with no state; its constructor takes no arguments and does nothing.
 */
package com.aries.common.event;

/**
 * 提问提交更新直播界面
 */
public class LiveAskRefreshEvent  {
    public LiveAskRefreshEvent() {

    }
}
