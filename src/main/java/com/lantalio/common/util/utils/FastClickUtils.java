/*
 * Throttles clicks across the whole app through one shared timestamp.
 */
package com.lantalio.common.util.utils;

/**
 * 防止连续点击：距上次点击不足 MIN_CLICK_DELAY_TIME 毫秒算快速点击
 */
public class FastClickUtils {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static final FastClickUtils INSTANCE = new FastClickUtils();

    private long lastClickTime;

    public static FastClickUtils getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_CLICK_DELAY_TIME;
        // Only accepted clicks move the timestamp, so rapid taps never extend the window. Clicks
        // at 0, 600 and 1100 ms give false, true, false.
        if (!fast) {
            lastClickTime = now;
        }
        return fast;
    }
}
