/*
 * Names three third-party login channels as string identifiers whose values equal their names.
 */
package com.cyvano.aries.constant;

public class OpenConfig {

    /**
     *  微信登录
     */
    public static final String WECHAT = "WECHAT";
    /**
     *  QQ登录
     */
    public static final String QQ = "QQ";
    /**
     *  新浪微博登录
     */
    public static final String SINA = "SINA";
}
