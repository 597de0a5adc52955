/*
 * Event with no fields; its constructor only calls the Object superclass constructor.
 */
package com.aries.common.event;

/**
 * 地图签到成功事件
 */

public class MapSigninSuccessEvent {
    public MapSigninSuccessEvent() {
        super();
    }
}
