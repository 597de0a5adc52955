/*
 * Presenter for the company and organization screens, turning each public method into one or more
 * CompanySaasApi requests and handing the parsed result to a caller-supplied listener. Requests go
 * through three kinds of service: mApiService from the base class; originApiService, built once on
 * Host.API_MAIN_DOMAIN; and fresh AbleClient services created per call on Host.API_MAIN_DOMAIN,
 * Host.API_ORG or IPHost.HOST. Results reach OnResultListener through execute, OnResult3Listener
 * through executeObservable or zipObservable, and CompanyCallBack through executeForCompany or
 * executeForCompany2, which also return the BaseCompanyBean that asked. dailyShowData and
 * dailyShowDataPublished chain a static request to a dynamic-data request on a lazily created
 * DailyDetailsPresenter that destroy later releases.
 */
package com.cyvano.aries.module.fragment.main.company;

import androidx.fragment.app.FragmentActivity;

import com.aries.common.bean.BannerBean;
import com.aries.common.bean.DiscoverySort;
import com.aries.common.bean.GoldenIdeaInfo;
import com.aries.common.bean.TimetablesInfo2;
import com.aries.common.bean.meetcircle.BaseCompanyBean;
import com.aries.common.bean.meetcircle.DailyDynamicInfo;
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
import com.aries.common.config.IPHost;
import com.aries.common.manager.UserManager;
import com.aries.common.service.BaseAriesPresenter;
import com.aries.common.service.OnResult3Listener;
import com.aries.common.service.OnResultListener;
import com.cyvano.aries.module.classes.bean.LiveCourseInfoList;
import com.cyvano.aries.module.common.bean.NoticeAdBean;
import com.cyvano.aries.module.fragment.main.company.api.CompanySaasApi;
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
import com.cyvano.aries.module.fragment.main.meet.dailydetails.mvp.DailyDetailsPresenter;
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean;
import com.cyvano.aries.service.Host;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.Query;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * Most methods are thin wrappers that only pick the service, fill fixed arguments and choose the
 * delivery helper. Apart from the lazily created dailyDetailsPresenter, the class keeps no request
 * state, so calls can be issued in any order.
 */
public class CompanyPresenter extends BaseAriesPresenter<CompanySaasApi> {


    /**
     * Factory hook inherited from BaseAriesPresenter. It builds a CompanySaasApi bound to
     * Host.API_ORG, while requests that must reach the main domain use originApiService or a
     * per-call client instead.
     */
    @Override
    protected CompanySaasApi createApiService() {
        return AbleClient.getInstance(Host.API_ORG, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class);
    }

