/*
 * Declares the HTTP endpoints of the discovery page and its live-stream features so that Retrofit
 * can generate the implementation. Every method is a POST whose relative path comes from its
 * annotation, and every reply is wrapped in BaseEntity and delivered as an RxJava Flowable, so no
 * request goes out until something subscribes. Parameters go either into the query string through
 * @Query or, on methods marked @FormUrlEncoded, into a form body through @Field. Several names are
 * overloaded, some on the same path and some on different paths, so the argument list decides
 * which endpoint a call reaches.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.mvp;

import com.aries.common.bean.DiscoverySort;
import com.aries.common.bean.PublicActivityList;
import com.aries.common.bean.live.HomeClubRedDotData;
import com.aries.common.bean.live.LiveBackListInfo;
import com.aries.common.bean.live.LiveBannerInfo;
import com.aries.common.bean.live.LiveDetailInfo;
import com.aries.common.bean.live.LiveHistoryMessageOut;
import com.aries.common.bean.live.LiveListInfo;
import com.aries.common.bean.live.LivePrepareInfo;
import com.aries.common.bean.live.LiveStatus;
import com.aries.common.bean.live.PlaybackDetailInfo;
import com.aries.common.bean.live.PlaybackListInfo;
import com.aries.common.bean.live.PlaybackNumBean;
import com.aries.common.bean.recommd.BookCityInfo;
import com.aries.common.bean.recommd.CourseInfo;
import com.aries.common.bean.recommd.DiscoverySearchAndImage;
import com.aries.common.bean.recommd.GroupStudyInfo;
import com.aries.common.bean.recommd.KnowUsInfo;
import com.aries.common.bean.recommd.LeaderGrowUpBean;
import com.aries.common.bean.recommd.RecommendEntrepreneurTalk;
import com.aries.common.bean.recommd.RecommendMenuBean;
import com.aries.common.bean.recommd.RecommendSymbioticLearning;
import com.aries.common.bean.recommd.RecommendTheoryList;
import com.aries.common.bean.recommd.VoiceBean;
import com.cyvano.aries.module.classes.bean.LiveColumnInfo;
import com.cyvano.aries.module.fragment.main.company.LiveBackList;
import com.cyvano.aries.module.fragment.main.company.LiveWelcomeContent;
import com.cyvano.aries.module.fragment.main.discovery.bean.CompanyCourseListInfo;
import com.cyvano.aries.module.fragment.main.discovery.bean.CompanyLabListInfo;
import com.cyvano.aries.module.fragment.main.discovery.bean.DailyArticle;
import com.cyvano.aries.module.fragment.main.discovery.bean.WondefulVideo;
import com.cyvano.aries.module.fragment.main.newdiscovery.bean.KnowledgeCoachBean;
import com.cyvano.aries.module.fragment.main.newdiscovery.bean.SearchHuaBean;
import com.cyvano.aries.module.live.bean.LiveDemandPosition;
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean;
import com.lantalio.net.netr.bean.BaseEntity;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Relative paths here have no leading slash, so Retrofit appends them to the path of the base URL
 * instead of replacing it. The base URL and the converter that builds the bean types are set where
 * the Retrofit instance is built.
 */
public interface DiscoveryApi {

    //首页分类
    @POST("discovery/discoveryBannerSort6")
    Flowable<BaseEntity<DiscoverySort>> getDiscoverySort();

    //首页活动
    @POST("activity/listRecActivity")
    Flowable<BaseEntity<PublicActivityList>> getListRecActivity();

    //首页精彩视频
    @POST("operation/listRecWonVideo")
    Flowable<BaseEntity<WondefulVideo>> getListRecWonVideo();

    @POST("operation/listWonderVideo")
    Flowable<BaseEntity<WondefulVideo>> getListRecWonVideo(@Query("size") String size, @Query("lastId") String lastId, @Query("zoneTag")
            String zoneTag, @Query("lastSort") String lastSort);

