/*
 * Holds the process-wide application context and, when the context is set, passes the Application
 * to ActivityUtils.init.
 */
package com.lantalio.common.util.utils;

import android.app.Application;
import android.content.Context;

import com.dordenex.applib.util.ActivityUtils;

/**
 * 全局 Application Context，由 Application 启动时设置
 */
public class GlobalContext {
    private static Context appContext;

    public static void setAppContext(Context context) {
        // Prefers the application context so a passed Activity is not kept, and falls back to the
        // given context if that is null.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // 记录 Activity 栈，供 ActivityUtils.getTopActivity 等使用
        if (appContext instanceof Application) {
            ActivityUtils.init((Application) appContext);
        }
    }

    public static Context getAppContext() {
        // Returns null until setAppContext has run.
        return appContext;
    }
}
