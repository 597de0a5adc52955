/*
 * Declares the Retrofit endpoints for the daily-show feed, follows, fans, comments, likes,
 * sharing, notes, homework, forum topics and album uploads. Each method maps one POST path to an
 * RxJava Flowable or Observable of the parsed response. Methods taking a @QueryMap map send its
 * entries as URL query parameters even though the verb is POST, while @FormUrlEncoded methods send
 * @Field or @FieldMap values in a form body. Paths starting with "/" resolve from the host root
 * and ignore any path on the base URL, whereas paths such as "edu/..." are appended to the base
 * URL's path. Most responses are wrapped in BaseEntity; the rest are parsed straight into their
 * own bean types.
 */
package com.cyvano.aries.module.fragment.main.meet;

import com.aries.common.bean.meetcircle.DailyDynamicInfo;
import com.aries.common.bean.meetcircle.DailyStaticInfo;
import com.aries.common.bean.meetcircle.OrganizeCourseList;
import com.cyvano.aries.module.fragment.main.meet.bean.ConcernInfo;
import com.cyvano.aries.module.fragment.main.meet.bean.DeleteComment;
import com.cyvano.aries.module.fragment.main.meet.bean.FansInfo;
import com.cyvano.aries.module.fragment.main.meet.bean.FollowResult;
import com.cyvano.aries.module.fragment.main.meet.bean.LearnCourse;
import com.cyvano.aries.module.fragment.main.meet.bean.MyFollowInfo;
import com.cyvano.aries.module.fragment.main.meet.bean.PersonInfo;
import com.cyvano.aries.module.fragment.main.meet.bean.PublishDailyShow;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.bean.DailyDeleteResult;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.bean.DailyDetailsCommentList;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.bean.DailyDetailsCommentResult;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.bean.DailyDetailsRaiseList;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.bean.DailyShareParams;
import com.lantalio.net.netr.bean.BaseEntity;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface MeetService {

    /**
     * Unlike the two edu/ variants below, the leading slash makes this path resolve from the host
     * root rather than under the base URL's path.
     */
    @POST("/interaction/classmateStaticData")
    Flowable<BaseEntity<DailyStaticInfo>> getDailyStaticForCommunityStudent(@QueryMap Map<String, String> parameters);

    /**
     * getDailyStaticForCommunity and getDailyStatic declare the same path and signature, so the
     * server sees identical requests whichever one a caller picks.
     */
    @POST("edu/interaction/dailyShowStaticData")
    Flowable<BaseEntity<DailyStaticInfo>> getDailyStaticForCommunity(@QueryMap Map<String, String> parameters);

    @POST("edu/interaction/dailyShowStaticData")
    Flowable<BaseEntity<DailyStaticInfo>> getDailyStatic(@QueryMap Map<String, String> parameters);

    /**
     * Same path again, but the Object-valued map lets callers pass non-string values, which
     * Retrofit converts to strings for the query, and the result is an Observable rather than a
     * Flowable.
     */
    @POST("edu/interaction/dailyShowStaticData")
    Observable<BaseEntity<DailyStaticInfo>> getEduDailyStatic(@QueryMap Map<String, Object> parameters);

    @POST("edu/interaction/dailyShowUserDailyShowDataV2")
    Flowable<BaseEntity<DailyStaticInfo>> getPersonStatic(@QueryMap Map<String, String> parameters);

    @POST("/interaction/dailyShowDynamicData")
    Flowable<BaseEntity<DailyDynamicInfo>> getDailyDynamic(@QueryMap Map<String, String> parameters);

    /**
     * Same request as getDailyDynamic, exposed as an Observable instead of a Flowable.
     */
    @POST("/interaction/dailyShowDynamicData")
    Observable<BaseEntity<DailyDynamicInfo>> getDailyDynamicObservable(@QueryMap Map<String, String> parameters);

    @POST("/interaction/queryMyConcernNum")
    Flowable<BaseEntity<ConcernInfo>> onConcernNum(@QueryMap Map<String, String> parameters);

    /**
     * The response is parsed directly into PublishDailyShow, with no BaseEntity wrapper.
     */
    @POST("/interaction/pulishDailyShow")
    Flowable<PublishDailyShow> pulishDailyShow(@QueryMap Map<String, String> parameters);

    // 发送关注老师
    @POST("/interaction/focusOnTeacher")
    Flowable<BaseEntity<FollowResult>> getTeacherFollow(@QueryMap Map<String, String> parameters);

    @POST("/interaction/dailyShowFocusOnOnly")
    Flowable<BaseEntity<FollowResult>> getFollow(@QueryMap Map<String, String> parameters);

    @POST("edu/interaction/userFocusOnListByLastId")
    Flowable<BaseEntity<MyFollowInfo>> getFollowList(@QueryMap Map<String, String> parameters);

    @POST("/interaction/checkPageUserData")
    Flowable<BaseEntity<PersonInfo>> getPersonInfo(@QueryMap Map<String, String> parameters);

    @POST("/interaction/dailyShowRaiseOnly")
    Flowable<BaseEntity<FollowResult>> getRaise(@QueryMap Map<String, String> parameters);

    /**
     * saveComment further down posts to the same path but reads the reply as
     * DailyDetailsCommentResult instead of BaseEntity<FollowResult>, so one response body is
     * parsed into two different types depending on the method called.
     */
    @POST("/interaction/saveComment")
    Flowable<BaseEntity<FollowResult>> comment(@QueryMap Map<String, String> parameters);

    @POST("/baseCourse/classRoomCourseList_V3")
    Flowable<BaseEntity<LearnCourse>> getCourseList(@QueryMap Map<String, String> parameters);

    @POST("/interaction/fansList")
    Flowable<BaseEntity<FansInfo>> getFansList(@QueryMap Map<String, String> parameters);


    /**
     * @param uid         用户id
     * @param homeworkId  作业id
     * @param taskId      关联课程 id
     * @param companyId   公司id
     * @param homeworkUrl 作业资源path
     */
    @FormUrlEncoded
    @POST("/homework/completeHomework")
    Flowable<PublishDailyShow> getCompleteLiveHomework(@Field("uid") String uid, @Field("homeworkPriTitle") String homeworkPriTitle, @Field("homeworkId") String homeworkId, @Field("taskId") String taskId,
                                                       @Field("companyId") String companyId, @Field("homeworkUrl") String homeworkUrl,
                                                       @Field("isRecommend") String isRecommend, @Field("completeStatus") String completeStatus);


    @FormUrlEncoded
    @POST("/edu/coachsay/courseListForOrganization")
    Observable<BaseEntity<OrganizeCourseList>> courseListForOrganization(@Field("uid") String uid, @Field("companyId") String companyId);

    @POST("edu/coachsay/publishCoachDynamic")
    Observable<BaseEntity<Object>> pulishEduCoachDailyShow(@QueryMap Map<String, String> parameters);//发送教练说

    @POST("edu/interaction/publishDailyShow")
    Observable<BaseEntity<Object>> pulishEduDailyShow(@QueryMap Map<String, String> parameters);

    @POST("/interaction/saveComment")
    Flowable<DailyDetailsCommentResult> saveComment(@QueryMap Map<String, String> document);

    @POST("/interaction/dailyShowReplyList")
    Flowable<DailyDetailsCommentList> dailyShowReplyList(@QueryMap Map<String, String> document);

    @POST("/interaction/dailyShowRaiseList")
    Flowable<DailyDetailsRaiseList> dailyShowRaiseList(@QueryMap Map<String, String> document);

    /**
     * Overloaded with the form-field shareDailyShow near the end; Java tells them apart by
     * parameter types, and they target different paths and return different stream types.
     */
    @POST("edu/interaction/shareDailyShow")
    Flowable<BaseEntity<DailyShareParams>> shareDailyShow(@QueryMap Map<String, String> document);

    /**
     * deleteObservableDailyShow below calls the same path but wraps DailyDeleteResult in
     * BaseEntity and returns an Observable.
     */
    @POST("/interaction/deleteDailyShow")
    Flowable<DailyDeleteResult> deleteDailyShow(@QueryMap Map<String, String> document);

    @FormUrlEncoded
    @POST("edu/interaction/saveArticleDynamic")
    Flowable<PublishDailyShow> saveArticleDynamic(@FieldMap Map<String, String> document);

    @POST("/interaction/deleteReplyOnly")
    Flowable<BaseEntity<DeleteComment>> deleteReply(@QueryMap Map<String, String> document);

    /**
     * Creates a note; getEditLiveNote below changes an existing one by noteId and takes that id in
     * place of the business and company fields.
     */
    @FormUrlEncoded
    @POST("/classtool/businessNote/createNote")
    Flowable<PublishDailyShow> getLiveNotePublish(@Field("uid") String uid, @Field("businessType") String businessType,
                                                  @Field("businessId") String businessId, @Field("companyId") String companyId,
                                                  @Field("showLimit") String showLimit, @Field("title") String title,
                                                  @Field("data") String data);

    @FormUrlEncoded
    @POST("/classtool/businessNote/editNote")
    Flowable<PublishDailyShow> getEditLiveNote(@Field("uid") String uid, @Field("noteId") String noteId, @Field("title") String title,
                                               @Field("showLimit") String showLimit, @Field("data") String data);

    @FormUrlEncoded
    @POST("/forum/topic/publish")
    Flowable<PublishDailyShow> forumDiscussPublish(@Field("uid") String uid, @Field("companyId") String companyId,
                                                   @Field("moduleId") String moduleId, @Field("content") String content,
                                                   @Field("imgs") String imgs, @Field("platform") String platform);

    @FormUrlEncoded
    @POST("/classtool/album/batchSaveCompanyLiveAlbumResource")
    Flowable<PublishDailyShow> getLiveAlbumOpertion(@Field("uid") String uid, @Field("companyId") String companyId,
                                                    @Field("liveTaskId") String liveTaskId,
                                                    @Field("data") String data);


    @POST("/interaction/deleteDailyShow")
    Observable<BaseEntity<DailyDeleteResult>> deleteObservableDailyShow(@QueryMap Map<String, String> document);

    /**
     * The three detail lookups that follow take the same showId and uid form fields and parse into
     * the same DailyStatic bean, differing only in path; only this one sits under edu/.
     */
    @FormUrlEncoded
    @POST("edu/interaction/dailyShowDetail")
    Observable<BaseEntity<DailyStaticInfo.DailyStatic>> dailyShowDetail(@Field("showId") String showId, @Field("uid") String uid);


    @FormUrlEncoded
    @POST("interaction/getHeadlinesDynamicForEdu")
    Observable<BaseEntity<DailyStaticInfo.DailyStatic>> headlinesShowDetail(@Field("showId") String showId, @Field("uid") String uid);

    @FormUrlEncoded
    @POST("interaction/dailyShowDetailForEdu")
    Observable<BaseEntity<DailyStaticInfo.DailyStatic>> titbitShowDetail(@Field("showId") String showId, @Field("uid") String uid);

    /**
     * Relative path, unlike the root-based /interaction paths used by most non-edu methods above,
     * so it resolves under the base URL's path.
     */
    @FormUrlEncoded
    @POST("interaction/shareDailyShowForEdu")
    Observable<BaseEntity<DailyShareParams>> shareDailyShow(@Field("uid") String uid, @Field("showId") String showId);

    @FormUrlEncoded
    @POST("interaction/saveTblDynamicConsultUser")
    Observable<BaseEntity<Object>> saveTblDynamicConsultUser(@Field("uid") String uid, @Field("showId") String showId);

}
