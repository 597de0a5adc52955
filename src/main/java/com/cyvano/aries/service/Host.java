/*
 * Chooses server base URLs by environment and copies them into the config fields of the audio, IP
 * host, ad, share and pay modules. The static fields start with defaults. setHost() overrides some
 * of them for the chosen environment and then pushes the results out. Modules read the copies, so
 * they see a change only after setHost() runs.
 */
package com.cyvano.aries.service;

import com.aries.common.config.AudioConfig;
import com.aries.common.config.IPHost;
import com.cyvano.ad.ADConfig;
import com.cyvano.pay.config.PayConfig;
import com.lantalio.share.config.ShareConfig;

public class Host {

    /**
     * Environment codes accepted by setHost(): pre-release, production and netCore. The last two
     * select the same URLs.
     */
    public static final int prepare = 1;//预发布
    public static final int app = 2;//生产
    public static final int netCore = 3;
    public static int hostType;

    public static String API_SHINE = "http://glow.service.example";
    public static String API_SHINE_ERP = "http://glow-ops.service.example";
    public static String API_SHINE_USER = "http://glow-accounts.service.example";


    public static String API_MAIN_DOMAIN = "http://main.service.example";
    public static String API_COLLEGE = "https://school.service.example";
    public static String API_CLOUD = "https://main.service.example";


    public static String API_ORG = "https://group.service.example";
    public static String API_LIVE = "https://stream.service.example";
    public static String API_KNOWLEDGE_CENTER = "http://kc.service.example";
    public static String PAY_PATH = "https://payment.service.example";
    public static String PAY_YF_PATH = "https://payment-staging.service.example";

    public static String DISCOVERY_HOST = "https://discovery.service.example";
    public static String API_PLATFORM = "http://ml.service.example";
    public static boolean OPEN_NET_CORE = true;

    /**
     * The prepare case switches main, org, college, live and discovery to plain http, and cloud
     * and pay to test hosts; it leaves the glow and knowledge-centre URLs at their defaults.
     * netCore falls through to app. Any other value changes nothing here, but the current defaults
     * are still copied out below.
     */
    public static void setHost(int appHostType) {
        hostType = appHostType;
        switch (hostType) {
            case prepare:
                API_MAIN_DOMAIN = "http://main.service.example";
                API_ORG = "http://group.service.example";
                API_COLLEGE = "http://school.service.example";
                API_LIVE = "http://stream.service.example";
                API_CLOUD = "http://staff-test.service.example";
                DISCOVERY_HOST = "http://main.service.example";
                OPEN_NET_CORE = false;
                PayConfig.PAY_HOST = "http://payment-staging.service.example/aries-pay-app-server/college/";
                break;
            case netCore:
            case app:
                API_MAIN_DOMAIN = "https://main.service.example";
                DISCOVERY_HOST = "https://discovery.service.example";
                API_ORG = "https://group.service.example";
                API_COLLEGE = "https://school.service.example";
                API_LIVE = "https://stream.service.example";
                API_SHINE = "https://glow.service.example";
                API_SHINE_ERP = "https://glow-ops.service.example";
                API_SHINE_USER = "https://glow-accounts.service.example";
                API_KNOWLEDGE_CENTER = "https://kc.service.example";
                OPEN_NET_CORE = true;
                PayConfig.PAY_HOST = "https://payment.service.example/aries-pay-app-server/college/";
                break;
            default:
                break;
        }
        // These assignments copy the current String references, so reassigning a Host field later
        // does not reach the module configs unless setHost() runs again.
        AudioConfig.HOST = API_MAIN_DOMAIN;
        IPHost.HOST = API_MAIN_DOMAIN;
        IPHost.ORG_HOST = API_ORG;
        IPHost.LIVE_HOST = API_LIVE;
        IPHost.KNOWLEDGE_CENTER_HOST = API_KNOWLEDGE_CENTER;
        IPHost.SHINE_HOST = API_SHINE;
        IPHost.SHINE_ERP_HOST = API_SHINE_ERP;
        IPHost.SHINE_USER_HOST = API_SHINE_USER;
        // API_PLATFORM is set by neither case, so its default is always what gets copied.
        IPHost.PLATFORM_HOST = API_PLATFORM;
        IPHost.OPEN_NET_CORE = OPEN_NET_CORE;

        AudioConfig.OPEN_NET_CORE = OPEN_NET_CORE;

        ADConfig.OPEN_NET_CORE = OPEN_NET_CORE;
        ADConfig.adPath = Host.API_MAIN_DOMAIN;
        ADConfig.livePath = Host.API_MAIN_DOMAIN;

        ShareConfig.HOST = API_MAIN_DOMAIN;
    }
}
