/*
 * Event whose payload is an IM client connection status, passed to BaseEvent.
 */
package com.aries.common.event;

import io.rong.imlib.RongIMClient;

/**
 * 融云连接状态
 */

public class RongYunConnectEvent extends BaseEvent<RongIMClient.ConnectionStatusListener.ConnectionStatus> {
    public RongYunConnectEvent(RongIMClient.ConnectionStatusListener.ConnectionStatus data) {
        super(data);
    }

    /**
     * When no status is given, the payload defaults to CONNECTED.
     */
    public RongYunConnectEvent() {
        super(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
    }
}
