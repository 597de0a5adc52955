/*
 * Holds two header name constants and two process-wide base values that callers can change, and
 * the getters return "123" in place of a null so that callers never get null.
 */
package com.lantalio.net.netr.utils;

public class NetHeadersUtils {
    public static final String DEVICE_NUM = "Device-Num";
    public static final String ABLE_SIGN = "Able-Sign";

    private static String baseIMEI = "able";
    private static String baseToken = "able_phone";

    public static void setBaseIMEI(String baseI) {
        baseIMEI = baseI;
    }

    public static void setBaseToken(String baseT) {
        baseToken = baseT;
    }

    public static String getBaseIMEI() {
        if (baseIMEI == null) {
            return "123";
        }
        return baseIMEI;
    }

    public static String getBaseToken() {
        if (baseToken == null) {
            return "123";
        }
        return baseToken;
    }
}
