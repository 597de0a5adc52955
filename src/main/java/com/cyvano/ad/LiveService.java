/*
 * Retrofit interface for live streaming: one POST fetches a live stream address from query
 * parameters, and a streaming GET downloads any absolute URL without buffering the whole body in
 * memory.
 */
package com.cyvano.ad;

import com.cyvano.ad.bean.LivingStringUrlBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface LiveService {
    /**
     * 获取直播流地址
     */
    @POST("/getLivingStreamUrl")
    Flowable<LivingStringUrlBean> getLivingStreamUrl(@QueryMap Map<String, String> data);

    @Streaming
    @GET
    Observable<ResponseBody> downLoadFile(@Url String urlStr);

}
