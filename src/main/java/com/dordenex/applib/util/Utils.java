/*
 * Finds the application context from GlobalContext, falling back to the framework's
 * ActivityThread.currentApplication by reflection, and any reflection failure yields null. Each
 * call that finds an Application also passes it to ActivityUtils.init.
 */
package com.dordenex.applib.util;

import android.app.Application;
import android.content.Context;

import com.lantalio.common.util.utils.GlobalContext;

/**
 * 本包工具类取 Application 的地方
 */
class Utils {

    static Context getApp() {
        Context context = GlobalContext.getAppContext();
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                context = null;
            }
        }
        if (context instanceof Application) {
            ActivityUtils.init((Application) context);
        }
        return context;
    }
}
