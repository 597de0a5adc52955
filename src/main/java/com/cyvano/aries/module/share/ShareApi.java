/*
 * Retrofit service for the share endpoints, created in SharePresenter through AbleClient. Each
 * call returns a Flowable of BaseEntity that wraps the response bean, so callers subscribe to
 * receive a result. Parameters travel in three ways: as URL query values (Query and QueryMap), as
 * a form-encoded body (FieldMap with FormUrlEncoded), or as a raw RequestBody for uploadVideo. In
 * the shown code only addSharedTimes is called.
 */
package com.cyvano.aries.module.share;

import com.aries.common.bean.AddSharedTimeBean;
import com.lantalio.net.netr.bean.BaseEntity;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 描述：分享
 */
public interface ShareApi {

    /**
     * 添加分享次数
     *
     * @param liveReplayId
     * @return
     */
    @POST("operation/addSharedTimes")
    Flowable<BaseEntity<AddSharedTimeBean>> addSharedTimes(@Query("liveReplayId") String liveReplayId);


    /*******************************分享视频接口********************************************/

    /**
     * 视频切割分享
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("share/shareCutVideoV2")
    Flowable<BaseEntity<ShareVideoBean>> shareCutVideo(@FieldMap Map<String, String> map);


    /**
     * The map entries go into the URL query string even though this is a POST, so no request body
     * is sent.
     */
    @POST("share/updateCutVideoShareNumber")
    Flowable<BaseEntity<ShareVideoBean>> updateCutVideoShareNumber(@QueryMap Map<String, String> map);

    /**
     * Both values are sent as query parameters and Retrofit URL-encodes them, so shareContent may
     * hold free text with spaces or symbols.
     */
    @POST("share/updateCutVideoContent")
    Flowable<BaseEntity<ShareVideoBean>> updateCutVideoContent(@Query("videoCutUid") String videoCutUid, @Query("shareContent") String shareContent);

    /**
     * 分享章节切片数据
     *
     * @param queryParams
     * @return
     */
    @POST("share/shareCourseChapterCutVideo")
    Flowable<BaseEntity<ShareVideoBean>> shareCourseChapterCutVideo(@QueryMap Map<String, String> queryParams);

    /**
     * 保存动态视频数据
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("edu/interaction/saveVideoDynamic")
    Flowable<BaseEntity<Object>> saveVideoDynamic(@FieldMap Map<String, String> params);

    /**
     * 上传视频
     *
     * @param body
     * @return
     */
    @POST("uploadVideo")
    Flowable<BaseEntity<UploadVideoBean>> uploadVideo(@Body RequestBody body);
}
