/*
 * Holds mutable static request settings and adds shared query parameters to H5 URLs.
 * appendCommonParameters calls append once per parameter. Each call checks the original url for
 * that key and appends to the builder with ? or &.
 */
package com.lantalio.net.netr.config;

import com.lantalio.common.util.cache.PreferenceHelper;

/**
 * 请求的公共配置，由 App 启动时设置
 */
public class HttpConfig {
    /** 请求头 User-Agent 里的 app 名，Common 初始化时设为配置的 appName */
    public static String APP_CONFIG_APP_NAME = "";
    /** 请求头 access_token，登录后由 ServiceModel 更新 */
    public static String APP_ACCESS_TOKEN = "";
    /** 公共参数 appVersion */
    public static String APP_CONFIG_VERSION_NAME = "";
    /** 公共参数 appId */
    public static String APP_CONFIG_APPID = "";
    /** 后台地址设置（BackendConfig）给出的地址，设置后所有请求都发往它，见 BackendInterceptor */
    public static String BACKEND = null;

    /**
     * 给 H5 链接加上公共参数（platform、appVersion、appId、uid、companyId），链接里已有的参数不重复添加
     */
    public static String appendCommonParameters(String url) {
        if (url == null || url.length() == 0) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        append(sb, url, "platform", "1");
        append(sb, url, "appVersion", APP_CONFIG_VERSION_NAME);
        append(sb, url, "appId", APP_CONFIG_APPID);
        // uid and companyId come from saved preferences and are empty when nothing is stored.
        append(sb, url, "uid", PreferenceHelper.getString("user_info_id", ""));
        append(sb, url, "companyId", PreferenceHelper.getString("USER_INFO_COMPANY_ID", ""));
        return sb.toString();
    }

    private static void append(StringBuilder sb, String url, String key, String value) {
        int query = url.indexOf('?');
        // Prefixing & lets the first parameter match too. For example, a.html?appId=3 skips appId
        // but still gains &platform=1.
        if (query >= 0 && ("&" + url.substring(query + 1)).contains("&" + key + "=")) {
            return;
        }
        // The separator follows the growing builder, so on a bare url the first added key gets ?
        // and every later key gets &.
        sb.append(sb.indexOf("?") >= 0 ? '&' : '?').append(key).append('=').append(value == null ? "" : value);
    }
}
