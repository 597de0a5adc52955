package com.lantalio.common.util.utils;

import android.content.Context;

/**
 * 全局 Application Context，由 Application 启动时设置
 */
public class GlobalContext {
    private static Context appContext;

    public static void setAppContext(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
