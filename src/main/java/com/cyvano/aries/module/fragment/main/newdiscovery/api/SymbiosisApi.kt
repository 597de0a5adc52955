/*
 * Declares the HTTP endpoints behind the discovery screens as a Retrofit interface: banners,
 * section names, coach and student lists, past-review albums, like state, nature-course data,
 * open-course and reading-party lists, and senior-said videos. Each method returns an RxJava
 * Flowable of BaseEntity wrapping a bean, so a caller subscribes to run the request and then
 * unwraps the entity. Most list methods share the same paging parameters, and most take the
 * current user's uid from UserManager as a Kotlin default. No state is kept between calls, and the
 * methods can be called in any order.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.api

import com.aries.common.bean.AlbumeBean
import com.aries.common.bean.BannerBean
import com.aries.common.bean.recommd.CoachSectionNameList
import com.aries.common.bean.recommd.LikeStateBean
import com.aries.common.bean.recommd.NatureCourseVideoList
import com.aries.common.bean.recommd.NatureEnterprise
import com.aries.common.bean.recommd.RecommendActivityList
import com.aries.common.bean.recommd.RecommendArticleList
import com.aries.common.bean.recommd.RecommendCoachBean
import com.aries.common.bean.recommd.RecommendCoachStudentList
import com.aries.common.bean.recommd.RecommendVideoList
import com.aries.common.bean.recommd.SymbioticAlbumList
import com.aries.common.manager.UserManager
import com.cyvano.aries.module.newaries.databean.SeniorSaidVideoListData
import com.lantalio.net.netr.bean.BaseEntity
import io.reactivex.Flowable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SymbiosisApi {

    /**
     * 首页banner
     * @param galaxy 星球标识
     * @return banner List
     */
    @POST("edu/banner/listBannerData")
    fun getBanner(@Query("type") galaxy: String): Flowable<BaseEntity<BannerBean>>

    /**
     * 获取板块名称
     * @param uid
     * @param galaxy 星球标识
     * @return 板块名称
     */
    @POST("discovery/activitySection_V2")
    fun getCoachSectionName(@Query("uid") uid: String = UserManager.getInstance().uid, @Query("type") galaxy: String): Flowable<BaseEntity<CoachSectionNameList>>

    /**
     * 获取讲评模型学生列表
     * @param uid
     * @return 讲评模型学员列表
     */
    @POST("knowledgeCoachActivity/getKnowledgeCoachActivityStudent")
    fun getCoachStudentList(@Query("uid") uid: String = UserManager.getInstance().uid
                            , @Query("pageNum") page: Int = 0, @Query("isHome") home: Boolean = true
                            , @Query("pageSize") pageSize: Int = 10, @Query("type") type: Int = 1, @Query("eventModuleId") eventModuleId: Int = -1): Flowable<BaseEntity<RecommendCoachStudentList>>

    /**
     * 获取讲评模型视频列表
     * @param uid
     * @return 讲评模型视频列表
     */
    @POST("knowledgeCoachActivity/getKnowledgeCoachActivityContent")
    fun getCoachVideoList(@Query("uid") uid: String = UserManager.getInstance().uid
                          , @Query("pageNum") page: Int = 0, @Query("isHome") home: Boolean = true
                          , @Query("pageSize") pageSize: Int = 10, @Query("type") type: Int = 1, @Query("eventModuleId") eventModuleId: Int = -1): Flowable<BaseEntity<RecommendVideoList>>

    /**
     * 获取讲评模型回顾列表
     * @param uid
     * @return 讲评模型回顾列表
     */
    @POST("knowledgeCoachActivity/pastReviewList")
    fun getCoachReviewList(@Query("uid") uid: String = UserManager.getInstance().uid
                           , @Query("pageNum") page: Int = 0
                           , @Query("pageSize") pageSize: Int = 10): Flowable<BaseEntity<RecommendCoachBean>>

    /**
     * 获取讲评模型往期回顾专辑
     * @param uid
     * @return 讲评模型往期回顾专辑
     */
    @POST("knowledgeCoachActivity/pastReviewAlbum")
    fun getCoachAlbum(@Query("uid") uid: String = UserManager.getInstance().uid
                      , @Query("isHome") home: Boolean = true, @Query("eventModuleId") eventModuleId: Int = -1)
            : Flowable<BaseEntity<AlbumeBean>>

    /**
     * 获取讲评模型往期回顾详情
     * @param uid
     * @return 讲评模型往期回顾详情
     */
    @POST("knowledgeCoachActivity/pastReviewDetail")
    fun getCoachDetail(@Query("uid") uid: String = UserManager.getInstance().uid
                       , @Query("eventModuleId") eventModuleId: Int = 0): Flowable<BaseEntity<RecommendVideoList>>

    /**
     * 获取讲评模型-我的-视频的点赞状态
     * @param businessId
     * @param businessType
     * @param uid
     */
    @POST("publicBusinessComponentBehavior/queryBusinessBehaviorLikeData")
    fun getCoachLikeState(@Query("uid") uid: String = UserManager.getInstance().uid
                          , @Query("businessId") businessId: String, @Query("businessType") businessType: Int = 8): Flowable<BaseEntity<LikeStateBean>>


    /**
     * 获取自然之道企业列表
     */
    @GET("natureCourse/getEnterprise")
    fun getNatureCourseEnterprise(): Flowable<BaseEntity<NatureEnterprise>>


    /**
     * 获取自然之道课程轮播图
     */
    @GET("natureCourse/pastCompanyBannerUrl")
    fun pastCompanyBannerUrl(): Flowable<BaseEntity<Map<String, String>>>

    /**
     * 获取自然之道统计数据
     */
    @GET("natureCourse/statistic")
    fun getNatureCourseStatistic(): Flowable<BaseEntity<Map<String, Int>>>


    /**
     * 获取企业 专辑图片/视频
     * @param type 类型：1图片 2  视频
     * @param classId class的id
     */
    @POST("classtool/album/classSource")
    fun getNatureCourseVideoOrPic(@Query("classId") classId: Int, @Query("type") type: Int): Flowable<BaseEntity<NatureCourseVideoList>>

    //----------------------------------以下请求地址相同, 但是path不同-------------------------------------

    /**
     * 获取发现-- 公开课 -- 学霸陪你写作业列表
     */
    @POST("{PATH}/activityList")
    fun activityList(@Path("PATH") path: String
                     , @Query("uid") uid: String = UserManager.getInstance().uid
                     , @Query("pageNum") pageNum: Int = 0
                     , @Query("isHome") isHome: Boolean = true
                     , @Query("pageSize") pageSize: Int = 10): Flowable<BaseEntity<RecommendActivityList>>

    /**
     * 获取发现-- 公开课 -- 学员回顾
     */
    @POST("{PATH}/reviewList")
    fun reviewList(@Path("PATH") path: String
                   , @Query("uid") uid: String = UserManager.getInstance().uid
                   , @Query("pageNum") pageNum: Int = 0
                   , @Query("isHome") isHome: Boolean = true
                   , @Query("pageSize") pageSize: Int = 10): Flowable<BaseEntity<RecommendArticleList>>


    /**
     * 获取发现-- 公开课 -- 学员分享
     */
    @POST("openCourse/studentsShare")
    fun studentsShare(@Query("uid") uid: String = UserManager.getInstance().uid
                      , @Query("pageNum") pageNum: Int = 0
                      , @Query("isHome") isHome: Boolean = true
                      , @Query("pageSize") pageSize: Int = 10): Flowable<BaseEntity<RecommendVideoList>>


    /**
     * 获取发现-- 公开课 -- 创业分享
     */
    @POST("openCourse/entrepreneurSharing")
    fun entrepreneurSharing(@Query("uid") uid: String = UserManager.getInstance().uid
                            , @Query("pageNum") pageNum: Int = 0
                            , @Query("isHome") isHome: Boolean = true
                            , @Query("pageSize") pageSize: Int = 10): Flowable<BaseEntity<RecommendVideoList>>


    /**
     * 获取发现-- 课程 -- 为什么推荐配套资源列表
     */
    @POST("{PATH}")
    fun getWonderVideoList(
            @Path(encoded = true, value = "PATH") path: String
            , @Query("uid") uid: String = UserManager.getInstance().uid
            , @Query("pageNum") pageNum: Int = 0
            , @Query("isHome") isHome: Boolean = true
            , @Query("pageSize") pageSize: Int = 10): Flowable<BaseEntity<RecommendVideoList>>


    /**
     * 获取课程视频列表
     * @param coursePath 课程列表接口地址
     * @param uid
     * @param pageNumber
     * @param courseId
     * @param from
     * @param pageSize
     */
    @POST("{PATH}")
    fun getCoursePreviewVideoList(
            @Path(encoded = true, value = "PATH") coursePath: String
            , @Query("uid") uid: String = UserManager.getInstance().uid
            , @Query("pageNum") pageNumber: Int
            , @Query("courseId") courseId: String
            , @Query("pageFrom") from: Int = 2
            , @Query("pageSize") pageSize: Int = 20
    ): Flowable<BaseEntity<RecommendVideoList>>


    /**
     * 获取课程高斯广场专辑
     * @param uid
     * @param page
     */
    @POST("holism/albumInfo")
    fun getHolismAlbum(@Query("uid") uid: String = UserManager.getInstance().uid,
                       @Query("pageNum") page: Int = 0, @Query("isHome") home: Boolean = true
                       , @Query("pageSize") pageSize: Int = 10): Flowable<BaseEntity<SymbioticAlbumList>>

    /**
     * 获取分享文章列表
     * @param uid
     * @param page
     */
    @POST("studyClub/shareArticle")
    fun shareArticle(@Query("uid") uid: String = UserManager.getInstance().uid, @Query("pageNum") page: Int = 0, @Query("isHome") home: Boolean = true
                     , @Query("pageSize") pageSize: Int = 10): Flowable<BaseEntity<RecommendArticleList>>


    /**
     * 获取读书会-对话作者列表
     * @param uid
     * @param page
     */
    @POST("readingParty/conversation")
    fun readingPartyConversation(@Query("uid") uid: String = UserManager.getInstance().uid, @Query("pageNum") page: Int = 0, @Query("isHome") home: Boolean = true
                                 , @Query("pageSize") pageSize: Int = 10): Flowable<BaseEntity<RecommendVideoList>>


    /**
     * 获取读书会-好书共读列表
     * @param uid
     * @param page
     */
    @POST("readingParty/newIdeas")
    fun readingPartyNewIdeas(@Query("uid") uid: String = UserManager.getInstance().uid, @Query("pageNum") page: Int = 0, @Query("isHome") home: Boolean = true
                             , @Query("pageSize") pageSize: Int = 10): Flowable<BaseEntity<RecommendVideoList>>

    //-----------------------------学霸说---------------------------------------------------------------
    @FormUrlEncoded
    @POST("TheSeniorSaidController/listTheSeniorSaidDate_v2")
    fun getSeniorSaidVideoList(@Field("uid") uid: String = UserManager.getInstance().uid,
                               @Field("pageSize") pageSize: Int = 20,
                               @Field("courseId") courseId: String,
                               @Field("pageFrom") pageFrom: Int,
                               @Field("type") type: String,
                               @Field("pageNum") pageNum: Int): Flowable<BaseEntity<SeniorSaidVideoListData>>

}
