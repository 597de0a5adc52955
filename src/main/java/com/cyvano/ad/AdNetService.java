/*
 * Retrofit interface for the ad server: one GET fetches the ad list for a client type and user id,
 * and two POSTs report ad clicks and ad shows with their fields sent as query parameters, each
 * answered as a Flowable.
 */
package com.cyvano.ad;

import com.cyvano.ad.bean.AdSendBean;
import com.cyvano.ad.bean.AppAdsList;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface AdNetService {
    /**
     * 获取广告列表
     */
    @GET("/openads/getAppAdsList")
    Flowable<AppAdsList> getAppAdsList(@Query("clientType") String clientType, @Query("uid") String uid);

    /**
     * 广告统计点击接口
     */
    @POST("/openads/analyticsAdClick")
    Flowable<AdSendBean> analyticsAdClick(@QueryMap Map<String,String> data);

    /**
     * 广告统计展现接口
     */
    @POST("/openads/analyticsAdShow")
    Flowable<AdSendBean> analyticsAdShow(@QueryMap Map<String,String> data);

}
