/*
 * Logs each RongIM connection status change, then reposts it on the default EventBus as a
 * RongYunConnectEvent so that any subscriber there can observe it.
 */
package com.aries.chat.config;

import com.aries.common.event.RongYunConnectEvent;
import com.lantalio.common.util.utils.LogCatUtil;

import io.rong.imlib.RongIMClient;

import org.greenrobot.eventbus.EventBus;

/**
 * 融云连接状态监听
 */
public class MyConnectionStatusListener implements RongIMClient.ConnectionStatusListener {

    @Override
    public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
        LogCatUtil.DLog("RongLog-RongIMClient",connectionStatus.getMessage());
        EventBus.getDefault().post(new RongYunConnectEvent(connectionStatus));

    }
}
