/*
 * Declares Retrofit calls for actions on a single item: like, view, share and favourite, comment
 * save, list and delete, counter queries and share info. Most items are identified by a
 * businessType and businessId pair or by a type and targetId pair, all sent as strings, so callers
 * must format numeric ids and page numbers themselves. The form-encoded methods put their @Field
 * values in the request body, and Retrofit leaves out any field whose value is null. Each method
 * returns a cold Flowable or Observable, so no request is sent until it is subscribed, and each
 * new subscription sends the request again.
 */
package com.cyvano.aries.module.common.api;

import com.aries.common.bean.CommonOnlyResult;
import com.cyvano.aries.module.common.bean.CommentListBean;
import com.cyvano.aries.module.common.bean.ShareInfo;
import com.cyvano.aries.module.fragment.main.company.daily.bean.DailyCourseCountBean;
import com.lantalio.net.netr.bean.BaseEntity;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * None of these paths start with a slash, so Retrofit resolves each one against the full base URL
 * and keeps the base URL's own path, rather than starting from the host root. readShareInfo
 * returns an Observable while every other call returns a Flowable, so callers combining them must
 * convert one to the other. Calls that return Map types leave the key names to the server, so
 * callers read values by key.
 */
public interface CommonCommentApi {

    //点赞/取消点赞
    @FormUrlEncoded
    @POST("publicBusinessComponentBehavior/likeBusiness")
    Flowable<BaseEntity<Object>> likeBusiness(
            @Field("uid") String uid,
            @Field("type") String type,
            @Field("businessType") String businessType,
            @Field("businessId") String businessId
    );

    //浏览
    @FormUrlEncoded
    @POST("publicBusinessComponentBehavior/viewBusiness")
    Flowable<BaseEntity<Object>> viewBusiness(
            @Field("uid") String uid,
            @Field("businessType") String businessType,
            @Field("businessId") String businessId
    );

    //分享
    @FormUrlEncoded
    @POST("publicBusinessComponentBehavior/shareBusiness")
    Flowable<BaseEntity<Object>> shareBusiness(
            @Field("uid") String uid,
            @Field("businessType") String businessType,
            @Field("businessId") String businessId
    );

    //查询用户是否点赞
    @FormUrlEncoded
    @POST("publicBusinessComponentBehavior/isLikeCourse")
    Flowable<BaseEntity<Map<String, Boolean>>> isLikeCourse(
            @Field("uid") String uid,
            @Field("businessType") String businessType,
            @Field("businessId") String businessId
    );

    //查询浏览/分享/点赞数量
    @FormUrlEncoded
    @POST("publicBusinessComponentBehavior/queryBusinessBehaviorData")
    Flowable<BaseEntity<DailyCourseCountBean>> queryBusinessBehaviorData(
            @Field("businessType") String businessType,
            @Field("businessId") String businessId
    );
    //查询浏览/分享/点赞数量
    @FormUrlEncoded
    @POST("publicBusinessComponentBehavior/queryBusinessBehaviorLikeData")
    Flowable<BaseEntity<DailyCourseCountBean.CommonBusinessData>> queryBusinessBehaviorLikeData(
            @Field("uid") String uid,
            @Field("businessType") String businessType,
            @Field("businessId") String businessId
    );

    //查詢評論數量
    @FormUrlEncoded
    @POST("interaction/comment/queryCommentNum")
    Flowable<BaseEntity<Map<String, Integer>>> queryCommentNum(
            @Field("type") String type,
            @Field("targetId") String targetId
    );


    //收藏
    @FormUrlEncoded
    @POST("tblCollectionV2/saveCollect")
    Flowable<BaseEntity<Object>> collectionBusiness(
            @Field("uid") String uid,
            @Field("isCollect") String isCollect,
            @Field("businessType") String businessType,
            @Field("businessId") String businessId,
            @Field("sourceType") String sourceType
    );


    //查询是否收藏
    @FormUrlEncoded
    @POST("tblCollectionV2/isCollect")
    Flowable<BaseEntity<Map<String, Integer>>> isCollect(
            @Field("uid") String uid,
            @Field("businessType") String businessType,
            @Field("businessId") String businessId,
            @Field("sourceType") String sourceType
    );

    //保存评论
    @FormUrlEncoded
    @POST("interaction/comment/saveComment")
    Flowable<BaseEntity<Map<String, Object>>> saveComment(
            @Field("type") String type,
            @Field("createPerson") String createPerson,
            @Field("commentTargetId") String commentTargetId,
            @Field("commentcontent") String commentcontent,
            @Field("commentParentId") String commentParentId,
            @Field("commentParentPerson") String commentParentPerson
    );

    //评论列表
    @FormUrlEncoded
    @POST("interaction/comment/replyList")
    Flowable<BaseEntity<CommentListBean>> replyList(
            @Field("uid") String uid,
            @Field("type") String type,
            @Field("targetId") String targetId,
            @Field("pageIndex") String pageIndex,
            @Field("size") String size
    );

    //删除评论
    @FormUrlEncoded
    @POST("interaction/comment/deleteReplyOnly")
    Flowable<BaseEntity<Map<String, Boolean>>> deleteReplyOnly(
            @Field("uid") String uid,
            @Field("replyId") String replyId
    );
    /**
     * Unlike the other calls, this one is not form-encoded, so both values go into the URL query
     * string and the request body is empty. The Java parameter names differ from the keys sent:
     * the first argument is sent as liveReplayId and the second as liveReplayVideoId. A null
     * argument drops its key from the URL.
     */
    @POST("operation/addReadTimes")
    Flowable<BaseEntity<CommonOnlyResult>> addReadTimes(@Query("liveReplayId") String activityId,
                                                        @Query("liveReplayVideoId") String lessonId);

    //分享信息
    @FormUrlEncoded
    @POST("share/share")
    Observable<BaseEntity<ShareInfo>> readShareInfo(
            @Field("uid") String uid,//用户Id
            @Field("businessType") String businessType,//业务类型
            @Field("businessId") String businessId//要分享的业务id
    );

}
