/*
 * Declares Retrofit GET endpoints that return RxJava Flowables. Each one takes its whole query
 * string as a map, so callers must build every parameter themselves.
 */
package com.lantalio.audio.listener;

import com.lantalio.audio.bean.GetColumnTeacherInfoBean;
import com.lantalio.audio.bean.LivingStringUrlBean;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface AudioApi {

    /**
     * 获取直播流地址
     */
    @GET("/appteacher/teacher/base/getLivingStreamUrlV2")
    Flowable<LivingStringUrlBean> getLivingStreamUrl(@QueryMap Map<String, String> params);

    /**
     *  获取讲师信息
     */
    @GET("/app-commserv-column/teacherColumn/getTeacherInfoByChapterId")
    Flowable<GetColumnTeacherInfoBean> getColumnTeacherInfo(@QueryMap Map<String, String> params);

}
