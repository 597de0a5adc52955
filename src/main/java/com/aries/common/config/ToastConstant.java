/*
 * User-facing toast texts for a network error and for exceeding the SMS code request limit.
 */
package com.aries.common.config;

public class ToastConstant {
    /**
     * 网络码
     */
    public static final String ERROR = "网络异常，请稍后再试";
    public static final String TOO_MANY_REQUEST="短信验证码获取超过次数限制，请明天再试！";
}
