/*
 * Declares two Retrofit POST endpoints returning RxJava Flowables of BaseEntity-wrapped scan
 * results, with every argument sent as a URL query parameter.
 */
package com.aries.chat.service;

import com.aries.chat.service.bean.CreateGroupCodeBean;
import com.aries.chat.service.bean.ParseQRCodeBean;
import com.lantalio.net.netr.bean.BaseEntity;

import io.reactivex.Flowable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ScanApi {

    @POST("scan/parseQRCode")
    Flowable<BaseEntity<ParseQRCodeBean>> parseQRCode(@Query("url") String url, @Query("uid") String uid, @Query("platform") String platform);

    @POST("scan/creategroupcode")
    Flowable<BaseEntity<CreateGroupCodeBean>> creategroupcode(@Query("groupId") String groupId, @Query("uid") String uid);
}
