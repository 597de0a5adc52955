/*
 * Process-wide settings. app stays null and scheme and appLogo stay empty until assigned, while
 * the final strings name the log, host, http and proxy configuration.
 */
package com.aries.common.config;

import android.app.Application;

public class AppConfig {

    public static Application app;

    public static final String LOG_CONFIG = "log_config";

    //接口host地址配置
    public static final String HOST_CONFIG = "host_config";

    public static String scheme = "";

    public static String appLogo = "";

    //http渠道配置
    public static final String HTTP_CONFIG = "http_config";

    //代理渠道配置
    public static final String HTTP_PROXY_CONFIG = "http_proxy_config";
}
