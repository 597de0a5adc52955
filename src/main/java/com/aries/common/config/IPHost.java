/*
 * Static host addresses for each backend, all null until assigned, plus OPEN_NET_CORE, which
 * starts false and switches network layer logging.
 */
package com.aries.common.config;

public class IPHost {
    //主Host地址
    public static String HOST;

    //百科地址
    public static String KNOWLEDGE_CENTER_HOST;

    //租户管理接口
    public static String PLATFORM_HOST;

    //删除请求接口
    public static String ORG_HOST;

    //小程序内容管理接口
    public static String SHINE_HOST;

    //小程序用户接口
    public static String SHINE_USER_HOST;

    //小程序erp接口
    public static String SHINE_ERP_HOST;

    //直播间域名
    public static String LIVE_HOST;

    /**
     * 是否开启网络层日志
     */
    public static boolean OPEN_NET_CORE;
}