    //领导力成长
    @POST("activity/activityByType")
    Flowable<BaseEntity<LeaderGrowUpBean>> getRecommdLeaderGrowUp(@Query("type") int type);

    //首页组队学习
    @POST("activity/teamLearning")
    Flowable<BaseEntity<GroupStudyInfo>> getRecommdGroupStudy();

    //首页每日精彩文章
    @POST("discovery/wonderArticle")
    Flowable<BaseEntity<DailyArticle>> getWonderArticle();

    //首页厅听见发声
    @POST("ariesAudio/getAudioRecom")
    Flowable<BaseEntity<VoiceBean>> getRecommdVoice();


    //职企学校云课堂
    @POST("adv/listAdvOrgCourse")
    Flowable<BaseEntity<CompanyCourseListInfo>> getCompanyCourse(@Query("uid") String uid, @Query("platform") String platform);

    //职企学校云课堂
    @POST("adv/listAdvOrgCourseAll")
    Flowable<BaseEntity<CompanyCourseListInfo>> getCompanyCourse(@Query("uid") String uid, @Query("platform") String platform, @Query
            ("pageSize") String pageSize,@Query("pageNum") String pageNum);

    //职企学校实验室
    @POST("saas/listAdvSaas")
    Flowable<BaseEntity<CompanyLabListInfo>> getCompanyLabList(@Query("uid") String uid, @Query("platform") String platform);

    //职企学校实验室
    @POST("saas/listAdvSaasAll")
    Flowable<BaseEntity<CompanyLabListInfo>> getCompanyLabList(@Query("uid") String uid, @Query("platform") String platform,
            @Query("pageSize") String pageSize, @Query("pageNum") String pageNum);


    //第二模纹课程列表,获取云课堂类型的课程
    @POST("tmCourse/listOfType")
    Flowable<BaseEntity<CourseInfo>> getCourseListOfType(@Query("typeId") int typeId);


    /**
     * Takes no parameters and sends an empty POST; its result type matches the one onGetSearchHua
     * in DiscoveryContract receives.
     */
    @POST("advertising/dataInfo")
    Flowable<BaseEntity<SearchHuaBean>> getSearchHua();


    //关于我们
    @POST("about/queryAboutList")
    Flowable<BaseEntity<KnowUsInfo>> getKnowUs();

    //书城
    @POST("shopBook/commodityList")
    Flowable<BaseEntity<BookCityInfo>> getBookCity();

    //学生课程学习信息
    @FormUrlEncoded
    @POST("studyData/courseInfoByUserIdAndCourseIdForStudent")
    Flowable<BaseEntity<HomeCourseDataBean.HomeCourseInfo>> courseInfoByUserIdAndCourseId(@Field("courseId") String courseId,
            @Field("courseType") String courseType, @Field("uid") String uid);

    //搜索跳转配置
    @POST("edu/discovery/searchSkipUrl")
    Flowable<BaseEntity<Map<String, String>>> getHomeConfig(@Query("uid") String uid, @Query("companyId") String companyId,
            @Query("searchType") int searchType);
    /** 新改版发现页的api接口*/
    /**发现页的title部分接口*/
        @FormUrlEncoded
        @POST("discovery/discoveryBannerSort8")
        Flowable<BaseEntity<DiscoverySort>> getHomeClubLabelList(@Field("uid") String uid);

        @POST("course/clubHasRedDot")
        Flowable<BaseEntity<HomeClubRedDotData>> getHomeClubLabelRedDot(@Query("uid") String uid);
    /**发现页的机构直播接口*/
    /**
     * 直播Banner
     */
    @POST("live/queryBannerLive")
    Flowable<BaseEntity<LiveBannerInfo>> queryBannerLive(@Query("ids") String ids);

    /**
     * Shares the path live/liveDetailForAll with liveDetailForCompany below; the only difference
     * is that this one never sends companyId. liveDetailForCompanyV3 takes the same three
     * parameters but posts to its own path.
     */
    @POST("live/liveDetailForAll")
    Flowable<BaseEntity<LiveDetailInfo>> liveDetail(@Query("uid") String uid, @Query("liveId") String liveId);


