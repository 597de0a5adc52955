/*
 * Declares the HTTP endpoints behind the discovery features as a Retrofit interface, each
 * returning an RxJava Flowable that emits the parsed response. Most methods pass their parameters
 * through @QueryMap, so even the POST calls put them in the URL query string rather than a body.
 * The methods without a map send no parameters at all. Paths resolve against the Retrofit base
 * URL, except those starting with "/" (addReadTimes, addSharedTimes, deleteReply), which resolve
 * from the host root and drop any path segment the base URL has. Some endpoints return dedicated
 * bean types, while others wrap their payload in BaseEntity.
 */
package com.cyvano.aries.module.fragment.main.discovery.mvp;

import com.aries.common.bean.AddBannerClickNumber;
import com.aries.common.bean.ChenSuperVideoInfo;
import com.aries.common.bean.CommonOnlyResult;
import com.aries.common.bean.CourseSearchListBean;
import com.aries.common.bean.SearchKeywordListData;
import com.aries.common.bean.SearchResultListData;
import com.aries.common.bean.recommd.CommonArticleBean;
import com.cyvano.aries.module.common.bean.CommonResult;
import com.cyvano.aries.module.fragment.main.discovery.bean.ArticleCommentList;
import com.cyvano.aries.module.fragment.main.discovery.bean.CompanyInfo;
import com.cyvano.aries.module.fragment.main.discovery.bean.DiscoveryBanner;
import com.cyvano.aries.module.fragment.main.discovery.bean.DiscoveryCourseList;
import com.cyvano.aries.module.fragment.main.discovery.bean.DiscoveryDailyBoutique;
import com.cyvano.aries.module.fragment.main.discovery.bean.DiscoveryDailyBoutiqueRaiseCount;
import com.cyvano.aries.module.fragment.main.discovery.bean.DiscoveryDeleteComment;
import com.cyvano.aries.module.fragment.main.discovery.bean.DiscoveryPublicComment;
import com.cyvano.aries.module.fragment.main.discovery.bean.GetReadTime;
import com.cyvano.aries.module.fragment.main.discovery.bean.ListDailyBannerData;
import com.cyvano.aries.module.fragment.main.discovery.bean.RaiseArticleComment;
import com.cyvano.aries.module.fragment.main.discovery.bean.RaiseDailyArticle;
import com.cyvano.aries.module.fragment.main.discovery.bean.ReadTimes;
import com.cyvano.aries.module.fragment.main.discovery.bean.SentenceAndDiscoveryInfo;
import com.cyvano.aries.module.fragment.main.discovery.bean.ShareTimes;
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean;
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagSearchCourseList;
import com.lantalio.net.netr.bean.BaseEntity;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit supplies the implementation at runtime; each call builds a new request, which is sent
 * only when the returned Flowable is subscribed.
 */
public interface DiscoveryService {

    /**点赞文章*/
    @POST("discovery/discoveryDailyPraise")
    Flowable<RaiseDailyArticle> raiseDailyArticle(@QueryMap Map<String, String> map);

    /**评论文章*/
    @POST("discovery/discoveryHomeReply")
    Flowable<DiscoveryPublicComment> discoveryPublicComment(@QueryMap Map<String, String> map);

    /**精品课程*/
    @POST("baseCourse/discoveryCourseList_V2")
    Flowable<DiscoveryCourseList> discoveryCourseList(@QueryMap Map<String, String> map);

    /**每日精品*/
    @POST("discovery/discoveryDailyBoutique")
    Flowable<DiscoveryDailyBoutique> discoveryDailyBoutique(@QueryMap Map<String, String> map);

    /**每日精品点赞*/
    @POST("discovery/discoveryDailyBoutiqueRaiseCount")
    Flowable<DiscoveryDailyBoutiqueRaiseCount> discoveryDailyBoutiqueRaiseCount(@QueryMap Map<String, String> map);

    /**文章评论列表*/
    @POST("discovery/getArticleCommentList")
    Flowable<ArticleCommentList> getArticleCommentList(@QueryMap Map<String, String> map);

    /**点赞评论*/
    @POST("discovery/raiseArticleComment")
    Flowable<RaiseArticleComment> raiseArticleComment(@QueryMap Map<String, String> map);

    /**知企讯——发现列表*/
    @POST("discovery/discoveryHomeEnterpraise")
    Flowable<CompanyInfo> discoveryHomeEnterpraise(@QueryMap Map<String, String> map);

    /**接口说明：获取每日一句及发现信息*/
    @GET("dailySentence/getDailyFlower")
    Flowable<SentenceAndDiscoveryInfo> getDailySentenceAndDiscoveryInfo();

