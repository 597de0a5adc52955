/*
 * Declares the Retrofit endpoints for live-class features: sign-in and sign status, study time,
 * download checks, live Q&A, notes, votes and gifts. Every method returns a Flowable of a
 * BaseEntity wrapper, so the request runs when the stream is subscribed. Two parameter styles are
 * mixed: the @FormUrlEncoded methods send @Field values as a form body, while the note and vote
 * methods put @Query or @QueryMap values in the URL query string even though they POST. Paths are
 * relative and resolve against the base URL of whichever Retrofit client creates the interface;
 * MultiLivePresenter builds it against two different hosts.
 */
package com.cyvano.aries.module.live.api;

import com.aries.chat.model.SucessBean;
import com.cyvano.aries.module.live.bean.LiveAskDetailBean;
import com.cyvano.aries.module.live.bean.LiveAskListBean;
import com.cyvano.aries.module.live.bean.LiveNoteBean;
import com.cyvano.aries.module.live.bean.LiveNoteInfo;
import com.cyvano.aries.module.live.bean.LiveVoteContainerBean;
import com.cyvano.aries.module.live.bean.TitleContainerBean;
import com.lantalio.net.netr.bean.BaseEntity;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface MultiLiveApi {

    /**
     * As an interface field this constant is implicitly public, static and final; no endpoint in
     * this interface uses it.
     */
    String voteFragmentDismiss = "voteFragmentDismiss";

    /**
     * 签到
     */
    @FormUrlEncoded
    @POST("classtool/businessSign/createSign")
    Flowable<BaseEntity<Object>> createSign(@Field("uid") String uid,
                                            @Field("businessType") int businessType,
                                            @Field("businessId") String businessId,
                                            @Field("companyId") String companyId);

    /**
     * 查询用户签到状态
     */
    @FormUrlEncoded
    @POST("classtool/businessSign/getSignStatusByUser")
    Flowable<BaseEntity<Map<String, Boolean>>> getSignStatusByUser(@Field("uid") String uid,
                                                                   @Field("businessType") int businessType,
                                                                   @Field("businessId") String businessId,
                                                                   @Field("companyId") String companyId);

    /**
     * 判断资源是否下载
     */
    @FormUrlEncoded
    @POST("studyData/isStudyCourseForDownloadMoudle")
    Flowable<BaseEntity<Map<String, Integer>>> isStudyCourseForDownloadMoudle(@Field("uid") String uid,
                                                                              @Field("courseType") String courseType,
                                                                              @Field("courseId") String courseId,
                                                                              @Field("companyId") String companyId,
                                                                              @Field("lessonId") String lessonId,
                                                                              @Field("bookId") String bookId);

    /**
     * 直播学习时长
     */
    @FormUrlEncoded
    @POST("live/studyIndate")
    Flowable<BaseEntity<Map<String, Integer>>> liveStudyIndate(@Field("uid") String uid,
                                                               @Field("liveId") String liveId,
                                                               @Field("liveCourseId") String liveCourseId,
                                                               @Field("companyId") String companyId);

    /**
     * 直播问答--列表
     */
    @FormUrlEncoded
    @POST("forum/liveqa/topiclist")
    Flowable<BaseEntity<LiveAskListBean>> askTopicList(@Field("uid") String uid,
                                                       @Field("liveId") String liveId,
                                                       @Field("platform") int platform,
                                                       @Field("pageSize") String pageSize,
                                                       @Field("pageNum") String pageNum);

    /**
     * 直播问答--详情
     */
    @FormUrlEncoded
    @POST("forum/liveqa/topic/detail")
    Flowable<BaseEntity<LiveAskDetailBean>> askTopicDetail(@Field("uid") String uid,
                                                           @Field("topicId") String topicId,
                                                           @Field("platform") int platform);

    /**
     * 直播问答--发布
     */
    @FormUrlEncoded
    @POST("forum/liveqa/topic/publish")
    Flowable<BaseEntity<Map<String, Integer>>> askPublish(@Field("uid") String uid,
                                                          @Field("liveId") String liveId,
                                                          @Field("companyId") String companyId,
                                                          @Field("content") String content,
                                                          @Field("platform") int platform);

    /**
     * 直播问答--删除
     */
    @FormUrlEncoded
    @POST("forum/liveqa/topic/remove")
    Flowable<BaseEntity<Map<String, Integer>>> askRemove(@Field("uid") String uid,
                                                         @Field("targetId") String targetId,
                                                         @Field("platform") int platform);

    /**
     * 保存直播笔记
     *
     * @param params
     */
    @POST("classtool/businessNote/createNote")
    Flowable<BaseEntity<SucessBean>> requestCreatNote(@QueryMap Map<String, String> params);

    /**
     * 编辑笔记
     *
     * @param params
     */
    @POST("classtool/businessNote/editNote")
    Flowable<BaseEntity<SucessBean>> requestSaveNote(@QueryMap Map<String, String> params);

    /**
     * 删除笔记
     *
     * @param uid
     * @param noteId
     */
    @POST("classtool/businessNote/deleteNote")
    Flowable<BaseEntity<Object>> requestDelNote(@Query("uid") String uid, @Query("noteId") String noteId);

    /**
     * 直播笔记--我的笔记列表
     */
    @POST("classtool/businessNote/getNoteBusinessByCondition")
    Flowable<BaseEntity<LiveNoteBean>> requestMyLiveNoteList(@QueryMap Map<String, String> params);

    /**
     * 直播笔记--单个笔记详情
     */
    @POST("classtool/businessNote/getNote")
    Flowable<BaseEntity<LiveNoteInfo>> requestMyLiveNoteListDetails(@QueryMap Map<String, String> params);


    /**
     * 直播笔记--按条件获取笔记
     */
    @POST("classtool/businessNote/getNoteByCondition")
    Flowable<BaseEntity<LiveNoteBean>> requestNoteByLiveId(@QueryMap Map<String, String> params);


    ////////////////////////////////////////直播投票 开始/////////////////////////////////////////////
    /**
     * 直播投票--投票
     *
     * @param params
     */
    @POST("classtool/businessVote/dovote")
    Flowable<BaseEntity<SucessBean>> requestDoVote(@QueryMap Map<String, String> params);

    /**
     * 获取投票列表
     *
     * @param params
     */
    @POST("classtool/businessVote/list")
    Flowable<BaseEntity<TitleContainerBean>> requestVoteList(@QueryMap Map<String, String> params);

    /**
     * 获取投票详情
     *
     * @param params
     */
    @POST("classtool/businessVote/detail")
    Flowable<BaseEntity<LiveVoteContainerBean>> requestVoteDetails(@QueryMap Map<String, String> params);
    ////////////////////////////////////////直播投票 结束/////////////////////////////////////////////

    /**
     * 直播打赏
     */

    @FormUrlEncoded
    @POST("liveMessage/sendLiveGiftMessage")
    Flowable<BaseEntity<Object>> sendLiveGiftMessage(@Field("uid") String uid,
                                                     @Field("liveId") String liveId,
                                                     @Field("type") String type);

}
