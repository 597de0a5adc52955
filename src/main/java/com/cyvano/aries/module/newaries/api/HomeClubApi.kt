/*
 * Declares the Retrofit endpoints behind the club, knowledge square, course preview and
 * business-school screens. Every method is a POST returning a Flowable of BaseEntity around a
 * response bean. Some endpoints send query parameters and others form fields. Many uid and
 * companyId parameters default to the UserManager values on each call. The rank, square and
 * statistics calls have no defaults, so the caller must pass uid and platform. This file's
 * getBanner hits the same path as HomeBookReadingApi's getBanner but sends no companyId.
 */
package com.cyvano.aries.module.newaries.api

import com.aries.common.bean.BannerBean
import com.aries.common.bean.ChildBannerSortData
import com.aries.common.bean.ConvesationBossGuestList
import com.aries.common.bean.HomeSquareData
import com.aries.common.bean.HomeSquareRankUrlBean
import com.aries.common.bean.RecentStudyPeopleNumData
import com.aries.common.bean.recommd.RecommendTheoryList
import com.aries.common.bean.recommd.RecommendVideoList
import com.aries.common.manager.UserManager
import com.cyvano.aries.module.fragment.main.company.bean.CompanyDiailyCourse
import com.cyvano.aries.module.fragment.main.company.bean.ComponyRankListData
import com.cyvano.aries.module.newaries.databean.ClubUpdatedWrapListData
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean
import com.lantalio.net.netr.bean.BaseEntity
import io.reactivex.Flowable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The paging parameters are not uniform, so callers should pass them by name. Study shares and
 * notes default pageSize to 20, but declare pageFrom and pageSize in a different order. The
 * knowledgement list and activity list default their page size to 15. The club listen list has no
 * defaults at all. getBossShareVideoList takes a nullable uid and a String platform; Retrofit
 * leaves a null query value out of the request.
 */
interface HomeClubApi {

    /**
     * 俱乐部 banner
     */
    @POST("edu/banner/listBannerData")
    fun getBanner(@Query("type") type: String): Flowable<BaseEntity<BannerBean>>

    /**
     * 问答 banner
     */
    @POST("discovery/childBannerSortV2")
    fun getConversationBossBanner(@Query("uid") uid: String = UserManager.getInstance().uid,
                                  @Query("journalType") journalType: Int,
                                  @Query("platform") platform: Int = 1): Flowable<BaseEntity<ChildBannerSortData>>

    /**
     * 知识广场知识榜链接
     */
    @POST("knowledgeSquareData/getRankUrl")
    fun getRankUrl(@Query("uid") uid: String, @Query("platform") platform: Int): Flowable<BaseEntity<HomeSquareRankUrlBean>>

    /**
     * 知识广场
     */
    @POST("knowledgeSquareData/getSquareData")
    fun getSquareData(@Query("uid") uid: String, @Query("platform") platform: Int): Flowable<BaseEntity<HomeSquareData>>


    /**
     * 知识广场 - 企业榜
     */
    @POST("knowledgeSquareData/getCompanyRank")
    fun getSquareCompanyRank(@Query("isHome") isHome: Boolean, @Query("pageNum") pageNum: Int, @Query("size") size: Int,
                             @Query("uid") uid: String, @Query("platform") platform: Int): Flowable<BaseEntity<ComponyRankListData.ComponyComponyRankList>>

    /**
     * 知识广场 - 领跑者榜
     */
    @POST("knowledgeSquareData/getPersonalRank")
    fun getSquarePersonalRank(@Query("isHome") isHome: Boolean, @Query("pageNum") pageNum: Int, @Query("size") size: Int,
                              @Query("uid") uid: String, @Query("platform") platform: Int): Flowable<BaseEntity<ComponyRankListData.ComponyPersonRankList>>

    /**
     * 俱乐部动态
     */
    @POST("clubUpdateContent/getUpdateClubOperationContentNum")
    fun getUpdateContentNum(@Query("uid") uid: String = UserManager.getInstance().uid,
                            @Query("userLoginTime") userLoginTime: String,
                            @Query("platform") platform: Int = 1): Flowable<BaseEntity<Map<String, String>>>

    /**
     * 俱乐部动态
     */
    @POST("clubUpdateContent/getUpdateClubOperationContent")
    fun getUpdateContentList(@Query("uid") uid: String = UserManager.getInstance().uid,
                             @Query("userLoginTime") userLoginTime: String,
                             @Query("platform") platform: Int = 1): Flowable<BaseEntity<ClubUpdatedWrapListData>>

    /**
     * 课程预习 一起读了、一起学了
     */
    @FormUrlEncoded
    @POST("StudyShareController/learnTogetherStudyShares")
    fun getStudySharesVideoList(@Field("uid") uid: String = UserManager.getInstance().uid,
                                @Field("pageSize") pageSize: Int = 20,
                                @Field("pageFrom") pageFrom: Int,
                                @Field("pageNum") pageNum: Int
    ): Flowable<BaseEntity<RecommendVideoList>>

