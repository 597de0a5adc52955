/*
 * Converts dp to px using a screen density cached in a singleton.
 */
package com.lantalio.common.util.utils;

import android.content.Context;

/**
 * dp 与 px 换算，init 时记下屏幕密度
 */
public class DisplayUtil {
    private static final DisplayUtil INSTANCE = new DisplayUtil();

    /**
     * -1 marks that init has not run yet.
     */
    private float density = -1f;

    private DisplayUtil() {
    }

    public static DisplayUtil getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public int dip2px(float dpValue) {
        // Initialises lazily from GlobalContext. If neither that nor init has run, density stays
        // -1, so 10dp gives (int)(-9.5) = -9.
        if (density <= 0 && GlobalContext.getAppContext() != null) {
            init(GlobalContext.getAppContext());
        }
        return (int) (dpValue * density + 0.5f);
    }
}
