/*
 * Defines the three roles of the discovery page's model-view-presenter split: IView receives
 * results, IPresenter lets the screen ask for them, and IModel performs the requests and hands
 * each result to a view. The presenter and model lists mirror each other, with each model method
 * taking the view as an extra first argument. Every request apart from discoveryBannerSort and
 * getListRecActivity carries a BaseRecommdBean, and the matching view callback also takes one.
 * Both request roles end with destroy.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.mvp;

import com.aries.common.bean.DiscoverySort;
import com.aries.common.bean.PublicActivityList;
import com.aries.common.bean.recommd.BaseRecommdBean;
import com.aries.common.bean.recommd.BookCityInfo;
import com.aries.common.bean.recommd.CourseInfo;
import com.aries.common.bean.recommd.GroupStudyInfo;
import com.aries.common.bean.recommd.KnowUsInfo;
import com.aries.common.bean.recommd.LeaderGrowUpBean;
import com.aries.common.bean.recommd.VoiceBean;
import com.cyvano.aries.module.fragment.main.discovery.bean.CompanyCourseListInfo;
import com.cyvano.aries.module.fragment.main.discovery.bean.CompanyLabListInfo;
import com.cyvano.aries.module.fragment.main.discovery.bean.DailyArticle;
import com.cyvano.aries.module.fragment.main.discovery.bean.WondefulVideo;
import com.cyvano.aries.module.fragment.main.newdiscovery.bean.KnowledgeCoachBean;
import com.cyvano.aries.module.fragment.main.newdiscovery.bean.SearchHuaBean;
import com.lantalio.net.netr.bean.BaseEntity;

public interface DiscoveryContract {
    /**
     * One callback for each of the sixteen requests; each result arrives still wrapped in
     * BaseEntity, so unwrapping it is left to the implementer.
     */
    interface IView {
        /**
         * The tag stands in for the BaseRecommdBean the other callbacks get, although the matching
         * request in IPresenter and IModel passes neither.
         */
        void onDiscoveryBannerSort(BaseEntity<DiscoverySort> entity, String tag);

        void onListRecActivity(BaseEntity<PublicActivityList> Info);

        void onListRecWonVideo(BaseEntity<WondefulVideo> Info, BaseRecommdBean sortBean);

        void onGetDayilyWonderArticle(BaseEntity<DailyArticle> knowUsInfo, BaseRecommdBean sortBean);

        void onGetknowledgeCoach(BaseEntity<KnowledgeCoachBean> knowUsInfo, BaseRecommdBean sortBean);

        void onRecommdLeaderGrowUp(BaseEntity<LeaderGrowUpBean> leaderGrowUpBean, BaseRecommdBean sortBean);

        void onRecommdGroupStudy(BaseEntity<GroupStudyInfo> groupStudyInfo, BaseRecommdBean sortBean);

        void onRecommdVoice(BaseEntity<VoiceBean> voiceBean, BaseRecommdBean sortBean);

        void onGetCompanyCourse(BaseEntity<CompanyCourseListInfo> knowUsInfo, BaseRecommdBean sortBean);

        void onGetCompanyLabList(BaseEntity<CompanyLabListInfo> knowUsInfo, BaseRecommdBean sortBean);

        void onGetSearchHua(BaseEntity<SearchHuaBean> knowUsInfo, BaseRecommdBean sortBean);

        void onKnowUs(BaseEntity<KnowUsInfo> knowUsInfo, BaseRecommdBean sortBean);

        void onCourseListOfType(BaseEntity<CourseInfo> courseInfo, BaseRecommdBean sortBean);

        /**
         * Has the same result type as onGetCompanyCourse but is a separate method, so a screen can
         * tell a paged reply from an unpaged one.
         */
        void onCompanyCourseByPage(BaseEntity<CompanyCourseListInfo> knowUsInfo, BaseRecommdBean sortBean);

        void onGetCompanyLabListByPage(BaseEntity<CompanyLabListInfo> knowUsInfo, BaseRecommdBean sortBean);
        void onBookCity(BaseEntity<BookCityInfo> bookCityInfo, BaseRecommdBean sortBean);
    }

    /**
     * Requests made from the screen; unlike IModel, none of them takes a view, so the
     * implementation must already hold the view it reports to.
     */
    interface IPresenter {
        void discoveryBannerSort();

        void getListRecActivity();

        void getListRecWonVideo(BaseRecommdBean sortBean);

        void getDayilyWonderArticle(BaseRecommdBean sortBean);

        /**
         * Named knowledgeCoachHomeList here but getKnowledgeCoachHomeList in IModel, the only
         * request whose name differs between the two lists; its result arrives at
         * onGetknowledgeCoach.
         */
        void knowledgeCoachHomeList(BaseRecommdBean sortBean);

        void getRecommdLeaderGrowUp(BaseRecommdBean sortBean);//领导力成长

        void getRecommdGroupStudy(BaseRecommdBean sortBean);//组队学习

        void getRecommdVoice(BaseRecommdBean sortBean);//我的声音

        /**
         * Takes uid from the caller, whereas getCompanyLabList does not, even though both matching
         * endpoints in DiscoveryApi send a uid.
         */
        void getCompanyCourse(String uid, BaseRecommdBean sortBean);//职企学校云课堂

        void getCompanyLabList(BaseRecommdBean sortBean);//职企学校实验室

        void getSearchHua(BaseRecommdBean sortBean);//搜索-有料

        void getKnowUs(BaseRecommdBean sortBean);//关于我们

        void getCourseListOfType(int typeId, BaseRecommdBean sortBean);//第二模块-课程列表

        /**
         * Page size and number are Strings, matching the query values DiscoveryApi sends. The
         * final on an interface parameter does not bind implementations, which may leave it off.
         */
        void getCompanyCourseByPage(final String pageSize, String pageNum, final BaseRecommdBean sortBean);//第二模块-课程列表

        void getCompanyLabListByPage(final String pageSize, String pageNum, final BaseRecommdBean sortBean);//第二模块-实验室列表
        void getBookCity(BaseRecommdBean sortBean);//书城列表


        void destroy();
    }

    /**
     * Takes AbstractChatContract rather than IView, so any view passed in must extend that class
     * and therefore has a body for every callback the model may call.
     */
    interface IModel {
        /**
         * Takes no BaseRecommdBean, so the String tag that its reply carries in
         * onDiscoveryBannerSort has to come from the implementation.
         */
        void discoveryBannerSort(AbstractChatContract view);

        void getListRecActivity(final AbstractChatContract view);

        void getListRecWonVideo(final AbstractChatContract view,BaseRecommdBean sortBean);

        void getDayilyWonderArticle(final AbstractChatContract view,BaseRecommdBean sortBean);

        void getKnowledgeCoachHomeList(final AbstractChatContract view,BaseRecommdBean sortBean);

        void getRecommdLeaderGrowUp(final AbstractChatContract view,BaseRecommdBean sortBean);

        void getRecommdGroupStudy(final AbstractChatContract view,BaseRecommdBean sortBean);

        void getRecommdVoice(final AbstractChatContract view,BaseRecommdBean sortBean);

        void getCompanyCourse(final AbstractChatContract view, String uid,BaseRecommdBean sortBean);

        void getCompanyLabList(final AbstractChatContract view,BaseRecommdBean sortBean);

        void getSearchHua(final AbstractChatContract view,BaseRecommdBean sortBean);

        void getCourseListOfType(final AbstractChatContract view, int typeId,BaseRecommdBean sortBean);

        void getCompanyCourseByPage(final AbstractChatContract view, final String pageSize, String pageNum, BaseRecommdBean sortBean);

        void getCompanyLabListByPage(final AbstractChatContract view, final String pageSize, String pageNum, BaseRecommdBean sortBean);

        void getKnowUs(final AbstractChatContract view,BaseRecommdBean sortBean);

        void getBookCity(final AbstractChatContract view,BaseRecommdBean sortBean);


        void destroy();
    }
}
