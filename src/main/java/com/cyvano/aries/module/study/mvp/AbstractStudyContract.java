/*
 * Adapts StudyContract.IView with an empty body for every callback, so a caller subclasses it and
 * overrides only the result it waits for. IModel methods take this type as their result callback,
 * so one object can serve any request, and a callback nobody overrides is silently ignored.
 */
package com.cyvano.aries.module.study.mvp;

import com.aries.common.bean.AddCourseSuccess;
import com.aries.common.bean.BannerBean;
import com.aries.common.bean.CourseFlagListBean;
import com.aries.common.bean.CourseIdBean;
import com.aries.common.bean.CourseInfoBean;
import com.aries.common.bean.CourseListBean;
import com.aries.common.bean.VedioListBean;
import com.aries.common.bean.recommd.BaseRecommdBean;
import com.aries.common.bean.recommd.CommonArticleBean;
import com.cyvano.aries.module.fragment.main.newdiscovery.bean.KnowledgeCoachBean;
import com.lantalio.net.netr.bean.BaseEntity;

/**
 * Declared abstract though it has no abstract methods, so it is only used through subclasses such
 * as the anonymous one in CourseCommonFragment.
 */
public abstract class AbstractStudyContract implements StudyContract.IView{
    @Override
    public void onCommonArticle(
            BaseEntity<CommonArticleBean> baseRecommdBeanBaseEntity,
            String message) {

    }

    @Override
    public void onRequestBanner(BaseEntity<BannerBean> bannerBeanBaseEntity, String message) {

    }

    /**
     * This overload also hands back the BaseRecommdBean that was passed along with the banner
     * request.
     */
    @Override
    public void onRequestBanner(BaseEntity<BannerBean> bannerBeanBaseEntity, BaseRecommdBean recommdBean, String message) {

    }

    /**
     * Its result carries GongshengBean, the open-course list defined in this package.
     */
    @Override
    public void onQueryByCourseByNames(BaseEntity<GongshengBean> gongshengBeanBaseEntity, String message) {

    }

    /**
     * Personal and company course details both arrive as CourseInfoBean, so an overriding view
     * tells them apart by which callback fires.
     */
    @Override
    public void onGetCourseInfo(BaseEntity<CourseInfoBean> courseInfoBeanBaseEntity, String message) {

    }

    @Override
    public void onGetUserCourseList(BaseEntity<CourseIdBean> courseIdBeanBaseEntity, String message) {

    }

    @Override
    public void onAddCourseStudy(BaseEntity<AddCourseSuccess> courseIdBeanBaseEntity, String message) {

    }

    /**
     * The result is a plain Object, so an override must cast it to whatever type the model sends.
     */
    @Override
    public void onDailySentenceAndInfo(Object object) {

    }

    @Override
    public void onAddCourseStudyV2(BaseEntity<AddCourseSuccess> addCourseSuccessBaseEntity, String message) {

    }

    @Override
    public void onQueryKnowledgeCoachList(BaseEntity<KnowledgeCoachBean> bannerBeanBaseEntity, String message) {

    }

    /**
     * CourseCommonFragment overrides this one to fill its list or report an error.
     */
    @Override
    public void onGetCourseList(BaseEntity<CourseListBean> baseRecommdBeanBaseEntity, String message) {

    }

    @Override
    public void onGetFlagCourseList(BaseEntity<CourseFlagListBean> baseRecommdBeanBaseEntity, String message) {

    }

    @Override
    public void onGetVedioList(BaseEntity<VedioListBean> vedioListBeanBaseEntity, String message) {

    }

    /**
     * Company counterpart of onGetCourseInfo.
     */
    @Override
    public void onGetCompanyCourseInfo(BaseEntity<CourseInfoBean> courseInfoBeanBaseEntity, String message) {

    }

    @Override
    public void onGetCompanyUserCourseList(BaseEntity<CourseIdBean> courseIdBeanBaseEntity, String message) {

    }

    @Override
    public void onAddCompanyCourseStudy(BaseEntity<AddCourseSuccess> courseIdBeanBaseEntity, String message) {

    }
}
