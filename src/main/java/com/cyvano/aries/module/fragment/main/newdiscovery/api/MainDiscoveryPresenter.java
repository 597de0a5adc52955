/*
 * Wraps the discovery Retrofit endpoints in callback-style methods. Each public method fills in
 * fixed arguments such as the platform code 1 and page sizes, then passes the resulting Flowable
 * and the caller's listener to the inherited execute. Most calls go through the inherited
 * mApiService. The company question call instead uses a second proxy bound to Host.API_ORG, built
 * on first use and kept in mOrgClient, and requestBanner delegates to the StudyModel singleton. No
 * method returns data; results arrive only through the OnResultListener.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.api;

import com.aries.common.bean.BannerBean;
import com.aries.common.bean.ChildBannerSortData;
import com.aries.common.bean.ComponyFilterTagListData;
import com.aries.common.bean.ConvesationBossGuestList;
import com.aries.common.bean.ConvesationBossReviewList;
import com.aries.common.bean.ConvesationBossVideoList;
import com.aries.common.bean.CurrentPublicIdeaData;
import com.aries.common.bean.HomeSquareData;
import com.aries.common.bean.HomeSquareRankUrlBean;
import com.aries.common.bean.IndeaListCourseData;
import com.aries.common.bean.RecentStudyPeopleNumData;
import com.aries.common.bean.SquareStudyRankingData;
import com.aries.common.bean.StudentsStatisticData;
import com.aries.common.bean.SymbioClassroomBasicInfoBean;
import com.aries.common.bean.SymbioClassroomCourseList;
import com.aries.common.bean.SymbioClassroomPhotoList;
import com.aries.common.bean.SymbioClassroomReportList;
import com.aries.common.bean.SymbioClassroomReviewList;
import com.aries.common.bean.recommd.RecommendVideoList;
import com.aries.common.config.IPHost;
import com.aries.common.service.BaseAriesPresenter;
import com.aries.common.service.OnResultListener;
import com.cyvano.aries.module.fragment.main.company.question.bean.CompanyQuestionListInfo;
import com.cyvano.aries.module.fragment.main.discovery.bean.ComponyListBean;
import com.cyvano.aries.module.fragment.main.discovery.bean.ComponyRecommdCourseData;
import com.cyvano.aries.module.live.bean.LiveNoteBean;
import com.cyvano.aries.module.study.mvp.AbstractStudyContract;
import com.cyvano.aries.module.study.mvp.StudyModel;
import com.cyvano.aries.service.Host;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;

public class MainDiscoveryPresenter extends BaseAriesPresenter<MainDiscoveryApi> {
    /**
     * Proxy for the organisation host; it is null until getComponyAriesQuestion first runs and is
     * then reused by later calls.
     */
    private MainDiscoveryApi mOrgClient;

    /**
     * Builds the MainDiscoveryApi proxy on Host.API_MAIN_DOMAIN, with an empty second argument and
     * the OPEN_NET_CORE setting from IPHost.
     */
    @Override
    protected MainDiscoveryApi createApiService() {
        return AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(MainDiscoveryApi.class);
    }

    public void requestBanner(String bannerFlag, final OnResultListener<BannerBean> listener) {
        // Goes through StudyModel rather than mApiService. The anonymous AbstractStudyContract
        // overrides only onRequestBanner, which forwards the response to the listener and drops
        // the message string.
        StudyModel.getInstance().requestBanner(bannerFlag, new AbstractStudyContract() {
            @Override
            public void onRequestBanner(BaseEntity<BannerBean> response, String message) {
                listener.onResult(response);
            }
        });
    }

    public void getChildBannerSort(String uid, int journalType, final OnResultListener<ChildBannerSortData> listener) {
        // The interface has two getConversationBossBanner overloads. Passing (String, int, int)
        // here selects the childBannerSortV2 one with platform 1, while the method below passes
        // (String, String) and so reaches the entrepreneur activity banner.
        execute(listener, mApiService.getConversationBossBanner(uid, journalType, 1));
    }

        public void getConversationBossBanner(String activityId, String uid, final OnResultListener<BannerBean> listener) {
        execute(listener, mApiService.getConversationBossBanner(activityId, uid));
    }

    public void getConverBossVideoList(String activityId, String uid, final OnResultListener<ConvesationBossVideoList> listener) {
        execute(listener, mApiService.getConverBossVideoList(activityId, uid));
    }

    public void getEntrepreneurActivityGuest(String activityId, String uid, final OnResultListener<ConvesationBossGuestList> listener) {
        execute(listener, mApiService.getEntrepreneurActivityGuest(activityId, uid));
    }

    public void getEntrepreneurActivityPastReview(String activityId, String uid, int pageNum, final OnResultListener<ConvesationBossReviewList> listener) {
        // pageNum is sent as the pageIndex query parameter, and the page size is fixed at 10.
        execute(listener, mApiService.entrepreneurActivityPastReview(activityId, uid, pageNum, 10));
    }


    public void getComponyAriesListPaged(String userId, int pageNum, final OnResultListener<ComponyListBean> listener) {
        // Platform is fixed at 1 and page size at 10, so callers only choose the user and the
        // page.
        execute(listener, mApiService.getComponyAriesListPaged(userId, 1, pageNum, 10));
    }

    public void getComponyRecommadCourse(String userId, final OnResultListener<ComponyRecommdCourseData> listener) {
        execute(listener, mApiService.getComponyRecommadCourse(userId, 1));
    }


    public void changeComponyRecommadCourse(String userId, int pageNum, final OnResultListener<ComponyRecommdCourseData> listener) {
        // Hits the same listAdvOrgCourseAll2 endpoint with the same arguments as
        // getRecommadCoursePaged, so a new batch comes only from the caller passing a different
        // pageNum.
        execute(listener, mApiService.changeComponyRecommadCourse(userId, pageNum, 1));
    }

    public void getComponyAriesQuestion(String userId,final OnResultListener<CompanyQuestionListInfo> listener) {
        // Created lazily because this endpoint lives on Host.API_ORG rather than on the main
        // domain used by mApiService.
        if (mOrgClient == null) {
            mOrgClient = AbleClient.getInstance(Host.API_ORG, "", IPHost.OPEN_NET_CORE).create(MainDiscoveryApi.class);
        }
        // companyId is always sent as an empty string and platform as 1, so only the uid varies
        // between calls.
        execute(listener, mOrgClient.getComponyAriesQuestion(userId, "", 1));
    }

    public void getSymbioClassroomReview(String uid, String type, final OnResultListener<SymbioClassroomReviewList> listener) {
        // For all the classroom calls the type argument is sent as the classroomId query
        // parameter.
        execute(listener, mApiService.getSymbioClassroomReview(uid, type));
    }

    public void getSymbioClassroomBasicInfo(String uid, String type, final OnResultListener<SymbioClassroomBasicInfoBean> listener) {
        execute(listener, mApiService.getSymbioClassroomBasicInfo(uid, type));
    }

    public void getSymbioClassroomCourse(String uid, String type, final OnResultListener<SymbioClassroomCourseList> listener) {
        execute(listener, mApiService.getSymbioClassroomCourse(uid, type));
    }

    public void getSymbioClassroomAlbum(String uid, String type, boolean isHome , int page,final OnResultListener<SymbioClassroomPhotoList> listener) {
        // Page size is fixed at 15, and isHome is passed through unchanged.
        execute(listener, mApiService.getSymbioClassroomAlbum(uid, type,isHome , page , 15));
    }

    public void getSymbioClassroomReport(String uid, String type, final OnResultListener<SymbioClassroomReportList> listener) {
        execute(listener, mApiService.getSymbioClassroomReport(uid, type));
    }

    //获取校友企业列表
    public void getRecommStudentsListPaged(String uid, String types, int pageNum, final OnResultListener<ComponyListBean> listener) {
        // Unlike the other calls, this endpoint is form-encoded. uid, types, platform 1, pageNum
        // and the fixed page size 15 therefore travel in the POST body rather than in the query
        // string.
        execute(listener, mApiService.getRecommStudentsListPaged(uid,types , 1 , pageNum  , 15));
    }

    //获取关注的公司学习报告
    public void getRecommStudentsLearnReport(String uid, final OnResultListener<SymbioClassroomReportList> listener) {
        // For the staff endpoints the platform is passed as the string "1". Retrofit writes it
        // into the query the same way as the int 1 used elsewhere.
        execute(listener, mApiService.getRecommStudentsLearnReport(uid , "1"));
    }
    //获取关注的公司学习报告 分页
    public void getRecommStudentsLearnReportPaged(String uid,int pageNum, final OnResultListener<SymbioClassroomReportList> listener) {

        // The interface takes pageSize before pageNum, so 10 here is the page size and pageNum is
        // the page index. Swapping the two would request a different page.
        execute(listener, mApiService.getRecommStudentsLearnReportPaged(uid , "1" , 10 , pageNum));
    }

    //获取关注的公司上课风采
    public void getRecommStudentsStudentFace(String uid, final OnResultListener<RecommendVideoList> listener) {

        execute(listener, mApiService.getRecommStudentsStudentFace(uid , "1"));
    }

    //获取关注的企业案例分享
    public void getRecommStudentsCaseShare(String uid , final OnResultListener<SymbioClassroomReportList> listener) {
        execute(listener, mApiService.getRecommStudentsCaseShare(uid , "1"));
    }
    //获取推荐企业标签
    public void getCompanyconditionsAll(String uid , final OnResultListener<ComponyFilterTagListData> listener) {
        execute(listener, mApiService.getCompanyconditionsAll(uid , "1"));
    }

    //获取关注的企业案例分享 分页
    public void getRecommStudentsCaseSharePaged(String uid , int pageNum ,final OnResultListener<SymbioClassroomReportList> listener) {
        // The argument order is the same as in the learn-report paging: page size 10 comes first,
        // then pageNum.
        execute(listener, mApiService.getRecommStudentsCaseSharePaged(uid , "1" , 10 , pageNum));
    }

    //老板视角，学生详情统计信息
    public void getStudentsStatisticData(String uid , final OnResultListener<StudentsStatisticData> listener) {
        execute(listener, mApiService.getStudentsStatisticData(uid , "1"));
    }
    //老板视角，最近7天学习人数
    public void getRecentStudyPeopleNum(String uid, final OnResultListener<RecentStudyPeopleNumData> listener) {
        // offsetDays is fixed at 7, so the count covers the last seven days.
        execute(listener, mApiService.getRecentStudyPeopleNum(uid , 7));
    }

    //老板分享视频列表流
    public void getBossShareVideoList(String uid, final OnResultListener<RecommendVideoList> listener) {

        execute(listener, mApiService.getBossShareVideoList(uid , "1"));
    }

    //听听HR讲
    public void getHrSpeakVideoList(String uid, final OnResultListener<RecommendVideoList> listener) {
        execute(listener, mApiService.getHrSpeakVideoList(uid , "1"));
    }
    public void getLearningShowVideoList(String uid, final OnResultListener<RecommendVideoList> listener) {
        execute(listener, mApiService.getLearningShowVideoList(uid , "1"));
    }

    //推荐课程 分页
    public void getRecommadCoursePaged(String uid, int pageNum,
                                             final OnResultListener<ComponyRecommdCourseData> listener) {

        // Sends the same request as changeComponyRecommadCourse; both methods are separate entry
        // points onto listAdvOrgCourseAll2.
        execute(listener, mApiService.getRecommadCoursePaged(uid , pageNum , 1));
    }


    //Knowledge square related
    public void getSquarePersonalRank(boolean isHome, int pageNum, int size, String uid,final OnResultListener<SquareStudyRankingData> listener) {
        // The caller supplies the page size, which is sent as the size parameter; platform is
        // fixed at 1.
        execute(listener, mApiService.getSquarePersonalRank(isHome , pageNum  , size , uid , 1));
    }

    public void getSquareCompanyRank(boolean isHome, int pageNum, int size, String uid,final OnResultListener<SquareStudyRankingData> listener) {
        execute(listener, mApiService.getSquareCompanyRank(isHome , pageNum  , size , uid , 1));
    }


    public void getShareVideoList(boolean isHome, int pageNum, String uid,  final OnResultListener<RecommendVideoList> listener) {
        // Page size is fixed at 12 here, unlike the rank and idea lists, where the caller passes
        // size.
        execute(listener, mApiService.getShareVideoList(isHome , pageNum  , 12 , uid  , 1));
    }

    public void getSquareData(String uid, final OnResultListener<HomeSquareData> listener) {

        execute(listener, mApiService.getSquareData(uid , 1));
    }

    public void getMySquareData(String uid, final OnResultListener<HomeSquareData> listener) {
        // Takes the same arguments as getSquareData and differs only in the getMySquareData path.
        execute(listener, mApiService.getMySquareData(uid , 1));
    }
    public void getSquareCurrentIdea(boolean isHome, int pageNum, int size, String uid,final OnResultListener<CurrentPublicIdeaData> listener) {
        execute(listener, mApiService.getSquareCurrentIdea(isHome , pageNum  , size , uid , 1));
    }



    public void getSquareCurrentCourseList(String uid,final OnResultListener<IndeaListCourseData> listener) {
        execute(listener, mApiService.getSquareCurrentCourseList(uid , 1));
    }

    public void istudylabCourseList(String uid,final OnResultListener<IndeaListCourseData> listener) {
        // Only uid is sent, because this endpoint declares no platform parameter.
        execute(listener, mApiService.istudylabCourseList(uid));
    }



    //微笔记
    public void getNoteByCondition_V3(String columnId , String conpanyId , int pageNum, int size, String uid, final OnResultListener<LiveNoteBean> listener){
        // columnId fills the columnId query parameter (the interface names that argument
        // courseId). Page size comes from the caller and platform is fixed at 1.
        execute(listener , mApiService.getNoteByCondition_V3(columnId , conpanyId , pageNum , size , uid , 1));
    }

    public void getSquareRankUrl(String uid, final OnResultListener<HomeSquareRankUrlBean> listener) {
        // Maps onto the interface method getRankUrl at the knowledgeSquareData/getRankUrl path.
        execute(listener, mApiService.getRankUrl(uid , 1));

    }



}
