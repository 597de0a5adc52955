/*
 * Retrofit endpoints for class, company, progress, supervision, discussion-room and live-replay
 * data, each sent as a POST to a relative path resolved against the Retrofit instance's base URL.
 * Every method returns a Flowable of BaseEntity wrapping the response bean, except liveShareInfo,
 * which returns an Observable. Arguments travel in one of two ways. @Query and @QueryMap put them
 * in the URL query string even though the verb is POST. Methods marked @FormUrlEncoded send @Field
 * or @FieldMap values as a form body. Through the RxJava adapter, no request goes out until the
 * returned stream is subscribed, and each subscription makes its own request.
 */
package com.cyvano.aries.module.classes.mvp;

import com.aries.common.bean.TimetablesInfo;
import com.aries.common.bean.meetcircle.DailyStaticInfo;
import com.cyvano.aries.module.classes.bean.BasicClassInfo;
import com.cyvano.aries.module.classes.bean.ClassBookCourseWrapper;
import com.cyvano.aries.module.classes.bean.ClassDisciplineBean;
import com.cyvano.aries.module.classes.bean.ClassInfo;
import com.cyvano.aries.module.classes.bean.ClassLeaderInfo;
import com.cyvano.aries.module.classes.bean.ClassNewInfo;
import com.cyvano.aries.module.classes.bean.ClassTeamBean;
import com.cyvano.aries.module.classes.bean.ClassUserList;
import com.cyvano.aries.module.classes.bean.ClassUserProgress;
import com.cyvano.aries.module.classes.bean.CompanyDiscussRoom;
import com.cyvano.aries.module.classes.bean.CompanyStudyInfo;
import com.cyvano.aries.module.classes.bean.CourseLeader;
import com.cyvano.aries.module.classes.bean.CourseLiveInfoList;
import com.cyvano.aries.module.classes.bean.DiscussRoomCommentCount;
import com.cyvano.aries.module.classes.bean.LiveCourseInfo;
import com.cyvano.aries.module.classes.bean.LiveCourseInfoList;
import com.cyvano.aries.module.classes.bean.ProgressInfo;
import com.cyvano.aries.module.classes.bean.SuperviseInfo;
import com.cyvano.aries.module.classes.bean.TotalTimeInfo;
import com.cyvano.aries.module.classes.bean.UserCourseRole;
import com.cyvano.aries.module.classes.bean.UserImageInfo;
import com.cyvano.aries.module.fragment.main.meet.dailydetails.bean.DailyShareParams;
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean;
import com.lantalio.net.netr.bean.BaseEntity;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ClassService {

    //查询是否是他们自己的班级
    @POST("classgrade/checkUserCourseRole")
    Flowable<BaseEntity<UserCourseRole>> checkUserCourseRole(@QueryMap Map<String, String> map);

    //查询班级信息
    @POST("classgrade/checkClassInfo")
    Flowable<BaseEntity<ClassInfo>> checkClassInfo(@QueryMap Map<String, String> map);

    //查询是否开启了自律模式
    @POST("discipline/checkClassDiscipline")
    Flowable<BaseEntity<ClassDisciplineBean>> checkClassDiscipline(@Query("classId") String classId);

    //查询时间安排
    @POST("stPlan/getStplanByClass")
    Flowable<BaseEntity<TimetablesInfo>> queryTimetables(@Query("classid") String classId);

    //查询所有同学的学习进度
    @POST("courseProgress/studentProgress")
    Flowable<BaseEntity<ClassUserProgress>> studentProgress(@QueryMap Map<String, String> map);

    //查询企业学员的学习进度
    @FormUrlEncoded
    @POST("learnTime/checkUserInfoTotalStudyTimeV3")
    Flowable<BaseEntity<ClassUserProgress>> companyStudentProgress(@FieldMap Map<String, String> map);

    //查询用户信息
    @POST("courseProgress/queryUserImagesByClassIds")
    Flowable<BaseEntity<UserImageInfo>> queryUserImagesByClassIds(@QueryMap Map<String, String> map);

    //查询班级企业群信息
    @POST("chat/getClassGroupInfo")
    Flowable<BaseEntity<Map<String, String>>> getClassGroupInfo(@Query("uid") String uid, @Query("classId") String classId);

    //查询是否监督
    @POST("supervise/querySupervisedUserIdByClassId")
    Flowable<BaseEntity<SuperviseInfo>> querySupervisedUserIdByClassId(@Query("classId") String classId);

    //保存监督
    @POST("supervise/saveSupervise")
    Flowable<BaseEntity<SuperviseInfo.SuperviseResult>> saveSupervise(@QueryMap Map<String, String> map);

    //查询企业班级负责人
    @POST("classgrade/getCompanyClassLeaders")
    Flowable<BaseEntity<ClassLeaderInfo>> getCompanyClassLeaders(@QueryMap Map<String, String> map);

    //查询企业同学列表
    @POST("classInfo/companyMatesList")
    Flowable<BaseEntity<ClassUserList>> companyMatesList(@QueryMap Map<String, String> map);

    //动态数据
    @POST("interaction/studentShowStaticDataV2")
    Flowable<BaseEntity<DailyStaticInfo>> studentShowStaticData(@QueryMap Map<String, String> map);

    //查询学习时长
    @POST("learnTime/checkUserInfoTotalStudyTime")
    Flowable<BaseEntity<TotalTimeInfo>> checkUserInfoTotalLearnTime(
            @Query("studentIdList") String studentIdList,
            @Query("courseId") String courseId,
            @Query("recruitId") String recruitId);

    //查询班级同学列表
    @POST("classInfo/classMatesList")
    Flowable<BaseEntity<ClassUserList>> classMatesList(@QueryMap Map<String, String> map);

    //获取所有分班
    @POST("classGroup/getClassGroupList")
    Flowable<BaseEntity<ClassTeamBean>> getClassGroupList(@Query("classId") String classId);

    //查询班级动态
    @POST("discuss/queryClassNewInfo")
    Flowable<BaseEntity<ClassNewInfo>> queryClassNewInfo(@QueryMap Map<String, String> map);

    //企业列表
    @POST("learning/manageCompanyList")
    Flowable<BaseEntity<CompanyStudyInfo>> manageCompanyList(@QueryMap Map<String, String> map);

    //查看课程负责人
    @POST("classgrade/getCourseLeader")
    Flowable<BaseEntity<CourseLeader>> getCourseLeader(@QueryMap Map<String, String> map);

    //企业列表的各项学习进度
    @POST("courseProgress/companyTotalProgress")
    Flowable<BaseEntity<ProgressInfo>> queryCompanyTotalProgress(@QueryMap Map<String, String> map);
    //企业列表的各项学习进度
    @POST("courseProgress/companyTotalProgressV3")
    Flowable<BaseEntity<ProgressInfo>> queryCompanyTotalProgressV3(@QueryMap Map<String, String> map);

    //查询所有企业群
    @POST("classgrade/getCompanyDiscussRoom")
    Flowable<BaseEntity<CompanyDiscussRoom>> getCompanyDiscussRoom(@QueryMap Map<String, String> map);

    //查询答疑讨论区情况
    @POST("classgrade/getDiscussRoomDynamicData")
    Flowable<BaseEntity<DiscussRoomCommentCount>> getDiscussRoomCommentCount(@QueryMap Map<String, String> map);

    //查询辅导员
    @POST("classgrade/getCompanyClassCounselor?")
    Flowable<BaseEntity<ClassLeaderInfo>> getClassCounselor(@Query("recruitIdList") String key);

    //分享学习数据
    @POST("learnTime/shareStudyData")
    Flowable<BaseEntity<DailyShareParams>> shareStudyData(@QueryMap Map<String, String> map);

    //共学课客户端查询企业
    @POST("studyData/classAndCourseInfoByUserIdAndClassId")
    Flowable<BaseEntity<BasicClassInfo>> classAndCourseInfoByUserIdAndClassId(
            @Query("courseId") String courseId
            , @Query("courseType") String courseType
            , @Query("classId") String classId
            , @Query("uid") String uid);

    //获取企业班级信息
    @POST("baseCourse/userCompanyClassInfo")
    Flowable<BaseEntity<BasicClassInfo>> userCompanyClassInfo(@Query("courseId") String courseId, @Query("companyId") String companyId, @Query("uid") String uid);

    //客户端查询课程头部
    @POST("tblReadBookController/getCourseMsg")
    Flowable<BaseEntity<BasicClassInfo>> getCourseMsg(@Query("id") String classId, @Query("uid") String uid);

    //客户端查询讲义
    @POST("tblReadBookController/getReadBook")
    Flowable<BaseEntity<ClassBookCourseWrapper>> getReadBook(@Query("id") String classId, @Query("uid") String uid);
    //根据章节查询直播回放
    @POST("column/getLiveCallBackInfoBySection_v3")
    Flowable<BaseEntity<LiveCourseInfoList>> getLiveCallBackInfoBySection(@Query("sectionId") String classId, @Query("companyId") String companyId, @Query("uid") String uid);

    //根据columnID 查询直播回放
    @POST("column/getColumnInfoByColumnId")
    Flowable<BaseEntity<LiveCourseInfoList>> getColumnInfoByColumnId(@Query("columnId") String columnId, @Query("companyId") String companyId, @Query("uid") String uid);

    //根据columnID 查询当前直播
    @POST("column/getRecentColumnInfo")
    Flowable<BaseEntity<LiveCourseInfo>> getRecentColumnInfo(@Query("columnId") String columnId);

    //获取单个直播中的所有回放
    @POST("column/getLiveCallBackInfoByColumnId")
    Flowable<BaseEntity<LiveCourseInfoList>> getColumnInfoList(@Query("columnId") String columnId, @Query("companyId") String companyId, @Query("uid") String uid);

    //根据用户查询近期直播
    @POST("column/getRecentColumnInfoByUid")
    Flowable<BaseEntity<CourseLiveInfoList>> getRecentColumnInfoByUid(@Query("uid") String uid);

    // ----------------   回放/点播 参数 start ----------------//
    @POST("{PATH}")
    @FormUrlEncoded
    Flowable<BaseEntity<HomeCourseDataBean.HomeCourseInfo>> pCourseInfoByUserIdAndCourseId(@Path(value = "PATH", encoded = true) String path
            , @Field("courseId") String courseId
            , @Field("classId") String classId
            , @Field("courseType") String courseType
            , @Field("uid") String uid);

    @POST("studyData/courseInfoByUserIdAndCourseIdForStudent")
    @FormUrlEncoded
    Flowable<BaseEntity<HomeCourseDataBean.HomeCourseInfo>> courseInfoByUserIdAndCourseId(@Field("courseId") String courseId
            , @Field("courseType") String courseType
            , @Field("uid") String uid);
    // ----------------   回放/点播 参数 end ----------------//


    //分享录播课信息
    @POST("interactiveLive/liveShareInfo")
    @FormUrlEncoded
    Observable<BaseEntity<Map<String, String>>> liveShareInfo(@Field("businessId") String businessId
            , @Field("businessType") String businessType, @Field("uid") String uid);

}
