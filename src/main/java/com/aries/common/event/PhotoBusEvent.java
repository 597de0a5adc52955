/*
 * The outer class has no state, and its nested static PhotoCountAddBusEvent passes a String to
 * BaseEvent.
 */
package com.aries.common.event;

/**
 * app内部事件处理
 */

public class PhotoBusEvent {

    public PhotoBusEvent() {
    }

    /**
     * 照片张数更新
     */
    public static class PhotoCountAddBusEvent extends BaseEvent<String>{

        public PhotoCountAddBusEvent(String data) {
            super(data);
        }
    }
}
