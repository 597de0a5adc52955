/*
 * Reports whether the active network is Wi-Fi, mobile or absent. A singleton holds the context set
 * by init and falls back to GlobalContext when init has not run.
 */
package com.lantalio.common.util.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 当前网络类型，init 后可用
 */
public class ConnectionUtil {

    public enum Type {
        WIFI, MOBILE, NO
    }

    private static final ConnectionUtil INSTANCE = new ConnectionUtil();

    private Context context;

    private ConnectionUtil() {
    }

    public static ConnectionUtil getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Stores the application context, so an Activity passed in is not retained.
        this.context = context.getApplicationContext();
    }

    public Type getConnectedType() {
        Context ctx = context != null ? context : GlobalContext.getAppContext();
        if (ctx == null) {
            return Type.NO;
        }
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No active network and a network that is not yet connected both count as NO.
        if (info == null || !info.isConnected()) {
            return Type.NO;
        }
        // Every connected type other than Wi-Fi, such as Ethernet, is reported as MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? Type.WIFI : Type.MOBILE;
    }
}
