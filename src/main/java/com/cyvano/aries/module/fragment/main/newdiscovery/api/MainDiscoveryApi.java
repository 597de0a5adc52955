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
import com.cyvano.aries.module.fragment.main.company.question.bean.CompanyQuestionListInfo;
import com.cyvano.aries.module.fragment.main.discovery.bean.ComponyListBean;
import com.cyvano.aries.module.fragment.main.discovery.bean.ComponyRecommdCourseData;
import com.cyvano.aries.module.live.bean.LiveNoteBean;
import com.lantalio.net.netr.bean.BaseEntity;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

// 发现模块
public interface MainDiscoveryApi {

    // 双师课堂
    // 双师课堂基本信息
    @POST("symClass/basicInfo")
    Flowable<BaseEntity<SymbioClassroomBasicInfoBean>> getSymbioClassroomBasicInfo( @Query("uid") String uid , @Query("classroomId") String type);
    // 双师课堂课程
    @POST("symClass/videoInfo")
    Flowable<BaseEntity<SymbioClassroomCourseList>> getSymbioClassroomCourse( @Query("uid") String uid , @Query("classroomId") String type);

    // 双师课堂简报
    @POST("symClass/report")
    Flowable<BaseEntity<SymbioClassroomReportList>> getSymbioClassroomReport( @Query("uid") String uid , @Query("classroomId") String type);

    // 双师课堂相册
    @POST("symClass/albumInfo")
    Flowable<BaseEntity<SymbioClassroomPhotoList>> getSymbioClassroomAlbum( @Query("uid") String uid ,
                                                                            @Query("classroomId") String type , @Query("isHome") boolean isHome ,
                                                                            @Query("pageNum") int pageNum , @Query("pageSize") int pageSize);
    //双师课堂点评
    @POST("symClass/reviewList")
    Flowable<BaseEntity<SymbioClassroomReviewList>> getSymbioClassroomReview( @Query("uid") String uid , @Query("classroomId") String type);



    //儿童课的banner标题图
    @POST("discovery/childBannerSortV2")
    Flowable<BaseEntity<ChildBannerSortData>> getConversationBossBanner(@Query("uid") String uid,
                                                                        @Query("journalType") int journalType,
                                                                        @Query("platform") int platform);






    //对话企业家活动banner
    @POST("entrepreneurActivity/entrepreneurActivityBanner")
    Flowable<BaseEntity<BannerBean>> getConversationBossBanner(@Query("activityId") String activityId,
                                                                @Query("uid") String uid);
    //对话企业家课程属性
    @POST("entrepreneurActivity/getEntrepreneurActivityContent")
    Flowable<BaseEntity<ConvesationBossVideoList>> getConverBossVideoList(@Query("activityId") String activityId,
                                                                           @Query("uid") String uid);


    //对话企业家嘉宾详情
    @POST("entrepreneurActivity/getEntrepreneurActivityGuest")
    Flowable<BaseEntity<ConvesationBossGuestList>> getEntrepreneurActivityGuest(@Query("activityId") String activityId,
                                                                                @Query("uid") String uid);

    //对话企业家往期回顾 分页
    @POST("entrepreneurActivity/entrepreneurActivityPastReview")
    Flowable<BaseEntity<ConvesationBossReviewList>> entrepreneurActivityPastReview(@Query("activityId") String activityId,
                                                                                @Query("uid") String uid,
                                                                                @Query("pageIndex") int type,
                                                                                @Query("pageSize") int pageSize);



    //我的Aries列表
    @POST("saas/listSaasPaged")
    Flowable<BaseEntity<ComponyListBean>> getComponyAriesListPaged(@Query("uid") String userid,
                                                                   @Query("platform") int platform,
                                                                   @Query("pageNum") int pageNum,
                                                                   @Query("pageSize") int pageSize);

    //校友企业列表
    @POST("saas/listXueyuanCompanyPaged")
    @FormUrlEncoded
    Flowable<BaseEntity<ComponyListBean>> getRecommStudentsListPaged(@Field("uid") String userid,
                                                           @Field("types") String types,
                                                           @Field("platform") int platform,
                                                           @Field("pageNum") int pageNum,
                                                           @Field("pageSize") int pageSize);

    //获取所有的标签
    @POST("saas/companyconditionsAll")
    Flowable<BaseEntity<ComponyFilterTagListData>> getCompanyconditionsAll(@Query("uid") String userid, @Query("platform") String platform);


    //学生简报
    @POST("staff/learnReport")
    Flowable<BaseEntity<SymbioClassroomReportList>> getRecommStudentsLearnReport(@Query("uid") String uid,
                                                                                 @Query("platform") String platform);
    //推荐学生简报 分页
    @POST("staff/learnReportPaged")
    Flowable<BaseEntity<SymbioClassroomReportList>> getRecommStudentsLearnReportPaged(@Query("uid") String uid,
                                                                                       @Query("platform") String platform,
                                                                                       @Query("pageSize") int pageSize,
                                                                                       @Query("pageNum") int pageNum);

    //推荐学生上课风采
    @POST("staff/studentface")
    Flowable<BaseEntity<RecommendVideoList>> getRecommStudentsStudentFace(@Query("uid") String uid,
                                                                                 @Query("platform") String platform);

    //学生案例分享
    @POST("staff/caseShare")
    Flowable<BaseEntity<SymbioClassroomReportList>> getRecommStudentsCaseShare(@Query("uid") String uid,
                                                                                 @Query("platform") String platform);
    //学生案例分享 分页
    @POST("staff/caseSharePaged")
    Flowable<BaseEntity<SymbioClassroomReportList>> getRecommStudentsCaseSharePaged(@Query("uid") String uid,
                                                                                       @Query("platform") String platform,
                                                                                       @Query("pageSize") int pageSize,
                                                                                       @Query("pageNum") int pageNum);