    /**接口说明：新增阅读记录，dailyPushId为文章的Id*/
    @POST("/discovery/addReadTimes")
    Flowable<ReadTimes> addReadTimes(@QueryMap Map<String, String> map);

    /**接口说明：增加转发次数，dailyPushId文章的id*/
    @POST("/discovery/addSharedTimes")
    Flowable<ShareTimes> addSharedTimes(@QueryMap Map<String, String> map);

    /**接口说明：删除一条回复*/
    @POST("/discovery/deleteReply")
    Flowable<DiscoveryDeleteComment> deleteComment(@QueryMap Map<String, String> map);

    /**接口说明：获取每日一句Banner列表*/
    @GET("discovery/listDiscoveryInfo")
    Flowable<DiscoveryBanner> getListDiscoveryBannerInfo();

    /**接口说明：增加Banner点击量,参数：id 点击量id*/
    @POST("dailySentence/addBannerClickNumber")
    Flowable<AddBannerClickNumber> addBannerClickNumber(@QueryMap Map<String, String> map);

    /**接口说明：POST查询每日一句Banner数据*/
    @POST("dailySentence/listDailyBannerData")
    Flowable<ListDailyBannerData> listDailyBannerData();

    /**接口说明：获取指定文章的阅读次数*/
    @POST("discovery/getReadTimes")
    Flowable<GetReadTime> getReadTimes(@QueryMap Map<String, String> map);

    /**
     * BaseEntity<CommonResult> is the same type the presenter's discoveryDailyIsDel listener
     * receives and passes to the view.
     */
    @POST("discovery/discoveryDailyIsDel")
    Flowable<BaseEntity<CommonResult>> discoveryDailyIsDel(@QueryMap Map<String, String> map);

    /**接口说明 首页课程搜索*/
    @POST("tmCourse/searchByWord")
    Flowable<BaseEntity<CourseSearchListBean>> searchByWord(@QueryMap Map<String, String> map);
    /**
     * The payload type HomeSchoolbagSearchCourseList is the one carried by
     * ISearchResultListener.onSearchCourseResult.
     */
    @POST("studyData/searchCourseListForApp")
    Flowable<BaseEntity<HomeSchoolbagSearchCourseList>> searchCourseByWord(@QueryMap Map<String, String> map);

    /**
     * The payload type HomeCourseDataBean.HomeCourseListData is the one carried by
     * ISearchResultListener.onSearchHomeCourseResult.
     */
    @POST("course/findCourseByName")
    Flowable<BaseEntity<HomeCourseDataBean.HomeCourseListData>> newSearchCourseHomeByWord(@QueryMap Map<String, String> map);

    /**
     * The "edu/" prefix is part of a relative path, so this still resolves under the base URL; the
     * payload type matches onSearchResult.
     */
    @POST("edu/discovery/searchBykeyword_V9")
    Flowable<BaseEntity<SearchResultListData>> newSearchByWord(@QueryMap Map<String, String> map);

    /**
     * Parses to the same BaseEntity<SearchKeywordListData> as searchKeywordList below; only the
     * path differs.
     */
    @POST("edu/course/searchKeywordList")
    Flowable<BaseEntity<SearchKeywordListData>> searchCourseHomeKeywordList(@QueryMap Map<String, String> map);


    /**
     * Shares its response type with searchCourseHomeKeywordList, so one keyword-list callback can
     * handle either response.
     */
    @POST("edu/discovery/searchKeywordList")
    Flowable<BaseEntity<SearchKeywordListData>> searchKeywordList(@QueryMap Map<String, String> map);

    /**
     * Takes query parameters, while getCommonArticle2 on the next path takes none; both parse to
     * BaseEntity<CommonArticleBean>.
     */
    @POST("discovery/listType")
    Flowable<BaseEntity<CommonArticleBean>> getCommonArticle(@QueryMap Map<String, String> map);

    /**
     * With no map argument, this POST carries no parameters of any kind.
     */
    @POST("discovery/listByPushTimeDesc")
    Flowable<BaseEntity<CommonArticleBean>> getCommonArticle2();

    /**接口说明 课平通栏*/
    @POST("operation/listWonderVideo")
    Flowable<BaseEntity<ChenSuperVideoInfo>> listWonderVideo(@QueryMap Map<String, String> map);

    /**接口说明 视频阅读次数*/
    @POST("operation/addReadTimes")
    Flowable<BaseEntity<CommonOnlyResult>> addVideoReadTimes(@QueryMap Map<String, String> map);

}
