/*
 * Two static helpers: one builds a string of nine random decimal digits with any leading zeros
 * kept, and the other returns the Date.toString text of an epoch-millisecond time.
 */
package com.lantalio.net.netr.utils;

import java.util.Date;

public class CommonUtil {

    /**
     * 获取随机9位数字字符串
     */
    public static String getRandom() {
        String result = "";
        for (int i = 0; i < 9; i++) {
            result += (int) (Math.random() * 10);
        }
        return result;
    }

    public static String dateFormat(long time) {
        return "" + new Date(time);
    }
}
