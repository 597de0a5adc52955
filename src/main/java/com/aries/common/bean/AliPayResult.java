package com.aries.common.bean;

/**
 * 下单结果：平台订单号和给支付 SDK 的签名串
 */
public class AliPayResult {

    /**
     * zhsOrderNo : 订单号
     * paySign : 支付签名串
     */
    public String zhsOrderNo;
    public String paySign;
}
