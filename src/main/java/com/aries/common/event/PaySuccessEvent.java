/*
 * Event carrying a String, forwarded directly to the BaseEvent constructor.
 */
package com.aries.common.event;

/**
 * 支付成功刷新订单列表
 */

public class PaySuccessEvent extends BaseEvent<String>{

    public PaySuccessEvent(String data) {
        super(data);
    }
}
