/*
 * Redirects every statically held service address in the app to one backend given for a single
 * run, while keeping each address's path. getBackend reads and trims the system property. apply
 * removes one trailing slash and rewrites each field through at, which replaces the scheme, host
 * and port with the base.
 */
package com.cyvano.aries.config;

import com.aries.common.config.AudioConfig;
import com.aries.common.config.IPHost;
import com.cyvano.ad.ADConfig;
import com.cyvano.aries.service.Host;
import com.cyvano.pay.config.PayConfig;
import com.lantalio.net.netr.config.HttpConfig;
import com.lantalio.share.config.ShareConfig;

import tv.danmaku.ijk.media.example.net.IjkIP;

/**
 * 后台地址设置：一次运行可以用系统属性 aries.backend 给出后台地址（如 http://127.0.0.1:40123），
 * apply 把代码中所有的服务地址都指向它。
 * Each host keeps its own path (PayConfig.PAY_HOST keeps "/aries-pay-app-server/college/"); only
 * the scheme, host and port are replaced. apply must run after Host.setHost, which copies the Host
 * fields into IPHost, AudioConfig, ADConfig, PayConfig and ShareConfig again.
 */
public class BackendConfig {

    public static final String PROPERTY = "aries.backend";

    /**
     * 本次运行给出的后台地址，没有给出时为 null
     */
    public static String getBackend() {
        String backend = System.getProperty(PROPERTY);
        // A property that is missing or contains only whitespace counts as unset and gives null.
        return backend == null || backend.trim().isEmpty() ? null : backend.trim();
    }

    /**
     * 把所有服务地址指向 backend
     */
    public static void apply(String backend) {
        // Only one trailing slash is removed, so "x/" becomes "x" and the paths that at appends
        // bring their own leading slash. backend must not be null, so check the result of
        // getBackend before passing it.
        String base = backend.endsWith("/") ? backend.substring(0, backend.length() - 1) : backend;
        HttpConfig.BACKEND = base;

        Host.API_SHINE = at(base, Host.API_SHINE);
        Host.API_SHINE_ERP = at(base, Host.API_SHINE_ERP);
        Host.API_SHINE_USER = at(base, Host.API_SHINE_USER);
        Host.API_MAIN_DOMAIN = at(base, Host.API_MAIN_DOMAIN);
        Host.API_COLLEGE = at(base, Host.API_COLLEGE);
        Host.API_CLOUD = at(base, Host.API_CLOUD);
        Host.API_ORG = at(base, Host.API_ORG);
        Host.API_LIVE = at(base, Host.API_LIVE);
        Host.API_KNOWLEDGE_CENTER = at(base, Host.API_KNOWLEDGE_CENTER);
        Host.PAY_PATH = at(base, Host.PAY_PATH);
        Host.PAY_YF_PATH = at(base, Host.PAY_YF_PATH);
        Host.DISCOVERY_HOST = at(base, Host.DISCOVERY_HOST);
        Host.API_PLATFORM = at(base, Host.API_PLATFORM);

        IPHost.HOST = at(base, IPHost.HOST);
        IPHost.KNOWLEDGE_CENTER_HOST = at(base, IPHost.KNOWLEDGE_CENTER_HOST);
        IPHost.PLATFORM_HOST = at(base, IPHost.PLATFORM_HOST);
        IPHost.ORG_HOST = at(base, IPHost.ORG_HOST);
        IPHost.SHINE_HOST = at(base, IPHost.SHINE_HOST);
        IPHost.SHINE_USER_HOST = at(base, IPHost.SHINE_USER_HOST);
        IPHost.SHINE_ERP_HOST = at(base, IPHost.SHINE_ERP_HOST);
        IPHost.LIVE_HOST = at(base, IPHost.LIVE_HOST);

        AudioConfig.HOST = at(base, AudioConfig.HOST);
        ShareConfig.HOST = at(base, ShareConfig.HOST);
        // A null PAY_HOST falls back to the pay path, so the result is base +
        // "/aries-pay-app-server/college/" and not the bare base.
        PayConfig.PAY_HOST = at(base, PayConfig.PAY_HOST == null ? "/aries-pay-app-server/college/" : PayConfig.PAY_HOST);
        ADConfig.adPath = at(base, ADConfig.adPath);
        ADConfig.livePath = at(base, ADConfig.livePath);

        IPConfig.HOST_LOCAL = at(base, IPConfig.HOST_LOCAL);
        IPConfig.HOST_NO_NET_CORE = at(base, IPConfig.HOST_NO_NET_CORE);

        IjkIP.LIVE = at(base, IjkIP.LIVE);
        IjkIP.COLLECTOR = at(base, IjkIP.COLLECTOR);
        IjkIP.HXAPP = at(base, IjkIP.HXAPP);
    }

    /**
     * base 加上 url 的路径，例如 "https://pay.example/app/" 得到 base + "/app/"
     */
    static String at(String base, String url) {
        // A null or empty address becomes the bare base.
        if (url == null || url.isEmpty()) {
            return base;
        }
        int scheme = url.indexOf("://");
        int path = url.indexOf('/', scheme < 0 ? 0 : scheme + 3);
        // Without a scheme, only a string that starts with '/' counts as a path: "/live/" gives
        // base + "/live/", while "h/live" gives the bare base.
        if (scheme < 0 && path != 0) {
            return base;
        }
        return path < 0 ? base : base + url.substring(path);
    }
}
