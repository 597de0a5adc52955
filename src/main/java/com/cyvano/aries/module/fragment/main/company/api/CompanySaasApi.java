/*
 * Declares the HTTP endpoints behind the company and organization features as a Retrofit service
 * interface: Retrofit builds an implementation at runtime, and each method becomes one POST
 * request to the relative path in its annotation, resolved against the base URL of the Retrofit
 * instance that creates it. Arguments reach the server in two ways. @Query and @QueryMap values go
 * into the URL query string even though the verb is POST, while @Field and @FieldMap values on
 * @FormUrlEncoded methods go into a form-encoded body. Results come back as RxJava 2 Flowable or
 * Observable streams. These stay cold until subscribed, so the request goes out on subscription
 * rather than when the method is called, and each subscription sends its own request. Most
 * payloads are wrapped in BaseEntity. The interface holds no state of its own. Some paths are
 * shared by two methods that parse the response into different bean types, such as edu/saas/which,
 * stPlan/getPlan and section/priviledge/listarea.
 */
package com.cyvano.aries.module.fragment.main.company.api;

import com.aries.chat.model.SucessBean;
import com.aries.chat.model.VoteNumBean;
import com.aries.common.bean.AlbumeBean;
import com.aries.common.bean.BannerBean;
import com.aries.common.bean.DiscoverySort;
import com.aries.common.bean.GoldenIdeaInfo;
import com.aries.common.bean.TimetablesInfo2;
import com.aries.common.bean.meetcircle.DailyStaticInfo;
import com.aries.common.bean.meetcircle.JingangModeBean;
import com.aries.common.bean.meetcircle.OrganizeAIReportWrapper;
import com.aries.common.bean.meetcircle.OrganizeCompanyInfo;
import com.aries.common.bean.meetcircle.OrganizeCourseList;
import com.aries.common.bean.meetcircle.OrganizeHeadline;
import com.aries.common.bean.meetcircle.OrganizeLeaderBoard;
import com.aries.common.bean.meetcircle.OrganizeLeaderBoardData;
import com.aries.common.bean.meetcircle.OrganizeProduceList;
import com.aries.common.bean.meetcircle.OrganizeSort;
import com.aries.common.bean.meetcircle.OrganizeTopH5List;
import com.cyvano.aries.module.classes.bean.LiveCourseInfoList;
import com.cyvano.aries.module.common.bean.NoticeAdBean;
import com.cyvano.aries.module.common.bean.PlayScreenBean;
import com.cyvano.aries.module.fragment.main.company.bean.AlbumRecommend;
import com.cyvano.aries.module.fragment.main.company.bean.B2Course;
import com.cyvano.aries.module.fragment.main.company.bean.ChooseSaasResultBean;
import com.cyvano.aries.module.fragment.main.company.bean.CoachRankData;
import com.cyvano.aries.module.fragment.main.company.bean.CompanyAskBean;
import com.cyvano.aries.module.fragment.main.company.bean.CompanyDesc;
import com.cyvano.aries.module.fragment.main.company.bean.CompanyDiailyCourse;
import com.cyvano.aries.module.fragment.main.company.bean.CompanyJinju;
import com.cyvano.aries.module.fragment.main.company.bean.CompanyLiveListInfo;
import com.cyvano.aries.module.fragment.main.company.bean.CompanyRankInfo;
import com.cyvano.aries.module.fragment.main.company.bean.CompanySaasInfo;
import com.cyvano.aries.module.fragment.main.company.bean.ComponyHomeNoteListBean;
import com.cyvano.aries.module.fragment.main.company.bean.ComponyRankListData;
import com.cyvano.aries.module.fragment.main.company.bean.CourseCategryBean;
import com.cyvano.aries.module.fragment.main.company.bean.DailyCourseBean;
import com.cyvano.aries.module.fragment.main.company.bean.DailyCourseFlagBean;
import com.cyvano.aries.module.fragment.main.company.bean.DailyStaticInfo2;
import com.cyvano.aries.module.fragment.main.company.bean.EpCourse;
import com.cyvano.aries.module.fragment.main.company.bean.MyCompanySquareDataBean;
import com.cyvano.aries.module.fragment.main.company.bean.NewsBean;
import com.cyvano.aries.module.fragment.main.company.bean.OrgnizeCoachRankData;
import com.cyvano.aries.module.fragment.main.company.bean.OrgnizeMonthCloudclassListData;
import com.cyvano.aries.module.fragment.main.company.bean.OrgnizeProduceRankData;
import com.cyvano.aries.module.fragment.main.company.bean.SaasListDataBean;
import com.cyvano.aries.module.fragment.main.company.bean.TimetablesInfo3;
import com.cyvano.aries.module.fragment.main.company.bean.ToBCoursePowerResultBean;
import com.cyvano.aries.module.fragment.main.company.bean.TopPlayVideoListBean;
import com.cyvano.aries.module.fragment.main.company.bean.UserCompanySaasBean;
import com.cyvano.aries.module.fragment.main.company.bean.VideoBean;
import com.cyvano.aries.module.fragment.main.company.bean.VideodescriptionBean;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.bean.DailyShareParams;
import com.cyvano.aries.module.live.bean.ChapterHomeworkListData;
import com.cyvano.aries.module.live.bean.ClickBean;
import com.cyvano.aries.module.live.bean.LiveNoteBean;
import com.cyvano.aries.module.live.bean.LiveNoteMapBean;
import com.cyvano.aries.module.live.bean.LiveTaskBean;
import com.cyvano.aries.module.live.bean.SwichBean;
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean;
import com.lantalio.net.netr.bean.BaseEntity;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CompanySaasApi {

    //检测是否是单个SaaS还是多个SaaS
    @POST("edu/saas/which")

    Flowable<BaseEntity<UserCompanySaasBean>> ensureHasSaas(@QueryMap Map<String, String> params);

    //选择SaaS
    @FormUrlEncoded
    @POST("edu/saas/chooseSaas")
    Flowable<BaseEntity<ChooseSaasResultBean>> chooseSaas(@Field("uid") String uid, @Field("companyId") String companyId, @Field("platform") String platform);

    //获取SaaS 列表
    @FormUrlEncoded
    @POST("edu/saas/saasList")
    Flowable<BaseEntity<SaasListDataBean>> getSaasList(@Field("uid") String uid, @Field("platform") String platform);

    //根据SaaSId查询Saas相关信息
    @POST("info/companyinfo")
    Flowable<BaseEntity<CompanySaasInfo>> companyinfo(@Query("companyId") String companyId, @Query("uid") String uid);

    //单个SaaS与多个SaaS切换
    @POST("edu/saas/which")
    Flowable<BaseEntity<SwichBean>> getSwich(@QueryMap Map<String, String> params);


    /**
     * 获取机构公司简介信息，包含海报、标签和口号
     */
    @POST("info/companyDataInfo")
    Flowable<BaseEntity<CompanyDesc>> getCompanyDataInfo();


    /**
     * 获取机构模块列表
     */
    @POST("section/sectionList_V4")
    Flowable<BaseEntity<OrganizeSort>> bannerSort(@Query("companyId") String companyId, @Query("uId") String uId);

    /**
     * 获取子页面模块排序
     */
    @POST("banner/bannerSort")
    Flowable<BaseEntity<DiscoverySort.Sort>> bannerSortForChild(@Query("companyId") String companyId);

    /**
     * 获取机构金刚区菜单
     */
    @POST("section/priviledge/jingang")
    Flowable<BaseEntity<JingangModeBean>> companyJingangMeun(@Query("companyId") String companyId, @Query("uid") String uid, @Query("platform") String platform);

    /**
     * 获取机构课程列表
     */
    @POST("studyData/courseListForOrganization")
    Flowable<BaseEntity<OrganizeCourseList>> courseListForOrganization(@Query("uid") String uid, @Query("companyId") String companyId, @Query("sectionType") String sectionType);

    /**
     * 获取机构公司简介信息，包含发展历程、品牌优势
     */
    @POST("info/companyDesc")
    Flowable<BaseEntity<CompanyDesc>> getCompanyDesc(@Query("companyId") String companyId);

    /**
     * 点赞业务公用接口
     */
    @POST("toolOpr/doLike")
    Flowable<BaseEntity<SucessBean>> doLike(@QueryMap Map<String, String> params);

    /**
     * 获取机构公司简介信息，包含机构员工信息
     */
    @POST("staffDetail/companyDetail")
    Flowable<BaseEntity<CompanyDesc.CompanyDetailData>> getCompanyDetailInfo(@Query("companyId") String companyId, @Query("uid") String uId);

    /**
     * 获取机构新闻
     */
    @POST("news/list")
    Flowable<BaseEntity<NewsBean>> getCompanyNewsList(@Query("companyId") String companyId);

    /**
     * 分页获取机构新闻
     */
    @POST("news/listpage")
    Flowable<BaseEntity<NewsBean>> getCompanyNewsListForChildPage(@QueryMap Map<String, String> params);

    @POST("banner/addBannerClickNumber")
    Flowable<BaseEntity<Object>> addBannerClickNumber(@Query("id") String orgId, @Query("uid") String uid, @Query("platform") String platform);


    @Deprecated
    @FormUrlEncoded
    @POST("classRoom/monthClassroomLearning")
    Observable<BaseEntity<OrgnizeMonthCloudclassListData>> getMonthCloudClassLearning(@Field("uid") String uid, @Field("date") long date,
                                                                                      @Field("startTime") long startTime,
                                                                                      @Field("endTime") long endTime,
                                                                                      @Field("companyId") String companyId,
                                                                                      @Field("version") String version);

    @FormUrlEncoded
    @POST("classRoom/monthClassroomLearning")
    Observable<BaseEntity<OrgnizeMonthCloudclassListData>> getMonthCloudClassLearning(@FieldMap Map<String, String> options);


    /**
     * 根据二级模块ID获取级二的模块课课程
     */
    @POST("section/sectionCourseDetail")
    Flowable<B2Course> get2BCourseCompanyList(@Query("sectionId") String sectionId, @Query("uId") String uId, @Query("companyId") String companyId);

    /**
     * 根据二级模块ID获取级二的模块课课程
     */
    @POST("section/sectionCourseRecommendDetail")
    Flowable<B2Course> get2BCourseList(@Query("sectionIds") String sectionIds, @Query("uId") String uId, @Query("companyId") String companyId);


    /**
     * banner同时拿到级2课程（公益和类型)
     */
    @POST("orgCourse/get2BCourseListByType")
    Flowable<BaseEntity<B2Course>> get2BCourseList2(@Query("types") String types, @Query("uid") String uid);

    /**
     * banner同时拿到级2课程（公益和类型)
     */
    @POST("orgCourse/get2CCourseListByType")
    Flowable<BaseEntity<EpCourse>> get2CCourseList(@Query("types") String types, @Query("uid") String uid);

    /**
     * 获取机构课程包含公益
     */
    @POST("orgCourse/getEpCourseListByType")
    Flowable<BaseEntity<EpCourse>> getEpCourseList(@Query("types") String types, @Query("uid") String uid);

    /**
     * 获取在线社区帖子信息
     */
    @POST("forum/openqa/newestquestionlist")
    Flowable<BaseEntity<CompanyAskBean>> getCompanyAsk(@Query("companyId") String companyId, @Query("uid") String uid, @Query("platform") String platform);

    /**
     * 查看直播课程集合
     */
    @POST("live/getLiveListByCompanyId")
    Flowable<BaseEntity<CompanyLiveListInfo>> getLiveListByCompanyId(@Query("companyId") String companyId, @Query("isHomePage") boolean isHomePage);

    /**
     * V2 variant of getLiveListByCompanyId. It takes the same two query parameters and returns the
     * same CompanyLiveListInfo type, but posts to a different path. Any difference between the two
     * therefore lies only in what the server returns, and it shows up at runtime in the contents
     * of the bean, not in the types. isHomePage is sent as the text "true" or "false". Because the
     * signature and response type match, a caller can switch between the two methods without any
     * other code change compiling differently.
     */
    @POST("live/getLiveListByCompanyIdV2")
    Flowable<BaseEntity<CompanyLiveListInfo>> getLiveListByCompanyId2(@Query("companyId") String companyId, @Query("isHomePage") boolean isHomePage);

    /**
     * 获取视频描述接口
     */
    @POST("appVideo/getVideoDescription")
    Flowable<BaseEntity<VideodescriptionBean>> getVideodescription(@Query("videoId") String videoId,
                                                                   @Query("businessType") String businessType, @Query("businessId") String businessId, @Query("classRoomId") String classRoomId);


    //===========知识广场

    /**
     * 获取本周战绩
     */
    @POST("knowledgeSquareData/getMyWeekRank")
    Flowable<BaseEntity<ComponyRankListData.ComponyMyRankData>> getMyCompanyMyRank(@Query("companyId") String companyId, @Query("uid") String uid);

    /**
     * 获取机构排名
     */
    @POST("knowledgeSquareData/getCompanyWeekRank")
    Flowable<BaseEntity<ComponyRankListData.ComponyComponyRankList>> getMyCompanyComponyRank(@Query("isHome") boolean isHome, @Query("companyId") String companyId, @Query("uid") String uid);

    /**
     * 获取个人排名
     */
    @POST("knowledgeSquareData/getPersonalWeekRank")
    Flowable<BaseEntity<ComponyRankListData.ComponyPersonRankList>> getMyCompanyPersonalRank(@Query("isHome") boolean isHome, @Query("companyId") String companyId, @Query("uid") String uid);

    /**
     * 获取排名
     */
    @POST("knowledgeSquareData/getMyCompanyWeekRank")
    Flowable<BaseEntity<ComponyRankListData.ComponyMyRankData>> getMyCompanyCompanyRank(@Query("companyId") String companyId, @Query("uid") String uid);

    /**
     * 获取视频排名
     */
    @POST("knowledgeSquareData/getTopPlayVideo")
    Flowable<BaseEntity<TopPlayVideoListBean>> getMyCompanyTopPlayVideo(@Query("companyId") String companyId, @Query("uid") String uid);

    /**
     * 获取最近笔记
     */
    @POST("knowledgeSquareData/getRecentlyNote")
    Flowable<BaseEntity<ComponyHomeNoteListBean>> getMyCompanyRecentlyNote(@Query("companyId") String companyId, @Query("uid") String uid);

    /**
     * 获取公司详情
     */
    @POST("knowledgeSquareData/getMyCompanySquareData")
    Flowable<BaseEntity<MyCompanySquareDataBean>> getMyCompanySquareData(@Query("companyId") String companyId, @Query("uid") String uid);

    //学霸台

    /**
     * 获取学霸台数据
     */
    @POST("study/getTodayRankList")
    Flowable<BaseEntity<CompanyRankInfo>> getCompanyXueBa(@Query("companyId") String companyId, @Query("type") String type);


    //动态

    /**
     * 获取动态
     */
    @POST("interaction/queryDynamicPicData")
    Flowable<BaseEntity<DailyStaticInfo2>> getCompanyStudent(@Query("uid") String uid, @Query("rand") String rand);

    /**
     * 获取机构动态数据
     */
    @FormUrlEncoded
    @POST("interaction/dailyShowStaticDataForEdu")
    Observable<BaseEntity<DailyStaticInfo>> dailyShowStaticData(@Field("isHome") boolean isHome, @Field("uid") String uid,
                                                                @Field("startTime") long startTime, @Field("endTime") long endTime,
                                                                @Field("size") String size, @Field("latestID") String latestId,
                                                                @Field("companyId") String companyId, @Field("sortMethod") String sortMethod);

    /**
     * 分页获取机构发布的动态数据
     */
    @FormUrlEncoded
    @POST("interaction/dailyShowStaticDataForEduWeb")
    Observable<BaseEntity<DailyStaticInfo>> dailyShowStaticPublishData(@Field("uid") String uid, @Field("pageIndex") int pageIndex,
                                                                       @Field("pageSize") int pageSize, @Field("from") int from,
                                                                       @Field("companyId") String companyId, @Field("sortType") int sortType,
                                                                       @Field("sortMethod") String sortMethod);

    /**
     * 点赞或取消点赞
     */
    @POST("column/getWmContentText")
    Flowable<BaseEntity<VoteNumBean>> getWmContentText(@QueryMap Map<String, String> params);

    /**
     * 获取7天专属课程表
     */
    @POST("stPlan/getPlan")
    Flowable<BaseEntity<TimetablesInfo3>> getPlan(@Query("companyId") String companyId, @Query("uid") String uid);

    /**
     * 根据公司id和用户id获取用户最新试用课表信息
     */
    @POST("stPlan/getPlan")
    Flowable<BaseEntity<TimetablesInfo2>> getPlanForChild(@Query("companyId") String companyId, @Query("uid") String uid);

    /**
     * 根据公司id和用户id获取用户存在的7天专属课表列表
     */
    @POST("stPlan/getPlanList")
    Flowable<BaseEntity<TimetablesInfo2>> getPlanList(@Query("companyId") String companyId, @Query("uid") String uid);

    /**
     * 获取机构推页数据
     */
    @POST("TheSeniorSaidController/listTheSeniorSaidNoteForEdu")
    Flowable<BaseEntity<HomeCourseDataBean.OrnizeNoteIslandListData>> getNoteIslandList(@Query("uid") String uid, @Query("companyId") String companyId,
                                                                                        @Query("courseId") String courseId, @Query("courseType") String courseType,
                                                                                        @Query("pageFrom") int pageFrom, @Query("pageSize") int pageSize,
                                                                                        @Query("pageNum") int pageNum,
                                                                                        @Query("sortMethod") int sortMethod);

    /**
     * 官宣页面
     */
    @POST("edu/operation/dailyQuotesInfo")
    Flowable<BaseEntity<CompanyJinju>> getCompanyJingJu(@Query("companyId") String companyId);

    /**
     * 查询学堂官宣列表
     */
    @POST("edu/operation/querysharelist")
    Flowable<BaseEntity<GoldenIdeaInfo>> querysharelist(@Query("uid") String uid, @Query("companyId") String companyId, @Query("quotesId") String quotesId,
                                                        @Query("pageNum") int pageNum, @Query("platform") String platform, @Query("pageSize") String pageSize);

    /**
     * 提交对官宣的观点
     */
    @FormUrlEncoded
    @POST("edu/operation/quotesshare")
    Flowable<BaseEntity<Map<String, String>>> quotesshare(@Field("uid") String uid, @Field("companyId") String companyId, @Field("quotesId") String quotesId,
                                                          @Field("content") String content, @Field("isSyncDynamic") int isSyncDynamic, @Field("userType") int userType, @Field("platform") String platform,
                                                          @Field("dynamicImgUrl") String dynamicImgUrl,
                                                          @Field("dynamicImgWidth") int dynamicImgWidth,
                                                          @Field("dynamicImgHeight") int dynamicImgHeight);

    /**
     * 删除对官宣的观点
     */
    @POST("edu/operation/deletequotesshare")
    Flowable<BaseEntity<Map<String, String>>> deletequotesshare(@Query("uid") String uid, @Query("companyId") String companyId, @Query("quotesShareId") String quotesShareId);

    /**
     * 查询每日一课科目
     */
    @POST("dailyCourse/countCourseByType")
    Flowable<BaseEntity<CourseCategryBean>> requestCourseCategry(@Query("companyId") String companyId);

    /**
     * 查询每日一课主列表
     */
    @POST("dailyCourse/queryCourseFlagByTypeId")
    Flowable<BaseEntity<DailyCourseFlagBean>> queryCourseFlagByTypeId(@Query("companyId") String companyId, @Query("typeId") String typeId);

    /**
     * 查询每日一课次列表
     */
    @POST("dailyCourse/queryCourseByFlagId")
    Flowable<BaseEntity<DailyCourseBean>> queryCourseByFlagId(@QueryMap Map<String, String> params);

    /**
     * 查询今日课程
     */
    @POST("dailyCourse/queryTodayCourse")
    Flowable<BaseEntity<CompanyDiailyCourse>> getDiailyCourse(@Query("companyId") String companyId);

    /**
     * 相册在线课堂列表
     */
    @POST("classtool/album/listAlbum")
    Flowable<BaseEntity<AlbumeBean>> getCompanyAlbumList(@Query("classId") String classId);


    /**
     * 相册列表
     */
    @POST("classtool/album/listBusinessAlbum")
    Flowable<BaseEntity<AlbumeBean>> getCompanyAlbumList2(@QueryMap Map<String, String> params);

    /**
     * 机构直播图片列表
     */
    @POST("classtool/album/listCompanyLivePics")
    Flowable<BaseEntity<AlbumeBean>> listCompanyLivePics(@QueryMap Map<String, String> params);

    /**
     * 相册推荐资源
     */
    @POST("classtool/album/getAlbumRecommendResources")
    Flowable<BaseEntity<AlbumRecommend>> getAlbumRecommendResources(@Query("companyId") String companyId, @Query("uid") String uid);


    /**
     * 新增相册，与业务无绑定关系
     */
    @POST("classtool/album/businessAlbumOperation")
    Flowable<BaseEntity<SucessBean>> creatNewAlbumForCompany(@QueryMap Map<String, String> params);

    /**
     * 创建业务相册
     */
    @POST("classtool/album/albumOperation")
    Flowable<BaseEntity<SucessBean>> creatNewAlbum(@QueryMap Map<String, String> params);

    /**
     * Returns the payload as a Map<String, Integer> rather than a bean, so the caller reads the
     * task id by key. If the key is absent, Map.get returns null, and unboxing that into an int
     * throws NullPointerException; callers need to check before unboxing. Only companyId is sent,
     * in the query string. Unlike most methods here, no uid parameter goes with it.
     */
    @POST("live/getNewestLiveTaskIdForCompany")
    Flowable<BaseEntity<Map<String, Integer>>> getNewestLiveTaskIdForCompany(@Query("companyId") String companyId);

    /**
     * 直播课图片列表
     */
    @POST("classtool/album/listPics")
    Flowable<BaseEntity<AlbumeBean>> getCompanylistPics(@Query("albumId") String albumId);

    /**
     * 视频列表
     */
    @POST("classtool/album/listVideos")
    Flowable<BaseEntity<VideoBean>> getCompanylistVideos(@Query("albumId") String albumId);

    /**
     * 删除相册
     */
    @POST("classtool/album/albumDelete")
    Flowable<BaseEntity<SucessBean>> requestDeleteAlbum(@QueryMap Map<String, String> params);

    /**
     * 删除图片
     */
    @FormUrlEncoded
    @POST("classtool/album/albumResourcesDelete")
    Flowable<BaseEntity<SucessBean>> requestDeleteImgs(@Field("uid") String uid, @Field("albumResourceIds") String albumResourceId);

    /**
     * 删除单个相册资源
     */
    @POST("classtool/album/albumResourceDelete")
    Flowable<BaseEntity<Object>> albumResourceDelete(@Query("albumResourceId") String albumResourceId, @Query("uid") String uid);

    /**
     * 删除课堂资料
     */
    @POST("classtool/studyMaterials/delMaterials")
    Flowable<BaseEntity<Object>> classroomMaterialsDelete(@Query("materialsId") String materialsId, @Query("uid") String uid);

    /**
     * 分享
     */
    @POST("classtool/album/albumShow")
    Flowable<BaseEntity<DailyShareParams>> requestShareImgs(@QueryMap Map<String, String> params);

    /**
     * 添加
     */
    @POST("classtool/album/batchSaveAlbumResource")
    @FormUrlEncoded
    Flowable<BaseEntity<SucessBean>> requestUploadPhotoToServer(@Field("uid") String uid, @Field("albumId") String albumId, @Field("data") String data);

    /**
     * 获取直播课间任务列表
     */
    @POST("individualWork/courseChapterHomeworkList")
    Flowable<BaseEntity<ChapterHomeworkListData>> getCompanyLiveTaskList(@QueryMap Map<String, String> params);

    /**
     * 获取机构直播课页面最新（可用）的任务列表
     */
    @POST("homework/recHomework")
    Flowable<BaseEntity<LiveTaskBean>> getCompanyLiveHotTaskList(@QueryMap Map<String, String> params);

    /**
     * 删除作业
     */
    @POST("homework/deleteHomework")
    Flowable<BaseEntity<Object>> deleteHomework(@QueryMap Map<String, String> params);

    /**
     * 推荐笔记
     */
    @POST("classtool/knowledgeMap/queryKnowledgeMap")
    Flowable<BaseEntity<LiveNoteMapBean>> getRecommendMap(@QueryMap Map<String, String> params);

    /**
     * 查询高校使用课堂笔记
     */
    @POST("classtool/businessNote/getNoteByCondition_v2")
    Flowable<BaseEntity<LiveNoteBean>> getNoteByCondition(@QueryMap Map<String, String> params);


    /**
     * Companion to getNoteByCondition: both take a query map and parse into LiveNoteBean, so the
     * difference between them lies in the path alone. All filter values travel as query parameters
     * built from the map. A null key or value throws IllegalArgumentException while the request is
     * being built, so empty filters have to be left out of the map rather than passed as null.
     * Because the signature and response type match, a caller can swap one call for the other
     * without changing types.
     */
    @POST("classtool/businessNote/getMyNoteByCondition")
    Flowable<BaseEntity<LiveNoteBean>> getMyNoteByCondition(@QueryMap Map<String, String> params);

    /**
     * 请求点击广告弹窗
     */
    @POST("playScreen/clickPlayScreen")
    Flowable<BaseEntity<SucessBean>> getClickScreenAd(@QueryMap Map<String, String> params);

    /**
     * 获取广告弹窗id
     */
    @POST("playScreen/playScreenId")
    Flowable<BaseEntity<Map<String, List<String>>>> getScreenAdIds(@QueryMap Map<String, String> params);

    /**
     * 请求广告弹窗详情
     */
    @POST("playScreen/playScreenDetails")
    Flowable<BaseEntity<PlayScreenBean>> getScreenAdDetails(@QueryMap Map<String, String> params);

    /**
     * 查询通知弹窗
     */
    @POST("message/findNoticePlayScreen")
    Flowable<BaseEntity<NoticeAdBean>> findNoticePlayScreen(@Query("uid") String uid);

    /**
     * 获取知识H5地址
     */
@POST("user/course/getZhiShiH5Url")
Flowable<BaseEntity<Map<String, String>>> getZhiShiH5Url(@Query("uid")String uid);

    /**
     * 获取落地页索引
     */

    @FormUrlEncoded
    @POST("discovery/landingPage")
    Flowable<BaseEntity<Map<String, Integer>>> getlandingPageIndex(@Field("uid") String uid, @Field("platform") String platform);


    /**
     * 获取机构banner数据
     */
    @POST("edu/banner/listBannerData")
    Flowable<BaseEntity<BannerBean>> listBannerData(@Query("companyId") String companyId);

    /**
     * 主界面底部导航小红点
     */
@POST("course/tabbarHasRedDot")
Flowable<BaseEntity<Map<String, String>>> getMainBottomReddot(@QueryMap Map<String, String> params);

    /**
     * 查询是否有h5
     */
@FormUrlEncoded
@POST("edu/info/homeHeadConf")
Observable<BaseEntity<OrganizeTopH5List>> queryOrganizeH5Tab(@Field("uid") String uid, @Field("companyId") String companyId);



    /**
     * 查询是否有完成率红点
     */
    @POST("teamStudy/statisticsNum")
    Flowable<BaseEntity<Map<String, Integer>>> statisticsNum(@Query("uid") String uid,@Query("companyId") String companyId,@Query("classIds") String classIds,@Query("courseId") String courseId,@Query("courseType") String courseType,@Query("haveLiveCourseWork") int haveLiveCourseWork);

    /**
     * 提交产出中心操作日志
     */
    @FormUrlEncoded
    @POST("disOutputCenter/commitReadR")
    Observable<BaseEntity<Object>> seeProduce(@Field("uid") String uid,@Field("platform") int platform,@Field("discussOutputCenterId") int id);

    /**
     * 产出中心列表
     */
    @FormUrlEncoded
    @POST("disOutputCenter/list")
    Observable<BaseEntity<OrganizeProduceList>> queryProduceList(@Field("uid") String uid, @Field("startTime") String startTime,
                                                                 @Field("endTime") String endTime, @Field("platform") int platform,
                                                                 @Field("pageSize") int pageSize, @Field("pageIndex") int pageIndex,
                                                                 @Field("companyId") String companyId, @Field("isHome") boolean isHome,
                                                                 @Field("sortType") int sortType, @Field("sortMethod") int sortMethod);

    /**
     * 产出中心当前新增未读数量
     */
@FormUrlEncoded
    @POST("disOutputCenter/noReadNum")
    Observable<BaseEntity<Map<String, Integer>>> queryProduceUnReadNum(@Field("uid") String uid, @Field("platform") int platform, @Field("companyId") String companyId);



    //===============最新版首页=================

    /**
     * 首页冒泡消息
     */
@POST("news/headlineV6")
Flowable<BaseEntity<OrganizeHeadline>> headlineV6(@Query("companyId")String companyId);

    /**
     *获取各精英榜的配置
     */
@POST("StudyTimeRankingController/learningRankingsConfig")
Flowable<BaseEntity<OrganizeLeaderBoard>> learningRankingsConfig(@Query("uid")String uid, @Query("companyId")String companyId, @Query("courseId")String courseId, @Query("courseType")String courseType);

    /**
     * 各精英榜数据
     */
@POST("StudyTimeRankingController/learningRankingData")
Flowable<BaseEntity<OrganizeLeaderBoardData>> learningRankingData(@Query("uid")String uid, @Query("companyId")String companyId,
                                                                  @Query("queryType")String queryType, @Query("sortType")String sortType,
                                                                  @Query("courseId")String courseId, @Query("courseType")String courseType);

    /**
     * AI学度模块
     */
    @FormUrlEncoded
    @POST("studyRanking/queryStudyAIReport")
    Observable<BaseEntity<OrganizeAIReportWrapper>> queryStudyAIReport(@Field("uid")String uid, @Field("startTime")String startTime,
                                                                       @Field("endTime")String endTime, @Field("companyId") String companyId);

    /**
     * 产出中心习题榜单接口
     */
    @POST("studyRanking/queryList")
    Flowable<BaseEntity<OrgnizeProduceRankData>> getProduceRankData(
            @Query("uid") String uid,
            @Query("companyId") String companyId,
            @Query("startTime") long startTime,
            @Query("endTime") long endTime,
            @Query("sortType") int sortType,
            @Query("sortMethod") int sortMethod);

    /**
     * 知识辅导榜单数据
     */
    @POST("studyRanking/queryKnowledgeCoach")
    Flowable<BaseEntity<OrgnizeCoachRankData>> getCoachRankData(
            @Query("uid") String uid,
            @Query("companyId") String companyId,
            @Query("startTime") long startTime,
            @Query("endTime") long endTime,
            @Query("type") int type,
            @Query("sortType") int sortType,
            @Query("sortMethod") int sortMethod);

    /**
     * 榜单标签配置
     */
    @POST("studyRanking/tab")
    Flowable<BaseEntity<CoachRankData>> getCoachRankTab(@Query("companyId") String companyId);


    /**
     * 获取直播工具金刚区菜单
     */

    @POST("section/priviledge/livetooljingang")
    Flowable<BaseEntity<JingangModeBean>> getCompanyToolJingang(@Query("companyId") String companyId, @Query("uid") String uId, @Query("platform") String platform);

    /**
     * 查询模块权限区域
     */
    @POST("section/priviledge/listarea")
    Flowable<BaseEntity<ClickBean>> getListarea(@QueryMap Map<String, String> params);

    /**
     * 点击模块时校验权限
     */
    @POST("section/priviledge/listarea")
    Flowable<BaseEntity<SucessBean>> requstClickViewPrivile(@QueryMap Map<String, String> params);

    /**
     * 每日一课 课表 获取机构最新未过期的课表Id
     */

    @POST("stPlan/getLatestPlan")
    Flowable<BaseEntity<Map<String, Integer>>> getLatestPlan(@Query("companyId") String companyId, @Query("uid") String uId);

//===============直播课界面=================

    /**
     * 获取直播课左侧（最新）直播集合
     */
    @POST("column/getRecentColumnInfoBySection_v3")
    Flowable<BaseEntity<LiveCourseInfoList>> getCompanyLiveCourseNew(@Query("sectionId") String sectionId, @Query("companyId") String companyId, @Query("uid") String uid);


    /**
     * 查询购买渠道,并判断是是机构虚拟课直播还是企业直播
     */
    @POST("live/haveLiveCoursePower")
    Flowable<BaseEntity<ToBCoursePowerResultBean>> haveLiveCoursePower(
            @Query("companyId") String companyId,
            @Query("liveCourseId") String liveCourseId,
            @Query("uid") String uid);


    /**
     * 查询购买渠道,并判断是是机构虚拟课还是企业普通课
     */
    @POST("baseCourse/have2BCoursePower")
    Flowable<BaseEntity<ToBCoursePowerResultBean>> have2BCoursePower(
            @Query("companyId") String companyId,
            @Query("courseId") String courseId,
            @Query("uid") String uid);

    /**
     * Posts to info/queryCompanyInfo and parses into OrganizeCompanyInfo. It is separate from
     * info/companyinfo near the top of the interface, which also takes uid and parses into
     * CompanySaasInfo; the two differ in path, parameters and response bean. Only companyId is
     * sent here, in the query string. Since the interface ties each path to one type, picking
     * between the two methods also picks which bean the caller receives.
     */
    @POST("info/queryCompanyInfo")
    Flowable<BaseEntity<OrganizeCompanyInfo>> queryCompanyInfo(@Query("companyId") String companyId);

    //直播水印和人数
    @POST("column/queryLiveCourseWatermarkAndPeopleNum")
    Flowable<BaseEntity<SucessBean>> queryLiveCourseWatermark(@Query("liveId") String liveId);

}