    //老板视角-学习数据统计
    @POST("staff/studydata")
    Flowable<BaseEntity<StudentsStatisticData>> getStudentsStatisticData(@Query("uid") String uid,
                                                                	@Query("platform") String platform);

    //老板视角-最近学习人数
    @POST("baiduStatistics/getStatisticsData")
    Flowable<BaseEntity<RecentStudyPeopleNumData>> getRecentStudyPeopleNum(@Query("uid") String uid,
                                                                         @Query("offsetDays") int offsetDays);


    //老板分享视频流列表
    @POST("staff/entrepreneurShare")
    Flowable<BaseEntity<RecommendVideoList>> getBossShareVideoList(@Query("uid") String uid,
                                                                                 @Query("platform") String platform);


    //听听HR讲
    @POST("staff/listenHRSpeak")
    Flowable<BaseEntity<RecommendVideoList>> getHrSpeakVideoList(@Query("uid") String uid,
                                                                                 @Query("platform") String platform);

    //学习风采
    @POST("staff/learningDemeanour")
    Flowable<BaseEntity<RecommendVideoList>> getLearningShowVideoList(@Query("uid") String uid,
                                                                                 @Query("platform") String platform);


    //公司问答
    @POST("forum/openqa/zhishiqiye")
    Flowable<BaseEntity<CompanyQuestionListInfo>> getComponyAriesQuestion(@Query("uid") String userid,
                                                                          @Query("companyId") String companyId,
                                                                          @Query("platform") int platform);

    //公司推荐课程
    @POST("adv/listAdvOrgCourse2")
    Flowable<BaseEntity<ComponyRecommdCourseData>> getComponyRecommadCourse(@Query("uid") String userid,
                                                                            @Query("platform") int platform);

    //公司推荐课程 分页
    @POST("adv/listAdvOrgCourseAll2")
    Flowable<BaseEntity<ComponyRecommdCourseData>> getRecommadCoursePaged(@Query("uid") String userid,
                                                                              @Query("pageNum") int pageNum,
                                                                              @Query("platform") int platform);

    //换一批 推荐课程
    @POST("adv/listAdvOrgCourseAll2")
    Flowable<BaseEntity<ComponyRecommdCourseData>> changeComponyRecommadCourse(@Query("uid") String userid,
                                                                                 @Query("pageNum") int pageNum,
                                                                                 @Query("platform") int platform);


    //Knowledge square related

    //实践分享视频列表
    @POST("knowledgeSquare/practiceSharing")
    Flowable<BaseEntity<RecommendVideoList>> getShareVideoList(@Query("isHome") boolean isHome,
                                                               @Query("pageNum") int pageNum,
                                                               @Query("pageSize") int pageSize,
                                                               @Query("uid") String uid,
                                                               @Query("platform") int platform);

    //获取公司维度实训成果宫格显示
    @POST("knowledgeSquareData/getSquareData")
    Flowable<BaseEntity<HomeSquareData>> getSquareData(@Query("uid") String uid,
                                                       @Query("platform") int platform);
    //获取我公司的实训成果
    @POST("knowledgeSquareData/getMySquareData")
    Flowable<BaseEntity<HomeSquareData>> getMySquareData(@Query("uid") String uid,
                                                         @Query("platform") int platform);



    //公司实训成果个人比拼排行
    @POST("knowledgeSquareData/getPersonalRank")
    Flowable<BaseEntity<SquareStudyRankingData>> getSquarePersonalRank(@Query("isHome") boolean isHome,
                                                                       @Query("pageNum") int pageNum,
                                                                       @Query("size") int size,
                                                                       @Query("uid") String uid,
                                                                       @Query("platform") int platform);
    //公司实训成果公司比拼排行
    @POST("knowledgeSquareData/getCompanyRank")
    Flowable<BaseEntity<SquareStudyRankingData>> getSquareCompanyRank(@Query("isHome") boolean isHome,
                                                                      @Query("pageNum") int pageNum,
                                                                      @Query("size") int size,
                                                                      @Query("uid") String uid,
                                                                      @Query("platform") int platform);



    //排行链接
    @POST("knowledgeSquareData/getRankUrl")
    Flowable<BaseEntity<HomeSquareRankUrlBean>> getRankUrl(@Query("uid") String uid,
                                                                 @Query("platform") int platform);


    //分页公开的随笔
    @POST("idea/currentPublicIdea")
    Flowable<BaseEntity<CurrentPublicIdeaData>> getSquareCurrentIdea(@Query("isHome") boolean isHome,
                                                                      @Query("pageNum") int pageNum,
                                                                      @Query("size") int size,
                                                                      @Query("uid") String uid,
                                                                      @Query("platform") int platform);

    //当前学习课程列表，一个是ARIES 的一个是istudy的
    @POST("idea/currentCourseList")
    Flowable<BaseEntity<IndeaListCourseData>> getSquareCurrentCourseList(
                                                                 @Query("uid") String uid,
                                                                 @Query("platform") int platform);

    //istudylab课程列表
    @POST("idea/istudylabCourseList_v3")
    Flowable<BaseEntity<IndeaListCourseData>> istudylabCourseList(
                                                                @Query("uid") String uid);



    //微笔记
    @POST("classtool/businessNote/getNoteByCondition_V3")
    Flowable<BaseEntity<LiveNoteBean>> getNoteByCondition_V3(
                                                                  @Query("columnId") String courseId,
                                                                  @Query("companyId") String companyId,
                                                                  @Query("pageNum") int pageNum,
                                                                  @Query("pageSize") int size,
                                                                  @Query("uid") String uid,
                                                                  @Query("platform") int platform);
}
