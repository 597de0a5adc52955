/*
 * Retrofit interface for the activity list: a POST to activity/activityByType with the type sent
 * as a query parameter, returning an RxJava Flowable of the wrapped list.
 */
package com.cyvano.aries.module.activity.mvp;

import com.aries.common.bean.PublicActivityList;
import com.lantalio.net.netr.bean.BaseEntity;

import io.reactivex.Flowable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PublicActivityApi {

    /**
     * 活动列表
     */
    @POST("activity/activityByType")
    Flowable<BaseEntity<PublicActivityList>> onGetActivityList(@Query("type") String type);

}
