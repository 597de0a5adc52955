/*
 * Extends BaseEvent as a raw type and forwards its Object argument unchanged.
 */
package com.aries.common.event;

/**
 * 上报运营位点击率
 */

public class DiscoveryAnalyticsEvent extends BaseEvent {
    public DiscoveryAnalyticsEvent(Object data) {
        super(data);
    }
}