    /**
     * twb家校分端获取直播详情
     * */
    @POST("live/liveDetailForCompanyV3")
    Flowable<BaseEntity<LiveDetailInfo>> liveDetailForCompanyV3(@Query("uid") String uid, @Query("liveId") String liveId, @Query("companyId")
            String companyId);



    /**
     * 获取直播详情(for company)
     * */
    @POST("live/liveDetailForAll")
    Flowable<BaseEntity<LiveDetailInfo>> liveDetailForCompany(@Query("uid") String uid, @Query("liveId") String liveId, @Query("companyId")
            String companyId);
    /**
     *twb家校分端 获取历史列表
     * */
    @POST("edu/activityLive/endLiveList")
    Flowable<BaseEntity<LiveBackList>> liveList(@Query("pageSize") int pageSize, @Query("pageIndex") String pageIndex, @Query("uid")
            String uid,@Query("companyId") String companyId);

    /**
     * Two overloads share this path: this one sends uid and companyId, and the next sends
     * companyId alone. A null uid here is dropped from the query, which produces the same request
     * as the one-argument form.
     */
    @POST("edu/activityLive/liveWatchList")
    Flowable<BaseEntity<LiveListInfo>> getLiveList(@Query("uid") String uid,@Query("companyId") String companyId);

    /**
     * Same endpoint as the overload above, with no uid key at all.
     */
    @POST("edu/activityLive/liveWatchList")
    Flowable<BaseEntity<LiveListInfo>> getLiveList(@Query("companyId") String companyId);


    //直播预告
    @POST("live/getPreviewDetail")
    Flowable<BaseEntity<LivePrepareInfo>> getPreviewDetail(@Query("liveId") String liveId, @Query("uid") String uid);

    //直播预告
    @POST("live/getPreviewDetailV2")
    Flowable<BaseEntity<LivePrepareInfo>> getPreviewDetailV2(@Query("liveId") String liveId);

    //查询学生该课程在该视频的播放点（播放点的百分比）
    @FormUrlEncoded
    @POST("live/liveVideoPlayPosition")
    Flowable<BaseEntity<LiveDemandPosition>> liveVideoPlayPosition(@Field("uid") String uid, @Field("liveId") String liveId);
    /**
     * App通知live服务启动直播（兼容老版本直播） 获取TWB直播流地址
     * */
    @POST("live/getLiveStatus_v1")
    Flowable<BaseEntity<LiveStatus>> getLiveStatus(@Query("liveId") String liveId, @Query("companyId") String
            companyId, @Query("columnId") int columnId, @Query("uid") String uid, @Query("version") String version, @Query("liveSource") String liveSource);

    //直播聊天（兼容老版本）
    @FormUrlEncoded
    @POST("ryMsg/live_history_message")
    Flowable<BaseEntity<LiveHistoryMessageOut>> live_history_message(@Field("liveId") String liveId, @Field("showSpeaker") String showSpeaker);

    /**
     * 获取直播回放重播列表
     * */
    @POST("live/getPlaybackListV2")
    Flowable<BaseEntity<LiveListInfo>> getPlaybackList( @Query("size")int size, @Query("lastId")String lastId);

    /**
     * Adds uid to the previous getPlaybackList on the same path. size is a primitive int, so it is
     * always sent, while lastId and uid are dropped from the query when null. For example, (10,
     * null, null) sends only size=10.
     */
    @POST("live/getPlaybackListV2")
    Flowable<BaseEntity<LiveListInfo>> getPlaybackList( @Query("size")int size, @Query("lastId")String lastId, @Query("uid")String uid);


    /**
     * 查询直播课回放列表
     */
    @POST("liveBaseBusiness/getLivePlaybackList")
    Flowable<BaseEntity<PlaybackListInfo>> getPlaybackDetail(@Query("liveId") String liveId);

