/*
 * Declares the HTTP endpoints for daily courses, micro videos and the flowers-system content as a
 * Retrofit interface, where every method is a form-encoded POST whose @Field names become the
 * request body keys and whose reply comes back wrapped in BaseEntity as an RxJava Flowable. Paths
 * are relative, so the host comes from whichever Retrofit client creates the interface, and
 * DailyCoursePresenter builds two such clients. The dailyCourse/ paths carry company, course and
 * user ids, the operation/ paths take a wonderVideoId, and the flowersSystem/ paths take a uid.
 * Paged calls differ in their key: dailyCourse lists send pageIndex, flowersSystem lists send
 * pageNum.
 */
package com.cyvano.aries.module.fragment.main.company.daily.api;

import com.aries.common.bean.recommd.HuaBookBean;
import com.aries.common.bean.recommd.HuaBookTypeList;
import com.cyvano.aries.module.fragment.main.company.bean.DailyCourseBean;
import com.cyvano.aries.module.fragment.main.company.daily.bean.DailyCourseAssociationInfo;
import com.cyvano.aries.module.fragment.main.company.daily.bean.DailyCourseCountBean;
import com.cyvano.aries.module.fragment.main.company.daily.bean.DailyCourseInfo;
import com.cyvano.aries.module.fragment.main.company.daily.bean.DailyTypeInfo;
import com.lantalio.net.netr.bean.BaseEntity;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import tv.danmaku.ijk.media.example.bean.WonderVideoBean;

/**
 * Package-private, so only types in this package, such as DailyCoursePresenter, can create or call
 * it. Java parameter names do not always match the wire keys: queryCourseByTypeId and
 * queryCourseByCourseName take pageNum but send it as pageIndex, and the uId and uid spellings
 * differ by endpoint, so a key must be changed in the annotation, not the parameter. Every value
 * is a String except listByType's int type, which goes out as its decimal text, for example 3
 * becomes type=3. Map results such as the share and download replies carry whatever keys the
 * server returns.
 */
interface DailyCourseApi {
    /**
     * 根据公司id和课程id查询课程及相关信息
     *
     * @param companyId
     * @param courseId
     * @return
     */
    @FormUrlEncoded
    @POST("dailyCourse/queryCourseByCourseId")
    Flowable<BaseEntity<DailyCourseInfo>> queryCourseByCourseId(@Field("companyId") String companyId, @Field("courseId") String courseId);

    /**
     * 根据课程id查询微视频
     *
     * @param wonderVideoId
     * @return
     */
    @FormUrlEncoded
    @POST("operation/wondervideo/detail")
    Flowable<BaseEntity<WonderVideoBean>> queryWonderVideoByCourseId(@Field("wonderVideoId") String wonderVideoId);

    /**
     * 根据课程id查询该课关联课程
     *
     * @param companyId
     * @param courseId
     * @return
     */
    @FormUrlEncoded
    @POST("dailyCourse/queryAssociationCourseById")
    Flowable<BaseEntity<DailyCourseAssociationInfo>> queryAssociationCourseById(@Field("companyId") String companyId, @Field("courseId") String courseId);

    /**
     * 点赞课程
     *
     * @param courseId
     * @param uId
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("dailyCourse/likeCourse")
    Flowable<BaseEntity<Object>> likeCourse(@Field("courseId") String courseId, @Field("uId") String uId, @Field("type") String type);

    /**
     * 分享课程
     *
     * @param courseId
     * @param uId
     * @return
     */
    @FormUrlEncoded
    @POST("dailyCourse/shareCourse")
    Flowable<BaseEntity<Object>> shareCourse(@Field("courseId") String courseId, @Field("uId") String uId);

    /**
     * 查看课程
     *
     * @param courseId
     * @param uId
     * @return
     */
    @FormUrlEncoded
    @POST("dailyCourse/viewCourse")
    Flowable<BaseEntity<Object>> viewCourse(@Field("courseId") String courseId, @Field("uId") String uId);

