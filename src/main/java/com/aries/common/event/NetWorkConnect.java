/*
 * Boolean connection flag goes to BaseEvent, and an optional ConnectionUtil.Type travels alongside
 * it and can be set later.
 */
package com.aries.common.event;

import com.lantalio.common.util.utils.ConnectionUtil;

//网络连接状态变化事件
public class NetWorkConnect extends BaseEvent<Boolean> {

    private ConnectionUtil.Type type;

    /**
     * This constructor leaves type null, so callers of getType must handle a null result.
     */
    public NetWorkConnect(Boolean data) {
        super(data);
    }

    public NetWorkConnect(Boolean data, ConnectionUtil.Type type) {
        super(data);
        this.type = type;
    }

    public ConnectionUtil.Type getType() {
        return type;
    }

    public void setType(ConnectionUtil.Type type) {
        this.type = type;
    }
}
