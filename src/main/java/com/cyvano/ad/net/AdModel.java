/*
 * Sends the ad-list request and the click and show reports through AbleClient, building a fresh
 * AdNetService proxy from ADConfig.adPath for each call. Each call is asynchronous: the
 * PureJsonSubscriber parses the reply and gives the listener either the parsed bean on success or
 * a String naming the method on failure. One Object callback therefore carries both outcomes, and
 * the receiver must check its type. With a null listener the request still runs, but its result is
 * dropped.
 */
package com.cyvano.ad.net;

import com.cyvano.ad.ADConfig;
import com.cyvano.ad.AdNetService;
import com.cyvano.ad.bean.AdSendBean;
import com.cyvano.ad.bean.AppAdsList;
import com.cyvano.ad.net.listener.IAdClickListener;
import com.cyvano.ad.net.listener.IAdListListener;
import com.cyvano.ad.net.listener.IAdShowListener;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.PrintUtil;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import java.util.Map;
import java.util.TreeMap;

public class AdModel implements AdContract.IModel {

    @Override
    public void getAppAdsList(final IAdListListener listListener, String clientType, String uuid) {
        AbleClient.execute(AbleClient.getInstance(ADConfig.adPath, "", ADConfig.OPEN_NET_CORE).create(AdNetService.class).getAppAdsList(clientType, uuid), new PureJsonSubscriber<AppAdsList>() {
            @Override
            public void onSuccess(AppAdsList adBean) {

                // Relies on the nested toString methods of AppAdsList to print every ad in the
                // reply.
                LogCatUtil.DLog("college-tag", "adBean: " + adBean.toString());

                if (listListener != null) {
                    listListener.onAdList(adBean);
                }
            }

            @Override
            public void onError(String message) {
                if (listListener != null) {
                    // Prefixes the method name so the text shows which request failed; for
                    // example, message "timeout" becomes "getAppAdsList timeout", and a null
                    // message becomes "getAppAdsList error".
                    listListener.onAdList(message == null ? "getAppAdsList error" : "getAppAdsList " + message);
                }
            }
        });

    }

    @Override
    public void analyticsClick(final IAdClickListener listener, String id, String clientType, String uid) {
        // A TreeMap sorts its keys, so this map always iterates as adId, clientType, uid, whatever
        // order they are put in; the show report below gets the same order despite its different
        // put sequence.
        Map<String,String> map=new TreeMap<>();
        map.put("adId",id);
        map.put("clientType",clientType);
        map.put("uid",uid);
        // Prints the request parameters for debugging; the show report makes no such call.
        PrintUtil.printHashMap(map);
        AbleClient.execute(AbleClient.getInstance(ADConfig.adPath, "", ADConfig.OPEN_NET_CORE).create(AdNetService.class).analyticsAdClick(map), new PureJsonSubscriber<AdSendBean>() {
            @Override
            public void onSuccess(AdSendBean adBean) {

                if (listener != null) {
                    listener.onAdCLick(adBean);
                }
            }

            @Override
            public void onError(String message) {
                if (listener != null) {
                    listener.onAdCLick(message == null ? "analyticsClick error" : "analyticsClick " + message);
                }
            }
        });

    }

    @Override
    public void analyticsShow(final IAdShowListener listener, String id, String clientType, String uid) {
        Map<String,String> map=new TreeMap<>();
        map.put("clientType",clientType);
        map.put("adId",id);
        map.put("uid",uid);
        AbleClient.execute(AbleClient.getInstance(ADConfig.adPath, "", ADConfig.OPEN_NET_CORE).create(AdNetService.class).analyticsAdShow(map), new PureJsonSubscriber<AdSendBean>() {
            @Override
            public void onSuccess(AdSendBean adBean) {

                if (listener != null) {
                    listener.onAdShow(adBean);
                }
            }

            @Override
            public void onError(String message) {
                if (listener != null) {
                    listener.onAdShow(message == null ? "analyticsShow error" : "analyticsShow " + message);
                }
            }
        });

    }

}
