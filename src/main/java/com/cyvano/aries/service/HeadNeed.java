/*
 * Holds the values used for request headers, namely app key, timestamp, signature and ticket,
 * together with a Context. A single static instance exists: init() creates it, and getInstence()
 * returns null before that. Calling init() again replaces the instance, which drops any values set
 * earlier.
 */
package com.cyvano.aries.service;

import android.content.Context;

public class HeadNeed {

    public HeadNeed(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    private String Appkey;
    private long Timestamp;


    private String AppSignature;
    private String AppTicket;

    private Context mContext;

    private static HeadNeed sHeadNeed;

    public static void init(Context context) {
        sHeadNeed = new HeadNeed(context);
    }

    public static HeadNeed getInstence() {
        return sHeadNeed;
    }


    public String getAppkey() {
        return Appkey;
    }

    public void setAppkey(String appkey) {
        Appkey = appkey;
    }

    public String getAppTicket() {
        return AppTicket;
    }

    public void setAppTicket(String appTicket) {
        AppTicket = appTicket;
    }

    public long getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(long timestamp) {
        Timestamp = timestamp;
    }

    public String getAppSignature() {
        return AppSignature;
    }

    public void setAppSignature(String appSignature) {
        AppSignature = appSignature;
    }


    /**
     * Sets the key, timestamp and signature together. The imei argument is stored as the app key.
     */
    public void setAllHeadSingature(String imei, long time, String singature) {
        Appkey = imei;
        Timestamp = time;
        AppSignature = singature;

    }

    /**
     * Only the ticket changes. The other header values keep whatever was set before.
     */
    public void setAllHeadTicket(String ticket) {
        AppTicket = ticket;
    }
}
