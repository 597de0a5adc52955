/*
 * Holds a mutable HOST string and the package names ShareDialog checks to see whether share target
 * apps are installed.
 */
package com.lantalio.share.config;

public class ShareConfig {
    public static String HOST = "";
    // 微信包名
    public static final String WECHAT_PACKNAME = "com.tencent.mm";
    // 新浪微博包名
    public static final String SINA_PACKNAME = "com.sina.weibo";
    // QQ包名
    public static final String QQ_PACKNAME = "com.tencent.mobileqq";
}
