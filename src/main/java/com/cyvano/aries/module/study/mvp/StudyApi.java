/*
 * Declares the Retrofit endpoints of the study module. Each endpoint is a POST returning
 * Flowable<BaseEntity<T>>, and parameters go through @QueryMap, so they travel in the URL query
 * string rather than the body. The tmCourse and epCourse paths form matching pairs for personal
 * and company courses, sharing response types.
 */
package com.cyvano.aries.module.study.mvp;

import com.aries.common.bean.AddCourseSuccess;
import com.aries.common.bean.BannerBean;
import com.aries.common.bean.CourseFlagListBean;
import com.aries.common.bean.CourseIdBean;
import com.aries.common.bean.CourseInfoBean;
import com.aries.common.bean.CourseListBean;
import com.aries.common.bean.VedioListBean;
import com.cyvano.aries.module.fragment.main.newdiscovery.bean.KnowledgeCoachBean;
import com.lantalio.net.netr.bean.BaseEntity;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Each endpoint path is relative, so it is resolved against the base URL of the Retrofit instance
 * that creates this interface.
 */
public interface StudyApi {
    //Banner数据
    @POST("edu/banner/listBannerData")
    Flowable<BaseEntity<BannerBean>> requestBanner(@QueryMap Map<String, String> params);

    /**
     * This request and getCourseFlagList take no parameters at all, so the server answers the same
     * for every caller.
     */
    @POST("tmCourse/queryByCourseByNames")
    Flowable<BaseEntity<GongshengBean>> queryByCourseByNames();

    //智能教辅
    @POST("knowledgeCoach/list")
    Flowable<BaseEntity<KnowledgeCoachBean>> queryKnowledgeCoachList(@QueryMap Map<String, String> params);

    /**
     * 课程详情
     */

    @POST("tmCourse/getCourseDetails")
    Flowable<BaseEntity<CourseInfoBean>> getCourseDetails(@QueryMap Map<String, String> params);

    /**
     * 获取用户课程列表
     */

    @POST("tmCourse/getUserJoinCourseIds")
    Flowable<BaseEntity<CourseIdBean>> getUserCourseList(@QueryMap Map<String, String> params);

    /**
     * 增加课程学习人数
     */

    @POST("tmCourse/addCourseStudy")
    Flowable<BaseEntity<AddCourseSuccess>> addCourseStudy(@QueryMap Map<String, String> params);

    /**
     * 增加课程学习人数V2
     */

    @POST("tmCourse/addCourseStudyV2")
    Flowable<BaseEntity<AddCourseSuccess>> addCourseStudyV2(@QueryMap Map<String, String> params);

    /**
     * 用户老师课程列表
     */

    @POST("tmCourse/getTeacherCourseList")
    Flowable<BaseEntity<CourseListBean>> getCourseList(@QueryMap Map<String, String> params);

    /**
     * 课程标签列表
     */

    @POST("tmCourse/getCourseFlag")
    Flowable<BaseEntity<CourseFlagListBean>> getCourseFlagList();

    /**
     * 课程视频列表
     */
    @POST("vedioList")
    Flowable<BaseEntity<VedioListBean>> getVedioList(@QueryMap Map<String, String> params);

    /**
     * 企业课程详情
     */

    @POST("epCourse/getCourseDetails")
    Flowable<BaseEntity<CourseInfoBean>> getCompanyCourseDetails(@QueryMap Map<String, String> params);


    /**
     * 获取用户课程列表
     */

    @POST("epCourse/getUserJoinCourseIds")
    Flowable<BaseEntity<CourseIdBean>> getCompanyUserCourseList(@QueryMap Map<String, String> params);

    /**
     * 增加课程学习人数
     */

    @POST("epCourse/addCourseStudy")
    Flowable<BaseEntity<AddCourseSuccess>> addCompanyCourseStudy(@QueryMap Map<String, String> params);

}
