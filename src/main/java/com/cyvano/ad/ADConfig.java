/*
 * Holds mutable global settings for the ad module: the ad and live server base URLs, client and
 * app type codes, and per-user values.
 */
package com.cyvano.ad;

public class ADConfig {
    public static String CONFIG_IS_SHOW_AD_ACTIVITY = "config_is_show_ad_activity";
    public static String adPath = "http://192.168.222.3:20010";
    public static String livePath = "http://192.168.222.3:20010";

    public static String uuid = "";
    public static String clientType = "2";
    public static String appType = "2";
    public static String slogan = "";
    public static boolean OPEN_NET_CORE = true;

}
