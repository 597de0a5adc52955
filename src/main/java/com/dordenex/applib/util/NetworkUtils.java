/*
 * Classifies the active connection and notifies listeners when its type changes. The first
 * registered listener creates a CONNECTIVITY_ACTION receiver and records the current type in
 * lastType. Each broadcast runs dispatch, which compares the new type with lastType and calls
 * onDisconnected or onConnected only on a change. Removing the last listener unregisters the
 * receiver, and the next registration starts over with a fresh lastType.
 */
package com.dordenex.applib.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.HashSet;
import java.util.Set;

/**
 * 网络类型与网络变化监听
 */
public class NetworkUtils {

    public enum NetworkType {
        /**
         * NETWORK_NO means no active network or an unavailable one. NETWORK_UNKNOWN means an
         * active network on a transport not listed below.
         */
        NETWORK_ETHERNET, NETWORK_WIFI, NETWORK_5G, NETWORK_4G, NETWORK_3G, NETWORK_2G, NETWORK_UNKNOWN, NETWORK_NO
    }

    public interface OnNetworkStatusChangedListener {
        void onDisconnected();

        void onConnected(NetworkType networkType);
    }

    /**
     * A HashSet, so registering the same listener twice keeps one entry.
     */
    private static final Set<OnNetworkStatusChangedListener> LISTENERS = new HashSet<>();
    private static BroadcastReceiver receiver;
    private static NetworkType lastType;

    public static boolean isConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        // Checks actual connectivity, while getNetworkType checks only availability, so the two
        // can disagree.
        return info != null && info.isConnected();
    }

    public static NetworkType getNetworkType() {
        NetworkInfo info = getActiveNetworkInfo();
        if (info == null || !info.isAvailable()) {
            return NetworkType.NETWORK_NO;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.NETWORK_ETHERNET;
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                // Mobile subtypes: NR maps to 5G, LTE to 4G and the listed older ones to 2G. Every
                // other subtype, including unknown, falls to 3G.
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_NR:
                        return NetworkType.NETWORK_5G;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return NetworkType.NETWORK_4G;
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return NetworkType.NETWORK_2G;
                    default:
                        return NetworkType.NETWORK_3G;
                }
            default:
                return NetworkType.NETWORK_UNKNOWN;
        }
    }

    /**
     * 第一个监听注册时开始接收网络变化广播，最后一个注销时停止
     */
    public static synchronized void registerNetworkStatusChangedListener(OnNetworkStatusChangedListener listener) {
        if (listener == null) {
            return;
        }
        LISTENERS.add(listener);
        if (receiver == null) {
            lastType = getNetworkType();
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    dispatch();
                }
            };
            Utils.getApp().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static synchronized void unregisterNetworkStatusChangedListener(OnNetworkStatusChangedListener listener) {
        LISTENERS.remove(listener);
        // Removing a listener that was never added is harmless. The receiver stays registered
        // until the set is empty.
        if (LISTENERS.isEmpty() && receiver != null) {
            Utils.getApp().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Static synchronized, so it shares the class lock with register and unregister.
     */
    private static synchronized void dispatch() {
        NetworkType type = getNetworkType();
        // Broadcasts that leave the type unchanged notify nobody. For example, WIFI to WIFI is
        // dropped, while WIFI to NETWORK_NO calls onDisconnected.
        if (type == lastType) {
            return;
        }
        lastType = type;
        // Iterates over a copy so callbacks may unregister themselves.
        for (OnNetworkStatusChangedListener listener : new HashSet<>(LISTENERS)) {
            if (type == NetworkType.NETWORK_NO) {
                listener.onDisconnected();
            } else {
                listener.onConnected(type);
            }
        }
    }

    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the connectivity service is unavailable, which getNetworkType reports as
        // NETWORK_NO.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
