/*
 * Logs each map entry as key = value through LogCatUtil, so nothing is printed when isLogShow is
 * false.
 */
package com.lantalio.common.util.utils;

import java.util.Map;

/**
 * 打印请求参数
 */
public class PrintUtil {
    private static final String TAG = "PrintUtil";

    public static void printHashMap(Map<?, ?> map) {
        if (map == null) {
            LogCatUtil.DLog(TAG, "map is null");
            return;
        }
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            LogCatUtil.DLog(TAG, entry.getKey() + " = " + entry.getValue());
        }
    }
}