    /**
     * 公司直播回放列表
     */
    @POST("live/getPlaybackListByCompanyIdV2")
    Flowable<BaseEntity<LiveListInfo>> getPlaybackListByCompanyIdV2(@Query("size") int size, @Query("lastId") String lastId,@Query("companyId")
            String
            companyId);

    /**
     * 获取公司直播回看列表
     */
    @POST("live/getPlaybackListByCompanyId")
    Flowable<BaseEntity<LiveListInfo>> getPlaybackListByCompanyId(@Query("size") int size, @Query("lastId") String lastId,@Query("companyId")
            String companyId);


    //获取回放详情
    @POST("live/getPlaybackDetail")
    Flowable<BaseEntity<PlaybackDetailInfo>> getPlaybackDetail(@Query("playbackId") String playbackId, @Query("uid") String uid);

    /**
     * 计算直播回放量
     * */
    @POST("live/updatePlaybackNum")
    Flowable<BaseEntity<PlaybackNumBean>>  updatePlaybackNum(@Query("videoId") String videoId);

    //******************************知识教练开始******************************//
    /**
     * 首页进入列表
     * */
    @POST("knowledgeCoach/homeList")
    Flowable<BaseEntity<KnowledgeCoachBean>> getKnowledgeCoach();


    /**发现页的推荐菜单栏*/
    @POST("discovery/discoveryBtn")
    Flowable<BaseEntity<RecommendMenuBean>> getMenu(@Query("uid") String uid);

    /**小红点数字*/
    @POST("discovery/discoveryBtnRedDot")
    Flowable<BaseEntity<Map<String,Integer>>> queryDiscoveryRedDot(@Query("uid") String uid, @Query("actionType") int actionType);


    /**发现页的搜索和图片*/
    @POST("discovery/discoveryBannerTop")
    Flowable<BaseEntity<DiscoverySearchAndImage>> getSearchKeywordAndImage(@Query("uid") String uid);

    /**发现页互联网+推荐企业家对话*/
    @POST("discovery/dialogueEntrepreneur")
    Flowable<BaseEntity<RecommendEntrepreneurTalk>> getTeacherHuaTalk(@Query("uid") String uid);

    /**发现页互联网+推荐管理前沿*/
    @POST("discovery/managementTheory_V2")
    Flowable<BaseEntity<RecommendTheoryList>> getTeacherHuaTheory(@Query("uid") String uid);

    /**发现页推荐共生学习模块*/
    @POST("discovery/symbioticLearning")
    Flowable<BaseEntity<RecommendSymbioticLearning>> symbioticLearning(@Query("uid") String uid);

    /**
     * twb 预约直播  公司
     * */
    @FormUrlEncoded
    @POST("activityLive/liveApply")
    Flowable<BaseEntity<Object>> liveApply( @Field("uid") String uid,  @Field("liveTaskId") String liveTaskId);

    /**
     * twb 公司直播  查看一个直播任务中正在邀约的直播id
     * */
    @POST("live/listByLiveTaskId")
    Flowable<BaseEntity<LiveBackListInfo>> listByLiveTaskId(@Query("liveTaskId") String liveTaskId);

    /**
     * twb 欢迎话语
     * */
    @POST("activityLive/welcomeContent")
    Flowable<BaseEntity<LiveWelcomeContent>> welcomeContent(@Query("liveTaskId") String liveTaskId);

    /**twb上传直播在线人数*/
    @POST("live/liveRoomNumber")
    Flowable<BaseEntity<Map<String,Integer>>> liveRoomNumber(@Query("uid") String uid,@Query("liveTaskId") String liveTaskId);


    /**twb获取直播观看量*/
    @POST("live/liveWatchNumber")
    Flowable<BaseEntity<Object>> liveWatchNumber(@Query("uid") String uid, @Query("liveTaskId") String liveTaskId);

    /**
     * 获取直播对应云课堂的课程栏目信息接口
     * */
    @POST("column/queryColumnInfoByLiveId")
    Flowable<BaseEntity<LiveColumnInfo>> queryColumnInfoByLiveId(@Query("liveId") String liveId);
}
