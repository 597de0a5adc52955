/*
 * Defines the three roles of the study module's model-view-presenter split. A caller asks
 * IPresenter for data; IModel performs the matching request and reports to an
 * AbstractStudyContract callback; IView holds those result callbacks. Most IModel methods mirror
 * an IPresenter method with one extra callback argument, while IPresenter methods take none, so
 * results only come back through IView. Both IModel and IPresenter end with destroy, which holders
 * call when their screen goes away.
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

public interface StudyContract {
    /**
     * Most callbacks receive the BaseEntity result plus a message string; onDailySentenceAndInfo
     * receives a single Object instead.
     */
    interface IView{
        /**
         * 获取公共文章资料
         * @param suc
         */
        void onCommonArticle(BaseEntity<CommonArticleBean> suc, String errorMsg);
        /**
         * 获取首页banner信息
         * @param suc
         */
        void onRequestBanner(BaseEntity<BannerBean> suc ,String errorMsg);
        /**
         * 获取首页banner信息
         * @param suc
         */
        void onRequestBanner(BaseEntity<BannerBean> suc , BaseRecommdBean recommdBean,  String errorMsg);

        /**
         * Delivers the GongshengBean open-course list.
         */
        void onQueryByCourseByNames(BaseEntity<GongshengBean> gongshengBeanBaseEntity, String message);

        void onQueryKnowledgeCoachList(BaseEntity<KnowledgeCoachBean> gongshengBeanBaseEntity, String message);

        /**
         * Shares CourseInfoBean with onGetCompanyCourseInfo.
         */
        void onGetCourseInfo(BaseEntity<CourseInfoBean> courseInfoBeanBaseEntity, String message);

        void onGetUserCourseList(BaseEntity<CourseIdBean> courseInfoBeanBaseEntity, String message);

        void onAddCourseStudy(BaseEntity<AddCourseSuccess> courseInfoBeanBaseEntit, String message);

        /**
         * Because the argument is untyped, a listener must know what the model passes in order to
         * cast it.
         */
        void onDailySentenceAndInfo(Object object);//历史上的今天和每日一句

        void onAddCourseStudyV2(BaseEntity<AddCourseSuccess> courseInfoBeanBaseEntit, String message);

        /**
         * The callback CourseCommonFragment relies on to fill its list.
         */
        void onGetCourseList(BaseEntity<CourseListBean> baseRecommdBeanBaseEntity, String message);

        void onGetFlagCourseList(BaseEntity<CourseFlagListBean> baseRecommdBeanBaseEntity, String message);

        void onGetVedioList(BaseEntity<VedioListBean> baseRecommdBeanBaseEntity, String message);

        /**
         * Company versions of the course detail, joined-course and add-study results follow, using
         * the same bean types as the personal ones.
         */
        void onGetCompanyCourseInfo(BaseEntity<CourseInfoBean> courseInfoBeanBaseEntity, String message);

        void onGetCompanyUserCourseList(BaseEntity<CourseIdBean> courseIdBeanBaseEntity, String message);

        void onAddCompanyCourseStudy(BaseEntity<AddCourseSuccess> courseIdBeanBaseEntity, String message);
    }

    /**
     * Every method except destroy takes an AbstractStudyContract, so a caller needs to override
     * only the one callback its request produces.
     */
    interface IModel {
        /**
         * 获取公共文章资料
         *
         * @param pageNo
         * @param pageSize
         * @param requestCallback
         */
        void getCommonArticle(String categorys, String pageNo, String pageSize,
                              AbstractStudyContract requestCallback);

        /**
         * 获取首页Banner
         * @param position
         * @param requestCallback
         */

        void requestBanner(String position, AbstractStudyContract requestCallback);

        /**
         * No input is needed, matching the parameterless endpoint in StudyApi.
         */
        void queryByCourseByNames(AbstractStudyContract requestCallback);

        void getCourseInfo(String courseId, AbstractStudyContract requestCallback);

        /**
         * Takes a page id and a cid, both as strings.
         */
        void getCoachList(String pageId,String cid, AbstractStudyContract requestCallback);

        void getUserCourseList(String userId, AbstractStudyContract requestCallback);

        /**
         * Model side of IPresenter.addCourseStudyV2, despite the "on" prefix it shares with
         * onAddCourseStudy.
         */
        void onAddCourseStudyV2(String courseId, String userId, AbstractStudyContract requestCallback);

        void onAddCourseStudy(String courseId, String userId, AbstractStudyContract requestCallback);

        /**
         * Parameter order is teacherId, type, courseflag, which CourseCommonFragment follows when
         * it calls the presenter.
         */
        void getCourseList(String teacherId,String type,String courseflag, AbstractStudyContract requestCallback);

        void getDailySentenceAndDiscoveryInfo(AbstractStudyContract requestCallback);

        void getCourseFlagList(AbstractStudyContract requestCallback);

        /**
         * Fetches the videos of one course by its id.
         */
        void getVedioList(String courseId, AbstractStudyContract requestCallback);

        void getCompanyCourseInfo(String courseId, AbstractStudyContract requestCallback);

        void getCompanyUserCourseList(String userId, AbstractStudyContract requestCallback);

        /**
         * Model side of IPresenter.addCompanyCourseStudy.
         */
        void onAddCompanyCourseStudy(String courseId, String userId, AbstractStudyContract requestCallback);

        /**
         * Takes no callback, since nothing is reported back.
         */
        void destroy();
    }

    /**
     * Methods take only request inputs; the view to notify is supplied elsewhere, as
     * CourseCommonFragment does through the StudyPresenter constructor.
     */
    interface IPresenter {
        /**
         * 获取公共文章
         *
         * @param categorys
         * @param pageNo
         * @param pageSize
         */
        void getCommonArticle(String categorys, String pageNo, String pageSize);
        /**
         * 获取首页Banner
         * @param position
         */
        void requestBanner(String position);
        /**
         * 获取首页Banner
         * @param position
         */
        void requestBanner(String position, BaseRecommdBean recommdBean);

        /**
         * 获取公生课程
         */
        void queryByCourseByNames();
        /**
         * 课程详情
         */
        void getCourseInfo(String courseId) ;
        /**
         * 教练列表
         */
        void getCoachList(String pageId,String cid) ;
        /**
         * 获取用户课程列表
         */
        void getUserCourseList(String userId);
        /**
         * 添加课程学习人数
         */
        void addCourseStudy(String courseId, String userId) ;
        /**
         * 添加课程学习人数V2
         */
        void addCourseStudyV2(String courseId, String userId);
        /**
         * 获取老师课程列表
         */
        void getCourseList(String teacherId,String type,String courseflag);
        /**
         * 获取每日一句和历史上的今天
         */
        void getDailySentenceAndDiscoveryInfo();
        /**
         * 获取课程标签
         */
        void getCourseFlagList();
        /**
         * 课程视频列表
         */
        void getVedioList(String courseId);

        /**
         * 获取课程详情
         * @param courseId
         */
        void getCompanyCourseInfo(String courseId);
        /**
         * 获取用户加入的课程列表
         * @param userId
         */
        void getCompanyUserCourseList(String userId);

        /**
         * 增加课程学习人数
         * @param courseId
         * @param userId
         */
        void addCompanyCourseStudy(String courseId, String userId) ;
        /**
         * CourseCommonFragment calls this from onDestroy before its own teardown.
         */
        void destroy() ;
    }
}