    /**
     * 点击分享
     *
     * @param courseId
     * @param companyId
     * @return
     */
    @FormUrlEncoded
    @POST("dailyCourse/queryShareCourseByCourseId")
    Flowable<BaseEntity<Map<String, String>>> queryShareCourseByCourseId(@Field("courseId") String courseId, @Field("companyId") String companyId);

    /**
     * 点击微视频分享
     *
     * @param wonderVideoId
     * @return
     */
    @FormUrlEncoded
    @POST("operation/wondervideo/share")
    Flowable<BaseEntity<Map<String, String>>> queryShareWondervideo(@Field("wonderVideoId") String wonderVideoId);

    /**
     * 判断当前课程是否已被当前用户点赞
     *
     * @param courseId
     * @param uId
     * @return
     */
    @FormUrlEncoded
    @POST("dailyCourse/isLikeCourse")
    Flowable<BaseEntity<Map<String, Boolean>>> isLikeCourse(@Field("courseId") String courseId, @Field("uId") String uId);

    /**
     * 查询日常课视频行为数据统计
     *
     * @param courseId
     * @return
     */
    @FormUrlEncoded
    @POST("dailyCourse/queryCourseBehaviorData")
    Flowable<BaseEntity<DailyCourseCountBean>> queryCourseBehaviorData(@Field("courseId") String courseId);

    /**
     * 查看日常课分类列表数据
     *
     * @param companyId
     * @return
     */
    @FormUrlEncoded
    @POST("dailyCourse/countCourseByTypeV2")
    Flowable<BaseEntity<DailyTypeInfo>> countCourseByTypeV2(@Field("companyId") String companyId);

    /**
     * 查看日常课分类列表课程列表
     *
     * @param companyId
     * @param typeId
     * @param pageNum
     * @return
     */
    @FormUrlEncoded
    @POST("dailyCourse/queryCourseByTypeId")
    Flowable<BaseEntity<DailyCourseBean>> queryCourseByTypeId(@Field("companyId") String companyId,
                                                              @Field("typeId") String typeId,
                                                              @Field("pageIndex") String pageNum,
                                                              @Field("pageSize") String pageSize);

    /**
     * 日常课搜索
     *
     * @param companyId
     * @param courseName
     * @param pageNum
     * @return
     */
    @FormUrlEncoded
    @POST("dailyCourse/queryCourseByCourseName")
    Flowable<BaseEntity<DailyCourseBean>> queryCourseByCourseName(@Field("companyId") String companyId,
                                                                  @Field("courseName") String courseName,
                                                                  @Field("pageIndex") String pageNum,
                                                                  @Field("pageSize") String pageSize);
    /**
     * 搜索
     *
     * @param uid 用户id
     * @return
     */
    @FormUrlEncoded
    @POST("flowersSystem/listBySearch")
    Flowable<BaseEntity<HuaBookBean>> listBySearch(@Field("uid") String uid, @Field("keyword") String keyword, @Field("pageNum") String pageNum, @Field("pageSize") String pageSize);

    /**
     * 所有的分类
     *
     * @param uid 用户id
     * @return
     */
    @FormUrlEncoded
    @POST("flowersSystem/allFlowersSystemType")
    Flowable<BaseEntity<HuaBookTypeList>> allFlowersSystemType(@Field("uid") String uid);


    /**
     * 内容分类
     *
     * @param uid 用户id
     * @return
     */
    @FormUrlEncoded
    @POST("flowersSystem/listByType")
    Flowable<BaseEntity<HuaBookBean>> listByType(@Field("uid") String uid, @Field("type") int type,  @Field("pageNum") String pageNum, @Field("pageSize") String pageSize);

    /**
     * 下载课程视频
     *
     * @return
     */
    @FormUrlEncoded
    @POST("dailyCourse/downloadDailyCourseVideo")
    Flowable<BaseEntity<Map<String, String>>> downloadDailyCourseVideo(@Field("courseId") String courseId, @Field("videoId") String videoId);

    /**
     * 下载微课视频视频
     *
     * @return
     */
    @FormUrlEncoded
    @POST("operation/downloadVideo")
    Flowable<BaseEntity<Map<String, String>>> downloadVideo(@Field("uid") String uid, @Field("wonderVideoId") String wonderVideoId);
}