    /**
     * Initialised as part of each instance's construction, so it exists before any public method
     * runs. Every method that names originApiService shares this one service on
     * Host.API_MAIN_DOMAIN instead of creating a client per call.
     */
    private CompanySaasApi originApiService = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class);

    public void getSaasList(String uId, OnResultListener<SaasListDataBean> listener) {
        // The trailing "1" is a fixed argument sent with every call, the same value ensureHasSaas
        // puts under the "platform" key.
        execute(listener, originApiService.getSaasList(uId, "1"));

    }

    public void chooseSaas(String uId, String companyId, OnResultListener<ChooseSaasResultBean> listener) {
        execute(listener, originApiService.chooseSaas(uId, companyId, "1"));

    }

    //校验是否已经添加过saas
    public void ensureHasSaas(String uid, OnResultListener<UserCompanySaasBean> listener) {
        // Parameters travel as a map rather than positional arguments. A new client is created for
        // this single request instead of reusing originApiService, even though both use
        // Host.API_MAIN_DOMAIN.
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("platform", "1");
        execute(listener, AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class).ensureHasSaas(map));

    }



    public void getlandingPageIndex(String uId, OnResultListener<Map<String, Integer>> listener) {
        execute(listener, originApiService.getlandingPageIndex(uId, "1"));
    }

    public void bannerSort(String companyId, String uId, OnResultListener<OrganizeSort> listener) {
        // Goes through mApiService, unlike getSaasList and chooseSaas above, which use the
        // main-domain originApiService.
        execute(listener, mApiService.bannerSort(companyId, uId));
    }


    /**
     * Returns only the DiscoverySort.Sort part and takes no uid, unlike bannerSort.
     */
    public void bannerSortForChild(String companyId, OnResultListener<DiscoverySort.Sort> listener) {
        execute(listener, mApiService.bannerSortForChild(companyId));
    }

    public void companyinfo(String companyId, String uid, OnResultListener<CompanySaasInfo> listener) {
        execute(listener, mApiService.companyinfo(companyId, uid));
    }

    public void listBannerData(String companyId,OnResultListener<BannerBean> listener) {
        execute(listener, mApiService.listBannerData(companyId));
    }

    //检查是否有2B课程权限
    public void getHave2BCoursePower(String companyId, String courseId, String uId, OnResultListener<ToBCoursePowerResultBean> listener) {
        // Permission checks go to IPHost.HOST, a host used by no field. Each call builds its own
        // client, so these requests share no service instance with the rest of the class.
        execute(listener, AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class).have2BCoursePower(companyId, courseId, uId));
    }

    //检查是否有直播课权限
    public void getHaveLiveCoursePower(String companyId, String courseId, String uId, OnResultListener<ToBCoursePowerResultBean> listener) {
        execute(listener, AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class).haveLiveCoursePower(companyId, courseId, uId));
    }

    public void getLiveListByCompanyId(String companyId, boolean isHomePage, OnResultListener<CompanyLiveListInfo> listener) {
        // isHomePage is forwarded unchanged. Any filtering it causes happens on the server side of
        // the API method.
        execute(listener, AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class).getLiveListByCompanyId(companyId, isHomePage));
    }

    public void getLiveListByCompanyId2(String companyId, boolean isHomePage, OnResultListener<CompanyLiveListInfo> listener) {
        // Overloaded further down: that version takes a BaseCompanyBean and a CompanyCallBack and
        // calls Host.API_MAIN_DOMAIN, while this one uses IPHost.HOST and a plain
        // OnResultListener.
        execute(listener, AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class).getLiveListByCompanyId2(companyId, isHomePage));
    }

    //获取新闻资讯列表
    public void getCompanyNews(String companyId, OnResultListener<NewsBean> listener) {
        execute(listener, mApiService.getCompanyNewsList(companyId));
    }

    //获取企业直播最新任务id
    public void getNewestLiveTaskIdForCompany(String companyId, OnResultListener<Map<String, Integer>> listener) {
        // Result is a Map keyed by strings. The caller reads the id from it by key, as
        // queryProduceHomeList does with "result" for its own map.
        execute(listener, AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class).getNewestLiveTaskIdForCompany(companyId));
    }


    public void getLatestPlan(String companyId, OnResultListener<Map<String, Integer>> listener) {
        // The uid is read from UserManager at call time rather than passed in, so it reflects
        // whoever is logged in when the request starts.
        execute(listener, mApiService.getLatestPlan(companyId, UserManager.getInstance().getUid()));
    }


    public void getEpCourseList(BaseCompanyBean sortBean, String types, String uid, CompanyCallBack<EpCourse> listener) {
        // The sortBean goes into executeForCompany and returns beside the result. The callback can
        // then tell which home-page section the data belongs to, even when several section
        // requests finish out of order.
        executeForCompany(listener, mApiService.getEpCourseList(types, uid), sortBean);
    }

    public void get2BCourseList(BaseCompanyBean sortBean, String types, String uid, String companyId, CompanyCallBack<B2Course> listener) {
        // Uses executeForCompany2 because this API method yields Flowable<B2Course> directly
        // rather than a BaseEntity wrapper. That is the only difference from get2BCourseList2
        // below, which takes no companyId.
        executeForCompany2(listener, mApiService.get2BCourseList(types, uid, companyId), sortBean);
    }

    public void get2BCourseList2(BaseCompanyBean sortBean, String types, String uid, CompanyCallBack<B2Course> listener) {
        executeForCompany(listener, mApiService.get2BCourseList2(types, uid), sortBean);
    }


    public void getDiailyCourse(BaseCompanyBean sortBean, String companyId, CompanyCallBack<CompanyDiailyCourse> listener) {
        executeForCompany(listener, mApiService.getDiailyCourse(companyId), sortBean);
    }

    public void getAlbumRecommendResources(BaseCompanyBean sortBean, String companyId, String uid, CompanyCallBack<AlbumRecommend> listener) {
        // From here on, many section loaders build a new main-domain client per call rather than
        // reusing originApiService. The result is the same host, with one extra client creation
        // per request.
        executeForCompany(listener, AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class).getAlbumRecommendResources(companyId, uid), sortBean);

    }

    public void getCompanyLiveCourseNew(BaseCompanyBean sortBean, String sectionId, String companyId, String uid, CompanyCallBack<LiveCourseInfoList> listener) {
        executeForCompany(listener, AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class).getCompanyLiveCourseNew(sectionId, companyId, uid), sortBean);

    }

    public void getMyCompanySquareData(BaseCompanyBean sortBean, String companyId, String uid, CompanyCallBack<MyCompanySquareDataBean> listener) {
        executeForCompany(listener, AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class).getMyCompanySquareData(companyId, uid), sortBean);

    }

    public void getMyCompanyTopPlayVideo(BaseCompanyBean sortBean, String companyId, String uid, CompanyCallBack<TopPlayVideoListBean> listener) {
        executeForCompany(listener, AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class).getMyCompanyTopPlayVideo(companyId, uid), sortBean);

    }

    public void getMyCompanyRecentlyNote(BaseCompanyBean sortBean, String companyId, String uid, CompanyCallBack<ComponyHomeNoteListBean> listener) {
        executeForCompany(listener, AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class).getMyCompanyRecentlyNote(companyId, uid), sortBean);

    }

    public void getMyCompanyPersonalRank(BaseCompanyBean sortBean, String companyId, String uid, CompanyCallBack<ComponyRankListData.ComponyPersonRankList> listener) {
        // The literal true is passed as the API method's first argument. getMyCompanyComponyRank
        // passes the same value, while the my-rank and company-rank methods take no such flag.
        executeForCompany(listener, AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class).getMyCompanyPersonalRank(true, companyId, uid), sortBean);

    }

    public void getMyCompanyMyRank(BaseCompanyBean sortBean, String companyId, String uid, CompanyCallBack<ComponyRankListData.ComponyMyRankData> listener) {
        executeForCompany(listener, AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class).getMyCompanyMyRank(companyId, uid), sortBean);

    }

    public void getMyCompanyComponyRank(BaseCompanyBean sortBean, String companyId, String uid, CompanyCallBack<ComponyRankListData.ComponyComponyRankList> listener) {
        executeForCompany(listener, AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class).getMyCompanyComponyRank(true, companyId, uid), sortBean);

    }

    public void getMyCompanyCompanyRank(BaseCompanyBean sortBean, String companyId, String uid, CompanyCallBack<ComponyRankListData.ComponyMyRankData> listener) {
        executeForCompany(listener, AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class).getMyCompanyCompanyRank(companyId, uid), sortBean);

    }




    public void getHeadMenu(BaseCompanyBean sortBean, String companyId, String uId, CompanyCallBack<JingangModeBean> listener) {
        // Same JingangModeBean type as getCompanyLiveToolJingang, but that method lets the caller
        // choose the platform argument, whereas this one fixes it to "1".
        executeForCompany(listener, mApiService.companyJingangMeun(companyId, uId, "1"), sortBean);
    }

    public void getCompanyDesc(BaseCompanyBean sortBean, String companyId, CompanyCallBack<CompanyDesc> listener) {
        executeForCompany(listener, mApiService.getCompanyDesc(companyId), sortBean);

    }

    public void getCompanyDataInfo(BaseCompanyBean sortBean, CompanyCallBack<CompanyDesc> listener) {
        // Takes no company or user id. The request is sent as is to Host.API_ORG through a freshly
        // built client.
        executeForCompany(listener, AbleClient.getInstance(Host.API_ORG, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class).getCompanyDataInfo(), sortBean);

    }

    public void getCompanyDetailInfo(BaseCompanyBean sortBean, String companyId, String uId, CompanyCallBack<CompanyDesc.CompanyDetailData> listener) {
        executeForCompany(listener, AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class).getCompanyDetailInfo(companyId, uId), sortBean);

    }

    public void getCompanyJingJu(BaseCompanyBean sortBean, CompanyCallBack<CompanyJinju> listener) {
        // The company id comes from UserManager, not from a parameter, so it follows the currently
        // selected company at the moment of the call.
        executeForCompany(listener, AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class).getCompanyJingJu(UserManager.getInstance().getCompanyId()), sortBean);

    }


    public void getCompanyLiveToolJingang(BaseCompanyBean sortBean, String companyId, String uid, String platform, CompanyCallBack<JingangModeBean> listener) {
        executeForCompany(listener, mApiService.getCompanyToolJingang(companyId, uid, platform), sortBean);

    }

    public void getCompanyAsk(BaseCompanyBean sortBean, String companyId, String uId, CompanyCallBack<CompanyAskBean> listener) {
        executeForCompany(listener, mApiService.getCompanyAsk(companyId, uId, "1"), sortBean);

    }

    public void getCompanyXueBa(BaseCompanyBean sortBean, String companyId, String type, CompanyCallBack<CompanyRankInfo> listener) {
        executeForCompany(listener, mApiService.getCompanyXueBa(companyId, type), sortBean);

    }

    public void getCompanyStudent(BaseCompanyBean sortBean, String uid, String rand, CompanyCallBack<DailyStaticInfo2> listener) {
        // Both uid and rand are forwarded untouched. Neither value is checked here, so a null goes
        // straight into the request.
        executeForCompany(listener, AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class).getCompanyStudent(uid, rand), sortBean);

    }

    public void getOfflinePlan(BaseCompanyBean sortBean, String companyId, CompanyCallBack<TimetablesInfo3> listener) {
        // Same uid source as getLatestPlan. The sortBean form lets the home page place the
        // timetable in its section slot.
        executeForCompany(listener, mApiService.getPlan(companyId, UserManager.getInstance().getUid()), sortBean);

    }

    public void getOfflinePlanForChild(String companyId, OnResultListener<TimetablesInfo2> listener) {
        // Variant without a sortBean: the TimetablesInfo2 result goes to an OnResultListener
        // through execute instead of a CompanyCallBack.
        execute(listener, mApiService.getPlanForChild(companyId, UserManager.getInstance().getUid()));

    }

    public void getLiveListByCompanyId2(BaseCompanyBean sortBean, String companyId, boolean isHomePage, CompanyCallBack<CompanyLiveListInfo> listener) {
        // Overload of the IPHost.HOST method above. It targets Host.API_MAIN_DOMAIN and reports
        // through executeForCompany, so errors surface as a null result rather than through the
        // listener's error path.
        executeForCompany(listener, AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class).getLiveListByCompanyId2(companyId, isHomePage), sortBean);
    }

    public void get2CCourseList(BaseCompanyBean sortBean, String types, String uid, CompanyCallBack<EpCourse> listener) {
        executeForCompany(listener, mApiService.get2CCourseList(types, uid), sortBean);

    }

    public void getPlanList(String companyId, OnResultListener<TimetablesInfo2> listener) {
        execute(listener, mApiService.getPlanList(companyId, UserManager.getInstance().getUid()));
    }



    public void addBannerClickNumber(String id, String uid, OnResultListener<Object> listener) {
        // The listener is typed Object because the response body is not interpreted here. Callers
        // only learn whether the request completed.
        execute(listener, mApiService.addBannerClickNumber(id, uid, "1"));

    }

    /**
     * 金句列表
     *
     * @param pageNum
     */
    public void querysharelist(final String uid, final String quotesId, int pageNum, OnResultListener<GoldenIdeaInfo> listener) {

        // Paging is fixed at "10" per page with the "1" flag. Only pageNum varies, and the company
        // id comes from UserManager, not from the caller.
        execute(listener, originApiService.querysharelist(uid, UserManager.getInstance().getCompanyId(), quotesId, pageNum, "1", "10"));
    }

    /**
     * 删除金句
     *
     * @param quotesId
     */
    public void deletequotesshare(String uid, String quotesId, OnResultListener<Map<String, String>> listener) {

        // As with querysharelist, the company id is taken from UserManager, so a delete always
        // targets the current company.
        execute(listener, originApiService.deletequotesshare(uid, UserManager.getInstance().getCompanyId(), quotesId));
    }

    /**
     * 制作金句
     *
     * @param content
     * @param quotesId
     */
    public void quotesshare(@Query("uid") final String uid,
                            @Query("companyId") String companyId,
                            @Query("quotesId") String quotesId,
                            @Field("content") String content, @Query("isSyncDynamic") int isSyncDynamic,
                            @Query("userType") int userType, @Query("dynamicImgUrl") String dynamicImgUrl,
                            @Query("dynamicImgWidth") int dynamicImgWidth, @Query("dynamicImgHeight") int dynamicImgHeight,
                            OnResultListener<Map<String, String>> listener) {

        // The Retrofit annotations on these parameters only label them. Retrofit reads annotations
        // from the interface it proxies, so originApiService.quotesshare shapes the request. A
        // literal "1" is inserted between userType and dynamicImgUrl.
        execute(listener, originApiService.quotesshare(uid, companyId, quotesId, content, isSyncDynamic, userType, "1", dynamicImgUrl, dynamicImgWidth, dynamicImgHeight));
    }


    /***
     * 删除专辑素材
     * @param uid
     * @param albumResourceId
     * @param listener
     */
    public void albumResourceDelete(@Query("uid") final String uid, @Query("albumResourceId") final String albumResourceId, OnResultListener<Object> listener) {
        // The arguments go to the API in the order albumResourceId, uid, the reverse of this
        // method's own parameter order. Swapping them here would send each value in the other's
        // slot.
        execute(listener, originApiService.albumResourceDelete(albumResourceId, uid));
    }


    /******
     * 删除教室中的素材
     * @param uid
     * @param materialsId
     * @param listener
     */
    public void classroomMaterialsDelete(final String uid, final String materialsId, OnResultListener<Object> listener) {

        // Same reversed order as albumResourceDelete: materialsId first, then uid.
        execute(listener, originApiService.classroomMaterialsDelete(materialsId, uid));
    }

    /***
     * 获取工作台组织头部
     * @param companyId
     * @param listener
     */
    public void headlineV6(final String companyId, OnResultListener<OrganizeHeadline> listener) {
        // One of the few organization calls on mApiService. The other workbench methods below use
        // originApiService.
        execute(listener, mApiService.headlineV6(companyId));
    }

    /***
     * 获取团队学习排行榜 tab栏
     * @param uid
     * @param companyId
     * @param listener
     */
    public void learningRankingsConfig(@Query("uid") final String uid, @Query("companyId") final String companyId, @Query("courseId") final String courseId, @Query("courseType") final String courseType, OnResultListener<OrganizeLeaderBoard> listener) {
        // courseId and courseType scope the tab config. Pass the same pair to learningRankingData
        // so the tabs and the list describe the same course.
        execute(listener, originApiService.learningRankingsConfig(uid, companyId, courseId, courseType));
    }

    /***
     * 获取团队学习排行榜 榜单
     * @param uid
     * @param companyId
     * @param queryType
     * @param listener
     */
    public void learningRankingData(@Query("uid") final String uid, @Query("companyId") final String companyId, @Query("queryType") final String queryType, @Query("sortType") String sortType, @Query("courseId") String courseId, @Query("courseType") String courseType, OnResultListener<OrganizeLeaderBoardData> listener) {
        // queryType and sortType usually come from the tab chosen in the learningRankingsConfig
        // result. They are forwarded unchecked.
        execute(listener, originApiService.learningRankingData(uid, companyId, queryType, sortType, courseId, courseType));
    }

    /******
     * 查询公司
     * @param companyId
     * @param listener
     */
    public void queryCompanyInfo(final String companyId, OnResultListener<OrganizeCompanyInfo> listener) {
        execute(listener, mApiService.queryCompanyInfo(companyId));
    }

    /***
     * 获取组织课程列表
     * @param uid
     * @param companyId
     * @param listener
     */
    public void courseListForOrganization(final String uid, final String companyId, String sectionType, OnResultListener<OrganizeCourseList> listener) {
        // sectionType is forwarded unchanged, with no default, so a null reaches the request as
        // is.
        execute(listener, originApiService.courseListForOrganization(uid,  companyId, sectionType));
    }

    /***
     * 获取培训统计数据
     * @param uid
     * @param companyId
     * @param classIds
     * @param courseId
     * @param courseType
     * @param haveLiveCourseWork
     * @param listener
     */
    public void statisticsNum(final String uid, final String companyId, final String classIds, final String courseId,
                              final String courseType, final int haveLiveCourseWork, OnResultListener<Map<String, Integer>> listener) {
        // haveLiveCourseWork is an int, not a boolean, and is passed through as given. The counts
        // return as a string-to-integer map.
        execute(listener, originApiService.statisticsNum(uid, companyId, classIds, courseId, courseType, haveLiveCourseWork));
    }

    /**
     * 获取质识H5地址
     */
    public void getZhiShiH5Url(String uid, OnResultListener<Map<String, String>> listener) {
        execute(listener, originApiService.getZhiShiH5Url(uid));

    }



    // 教练排行 tab
    public void getCoachRankTab(String companyId, OnResultListener<CoachRankData> listener) {
        // Only the tab list. The rows themselves come from getCoachRankData.
        execute(listener, originApiService.getCoachRankTab(companyId));
    }


    /**
     * 组织开屏信息
     *
     * @param listener
     */
    public void findNoticePlayScreen(String uid, OnResultListener<NoticeAdBean> listener) {
        execute(listener, originApiService.findNoticePlayScreen(uid));
    }

    // 工作台生产排行榜
    public void getProduceRankData(String uid, String companyId, long startTime, long endTime, int sortType, int sortMethod, OnResultListener<OrgnizeProduceRankData> listener) {
        // startTime and endTime travel as longs, unlike queryStudyAIReport, which turns them into
        // strings first.
        execute(listener, originApiService.getProduceRankData(uid, companyId, startTime, endTime, sortType, sortMethod));
    }

    /**
     * 组织工作台教练排行
     *
     * @param companyId
     * @param sortType
     * @param sortMethod 排序方式
     * @param listener
     */
    public void getCoachRankData(String uid, String companyId, long startTime, long endTime, int type, int sortType, int sortMethod, OnResultListener<OrgnizeCoachRankData> listener) {
        // type sits between the time range and the sort settings. Its meaning is defined by the
        // API, not here.
        execute(listener, originApiService.getCoachRankData(uid, companyId, startTime, endTime, type, sortType, sortMethod));
    }

    //学习助手 AI报告
    public void queryStudyAIReport(long startTime, long endTime, String companyId, OnResult3Listener<OrganizeAIReportWrapper> listener) {
        // Concatenating with an empty string turns the longs into decimal strings, e.g. 1234L
        // becomes "1234". Unlike getProduceRankData, zero or negative values are sent unchanged.
        executeObservable(listener, originApiService.queryStudyAIReport(UserManager.getInstance().getUid(), startTime + "", endTime + "", companyId));
    }

    public void getMonthCloudClassLearning(long date, long startDate, long endDate, String companyId, OnResult3Listener<OrgnizeMonthCloudclassListData> listener) {
        // Optional parameters are left out instead of being sent empty. For example, date=0,
        // startDate=100, endDate=0 yields only uid, companyId and version, because the range needs
        // both ends positive.
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserManager.getInstance().getUid());
        if (date > 0) {
            params.put("date", date + "");
        }
        if (startDate > 0 && endDate > 0) {
            params.put("startTime", startDate + "");
            params.put("endTime", endDate + "");
        }
        params.put("companyId", companyId);
        // The fixed version string is sent with every call. It is not a caller parameter.
        params.put("version", "20210611");
        executeObservable(listener, originApiService.getMonthCloudClassLearning(params));
    }

    //笔记岛列表
    public void getNoteIslandList(String uid, String companyId, String courseId, String courseType, int pageFrom, int pageSize, int pageNum, int sortMethod, OnResultListener<HomeCourseDataBean.OrnizeNoteIslandListData> listener) {
        // pageFrom, pageSize and pageNum all pass through, so the caller alone controls paging.
        execute(listener, originApiService.getNoteIslandList(uid, companyId, courseId, courseType, pageFrom, pageSize, pageNum, sortMethod));
    }

    //生产首页答案列表
    public void queryProduceHomeList(String companyId, long startDate, long endDate,
                                     int sortMethod, final OnResult3Listener<OrganizeProduceList> listener) {
        // A start or end value of zero or less becomes an empty string, so the server gets no
        // bound on that side. Compared with queryProduceList, this call passes 0, 0 in the paging
        // slots and true in the boolean slot.
        Observable<BaseEntity<OrganizeProduceList>> queryProduceList = originApiService.queryProduceList(UserManager.getInstance().getUid(), startDate > 0 ? startDate + "" : "", endDate > 0 ? endDate + "" : "", 1, 0, 0, companyId, true, 1, sortMethod);
        //未读答案数量
        Observable<BaseEntity<Map<String, Integer>>> queryProduceUnReadNum = originApiService.queryProduceUnReadNum(UserManager.getInstance().getUid(), 1, companyId);
        // Both requests are combined into one result. The combiner runs once both have produced a
        // value, and the caller gets the list with the unread count merged in.
        zipObservable(queryProduceList, queryProduceUnReadNum, new BiFunction<OrganizeProduceList, Map<String, Integer>, OrganizeProduceList>() {

            @Override
            public OrganizeProduceList apply(OrganizeProduceList organizeProduceList, Map<String, Integer> stringIntegerMap) throws Exception {
                // The count is copied only when the map and its "result" entry both exist. For
                // example, {"result":3} sets 3, while an empty map leaves the list's own unread
                // value untouched.
                if (stringIntegerMap != null && stringIntegerMap.get("result") != null) {
                    organizeProduceList.setUnReadNum(stringIntegerMap.get("result"));
                }
                return organizeProduceList;
            }
        }, true, listener);
    }

    public void queryProduceList(String companyId, int pageIndex, int sortMethod, final OnResult3Listener<OrganizeProduceList> listener) {
        // Page requests pass "" for both dates, 10 as the size argument and the caller's
        // pageIndex, with false where the home request passes true.
        executeObservable(listener, originApiService.queryProduceList(UserManager.getInstance().getUid(), "", "", 1, 10, pageIndex, companyId, false, 1, sortMethod));
    }

    public void seeProduce(int id, final OnResult3Listener<Object> listener) {
        // Each call reports one item as viewed. Callers may need queryProduceUnReadNum again to
        // refresh the count.
        executeObservable(listener, originApiService.seeProduce(UserManager.getInstance().getUid(), 1, id));
    }

    //未读答案数量
    public void queryProduceUnReadNum(String companyId, final OnResult3Listener<Map<String, Integer>> listener) {
        // Same request that queryProduceHomeList zips in, exposed alone for refreshing only the
        // badge.
        executeObservable(listener, originApiService.queryProduceUnReadNum(UserManager.getInstance().getUid(), 1, companyId));
    }

    //组织h5列表
    public void queryOrganizeH5Tab(String companyId, final OnResult3Listener<OrganizeTopH5List> listener) {
        // The current uid comes from UserManager. Only companyId is supplied by the caller.
        executeObservable(listener, originApiService.queryOrganizeH5Tab(UserManager.getInstance().getUid(), companyId));
    }



    //动态静态数据，再按showId合并动态数据后回调
    public void dailyShowData(final boolean isHome, final String uid, long startDate, long endDate, final String lastID, String companyId, String sortMethod, final OnResult3Listener<DailyStaticInfo> listener) {
        // The cast selects the FragmentActivity constructor for the null argument. The instance
        // is created once and shared by dailyShowData and dailyShowDataPublished, so destroy()
        // reaches every request made through it.
        if (dailyDetailsPresenter == null) {
            dailyDetailsPresenter = new DailyDetailsPresenter((FragmentActivity) null);
        }
        // Two stages: the static request runs first, and only its success starts the dynamic
        // request. The caller's listener therefore gets exactly one onSuccess or onError for the
        // whole chain.
        executeObservable(new OnResult3Listener<DailyStaticInfo>() {

            @Override
            public void onSuccess(final DailyStaticInfo staticInfo) {
                // An empty or missing static list ends the chain with onSuccess(null). No dynamic
                // request is made, so callers must treat a null success as "nothing to show".
                if (staticInfo.getRs() == null || staticInfo.getRs().size() <= 0) {
                    listener.onSuccess(null);
                    return;
                }
                final List<DailyStaticInfo.DailyStatic> staticList = staticInfo.getRs();
                // Joins the showIds with commas and no trailing comma, e.g. ids 5, 8, 13 give
                // "5,8,13" and a single id 5 gives "5".
                StringBuilder builder = new StringBuilder("");
                for (int i = 0; i < staticList.size(); i++) {
                    int showId = staticList.get(i).getShowId();
                    if (i == staticList.size() - 1) {
                        builder.append(showId);
                    } else {
                        builder.append(showId).append(",");
                    }
                }
                // The dynamic lookup uses the same uid as the static request and runs on the
                // shared dailyDetailsPresenter, so destroy cancels it along with the rest.
                dailyDetailsPresenter.getDailyDynamic(uid, builder.toString(), new OnResult3Listener<DailyDynamicInfo>() {
                    @Override
                    public void onSuccess(DailyDynamicInfo dynamicInfo) {
                        List<DailyDynamicInfo.ShowListBean> dynamicList = dynamicInfo.getShowList();
                        // When no dynamic entries come back, the static list is delivered
                        // without dynamic data.
                        if (CollectionsUtil.isListEmpty(dynamicList)) {
                            listener.onSuccess(staticInfo);
                            return;
                        }
                        if (CollectionsUtil.isListEmpty(staticList)) {
                            return;
                        }
                        // Attaches each dynamic entry to the first static entry with the same
                        // showId. Id 0 is skipped and unmatched dynamics are dropped. Example:
                        // static [5, 8] and dynamic [8, 0, 9] attach 8 to the second static entry
                        // and ignore 0 and 9.
                        for (int i = 0; i < dynamicList.size(); i++) {
                            DailyDynamicInfo.ShowListBean showListBean = dynamicList.get(i);
                            int showId = showListBean.getShowId();
                            if (showId != 0) {
                                for (int j = 0; j < staticList.size(); j++) {
                                    DailyStaticInfo.DailyStatic dailyStatic = staticList.get(j);
                                    if (showId == dailyStatic.getShowId()) {
                                        dailyStatic.setDynamic(showListBean);
                                        break;
                                    }
                                }
                            }
                        }
                        // The same staticInfo object from the first stage is returned, now changed
                        // in place by setDynamic.
                        listener.onSuccess(staticInfo);
                    }

                    @Override
                    public void onError() {
                        // A failed dynamic stage fails the whole chain, even though the static
                        // data already arrived. That data is not delivered.
                        listener.onError();
                    }
                });
            }

            @Override
            public void onError() {
                listener.onError();
            }
        }, originApiService.dailyShowStaticData(isHome, uid, startDate, endDate, "", lastID, companyId, sortMethod));
    }

    //已发布动态
    public void dailyShowDataPublished(final String uid, int pageIndex, String sortMethod, final OnResult3Listener<DailyStaticInfo> listener) {
        // Shares the lazily created dailyDetailsPresenter with dailyShowData, so whichever method
        // runs first creates it.
        if (dailyDetailsPresenter == null) {
            dailyDetailsPresenter = new DailyDetailsPresenter((FragmentActivity) null);
        }
        // Same two-stage flow as dailyShowData, but the first stage is dailyShowStaticPublishData,
        // paged by pageIndex with fixed arguments.
        executeObservable(new OnResult3Listener<DailyStaticInfo>() {
            @Override
            public void onSuccess(final DailyStaticInfo staticInfo) {
                // Empty first page or empty later page alike yield onSuccess(null), so a pager
                // must stop on null rather than on an empty list.
                if (staticInfo.getRs() == null || staticInfo.getRs().size() <= 0) {
                    listener.onSuccess(null);
                    return;
                }
                final List<DailyStaticInfo.DailyStatic> staticList = staticInfo.getRs();
                // Same comma-joined showId list as in dailyShowData.
                StringBuilder builder = new StringBuilder("");
                for (int i = 0; i < staticList.size(); i++) {
                    int showId = staticList.get(i).getShowId();
                    if (i == staticList.size() - 1) {
                        builder.append(showId);
                    } else {
                        builder.append(showId).append(",");
                    }
                }
                // The dynamic lookup runs for this page's showIds only, so each page is merged on
                // its own.
                dailyDetailsPresenter.getDailyDynamic(uid, builder.toString(), new OnResult3Listener<DailyDynamicInfo>() {
                    @Override
                    public void onSuccess(DailyDynamicInfo dynamicInfo) {
                        List<DailyDynamicInfo.ShowListBean> dynamicList = dynamicInfo.getShowList();
                        // As in dailyShowData, an empty dynamic list delivers the static list
                        // without dynamic data.
                        if (CollectionsUtil.isListEmpty(dynamicList)) {
                            listener.onSuccess(staticInfo);
                            return;
                        }
                        if (CollectionsUtil.isListEmpty(staticList)) {
                            return;
                        }
                        // Same matching rule: first static entry with an equal non-zero showId
                        // wins, and unmatched dynamics are dropped.
                        for (int i = 0; i < dynamicList.size(); i++) {
                            DailyDynamicInfo.ShowListBean showListBean = dynamicList.get(i);
                            int showId = showListBean.getShowId();
                            if (showId != 0) {
                                for (int j = 0; j < staticList.size(); j++) {
                                    DailyStaticInfo.DailyStatic dailyStatic = staticList.get(j);
                                    if (showId == dailyStatic.getShowId()) {
                                        dailyStatic.setDynamic(showListBean);
                                        break;
                                    }
                                }
                            }
                        }
                        // The static object comes back changed in place, as in dailyShowData.
                        listener.onSuccess(staticInfo);
                    }

                    @Override
                    public void onError() {
                        // Any dynamic-stage failure discards the page already loaded and reports a
                        // plain onError.
                        listener.onError();
                    }
                });
            }

            @Override
            public void onError() {
                // Static-stage failure. No dynamic request is made.
                listener.onError();
            }
        }, originApiService.dailyShowStaticPublishData(uid, pageIndex, 20, 1, "", 0, sortMethod));
    }



    /**
     * 请求结果连同所属的排序项一起回调，出错时结果为null
     *
     * @param listener
     * @param flowable
     * @param <T>
     */
    protected <T> void executeForCompany(final CompanyCallBack<T> listener, Flowable<BaseEntity<T>> flowable, final BaseCompanyBean sortBean) {
        // A null listener is allowed, and then the result is simply dropped. The sortBean returns
        // on both paths, so the caller always knows which section the answer belongs to.
        AbleClient.execute(flowable, new PureJsonSubscriber<BaseEntity<T>>() {
            @Override
            public void onSuccess(BaseEntity<T> entity) {
                if (listener != null) {
                    listener.onResult(entity, sortBean);
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (listener != null) {
                    // errorMsg is discarded. A failure reaches the callback as a null entity with
                    // the same sortBean, so callers must null-check the entity. The cast fixes the
                    // argument's static type to match the success path.
                    listener.onResult((BaseEntity<T>) null, sortBean);
                }
            }
        });
    }

    /**
     * Same contract as executeForCompany, for API methods whose Flowable emits the bean itself
     * rather than a BaseEntity wrapper.
     */
    protected <T> void executeForCompany2(final CompanyCallBack<T> listener, Flowable<T> flowable, final BaseCompanyBean sortBean) {
        AbleClient.execute(flowable, new PureJsonSubscriber<T>() {
            @Override
            public void onSuccess(T entity) {
                if (listener != null) {
                    listener.onResult(entity, sortBean);
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (listener != null) {
                    // On error the callback gets a null bean. The cast keeps the call on the same
                    // onResult form used for success.
                    listener.onResult((T) null, sortBean);
                }
            }
        });
    }

    /**
     * Null until dailyShowData or dailyShowDataPublished first runs. It is then reused by both
     * until destroy clears it.
     */
    DailyDetailsPresenter dailyDetailsPresenter;

    @Override
    public void destroy() {
        // The base class is torn down first, then the nested presenter. Setting the field to null
        // makes any later daily call build a fresh presenter instead of reusing one that has been
        // destroyed.
        super.destroy();
        if (dailyDetailsPresenter != null) {
            dailyDetailsPresenter.destroy();
            dailyDetailsPresenter = null;
        }
    }


}