    /**
     * 课程预习 一起读了、一起学了笔记
     */
    @FormUrlEncoded
    @POST("StudyShareController/learnTogetherNoteIsland_V2")
    fun getLearnTogetherNoteList(
            @Field("uid") uid: String = UserManager.getInstance().uid, @Field("pageFrom") pageFrom: Int,
            @Field("pageSize") pageSize: Int = 20,
            @Field("pageNum") pageNum: Int): Flowable<BaseEntity<HomeCourseDataBean.CoursePreviewNoteListData>>


    /**
     * 课程预习 理论知识、实战案例
     */
    @POST("learnColumn/data/getLearnColumn")
    fun getLearnColumn(): Flowable<BaseEntity<RecommendTheoryList>>

    /**
     * 课程预习 猜你可能感兴趣的课程
     */
    @POST("learnColumn/data/selectLearnColumn")
    fun getSelectLearnColumn(): Flowable<BaseEntity<RecommendTheoryList>>

    /**
     * 经营俱乐部 热门课程、新品上架
     */
    @POST("edu/studyShareController/getRecommendCommonModules")
    fun getRecommendModuleList(@Query("companyId") uid: String = UserManager.getInstance().companyId): Flowable<BaseEntity<HomeCourseDataBean.RecommendCommonModulesDataList>>

    /**
     * 经营俱乐部 今日热门知识
     */
    @POST("staff/todayKnowledgement")
    fun getTodayKnowledgement(@Query("pageNum") pageNum: Int, @Query("uid") uid: String = UserManager.getInstance().uid,
                              @Query("platform") platform: Int = 1): Flowable<BaseEntity<HomeCourseDataBean.TodayKnowledgementListData>>

    /**
     * 经营俱乐部 大咖分享
     */
    @POST("staff/entrepreneurShare")
    fun getBossShareVideoList(@Query("uid") uid: String?,
                              @Query("platform") platform: String): Flowable<BaseEntity<RecommendVideoList>>


    /**
     * 经营俱乐部 每日增长 三人行
     */
    @POST("edu/staff/todayKnowledgementPaged")
    fun getKnowledgementVideoList(@Query("pageNum") pageNum: Int, @Query("pageSize") size: Int = 15,
                                  @Query("uid") uid: String = UserManager.getInstance().uid,
                                  @Query("companyId") companyId: String = UserManager.getInstance().companyId,
                                  @Query("platform") platform: Int = 1): Flowable<BaseEntity<HomeCourseDataBean.TodayKnowledgementListData>>

    /**
     * 创业学院 热门标签
     */
    @POST("entrepreneur/data/listAll")
    fun getClubEntrepreneurLabelList(): Flowable<BaseEntity<HomeCourseDataBean.ClubEntrepreneurLabelData>>


    /**
     * 创业学院 列表
     */
    @FormUrlEncoded
    @POST("book/data/listAll")
    fun getClubListenList(@Field("pageIndex") pageIndex: Int,
                          @Field("pageSize") pageSize: Int,
                          @Field("type") type: Int,
                          @Field("orderType") orderType: Int): Flowable<BaseEntity<HomeCourseDataBean.ClubListenList>>

    /**
     * 创业学院 详情
     */
    @FormUrlEncoded
    @POST("book/data/findBookById")
    fun getClubListenInfo(@Field("uid") uid: String,
                          @Field("id") id: Int): Flowable<BaseEntity<HomeCourseDataBean.ClubListenBean>>


    /**
     * 获取今日累学人数
     */
    @POST("baiduStatistics/getStatisticsData")
    fun getRecentStudyPeopleNum(@Query("uid") uid: String,
                                @Query("offsetDays") offsetDays: Int): Flowable<BaseEntity<RecentStudyPeopleNumData>>


    /***
     * 获取推荐的企业领航者列表
     */
    @POST("entrepreneur/data/recommendEntrepreneur")
    fun getRecommendEntrepreneurList(): Flowable<BaseEntity<ConvesationBossGuestList>>

    /**
     * 找老板 - 获取单个待啾直播数据
     */
    @POST("dailyCourse/queryTodayCourse")
    fun getDiailyCourse(@Query("companyId") companyId: String): Flowable<BaseEntity<CompanyDiailyCourse>>


    /**
     * 线上商学院列表
     */
    @POST("edu/entrepreneurActivity/entrepreneurActivityList")
    fun getEntrepreneurActivityList(@Query("uid") uid: String = UserManager.getInstance().uid,
                                    @Query("companyId") companyId: String = UserManager.getInstance().companyId,
                                    @Query("pageIndex") pageIndex: Int,
                                    @Query("pageSize") pageSize: Int = 15): Flowable<BaseEntity<HomeCourseDataBean.EntrepreneurActivityListData>>
}
