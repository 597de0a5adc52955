/*
 * Implements every callback of the discovery view contract with an empty body, so a screen can
 * extend this class and override only the results it uses. Any reply it does not override is
 * dropped without notice. The model side of the contract takes this class rather than the bare
 * view interface as its target, so every result reaches the screen through one of these methods.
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

/**
 * Abstract although it declares no abstract methods, so it cannot be created directly and a
 * subclass is always needed.
 */
public abstract class AbstractChatContract implements DiscoveryContract.IView {

    /**
     * The only callback that receives a String tag where the others receive a BaseRecommdBean.
     */
    @Override
    public void onDiscoveryBannerSort(BaseEntity<DiscoverySort> entity, String tag) {

    }

    /**
     * Receives only the reply; unlike the callbacks below, no BaseRecommdBean comes with it to
     * pair it with its request.
     */
    @Override
    public void onListRecActivity(BaseEntity<PublicActivityList> Info) {

    }

    @Override
    public void onListRecWonVideo(BaseEntity<WondefulVideo> Info, BaseRecommdBean sortBean) {

    }

    @Override
    public void onGetDayilyWonderArticle(BaseEntity<DailyArticle> knowUsInfo, BaseRecommdBean sortBean) {

    }

    @Override
    public void onGetknowledgeCoach(BaseEntity<KnowledgeCoachBean> knowUsInfo, BaseRecommdBean sortBean) {

    }

    @Override
    public void onRecommdLeaderGrowUp(BaseEntity<LeaderGrowUpBean> leaderGrowUpBean, BaseRecommdBean sortBean) {

    }

    @Override
    public void onRecommdGroupStudy(BaseEntity<GroupStudyInfo> groupStudyInfo, BaseRecommdBean sortBean) {

    }

    @Override
    public void onRecommdVoice(BaseEntity<VoiceBean> voiceBean, BaseRecommdBean sortBean) {

    }

    @Override
    public void onGetCompanyCourse(BaseEntity<CompanyCourseListInfo> knowUsInfo, BaseRecommdBean sortBean) {

    }

    @Override
    public void onGetCompanyLabList(BaseEntity<CompanyLabListInfo> knowUsInfo, BaseRecommdBean sortBean) {

    }

    @Override
    public void onGetSearchHua(BaseEntity<SearchHuaBean> knowUsInfo, BaseRecommdBean sortBean) {

    }

    @Override
    public void onKnowUs(BaseEntity<KnowUsInfo> knowUsInfo, BaseRecommdBean sortBean) {

    }

    @Override
    public void onCourseListOfType(BaseEntity<CourseInfo> courseInfo, BaseRecommdBean sortBean) {

    }

    /**
     * Carries the same CompanyCourseListInfo type as onGetCompanyCourse, so a subclass that
     * overrides one but not the other sees only the unpaged or only the paged result.
     */
    @Override
    public void onCompanyCourseByPage(BaseEntity<CompanyCourseListInfo> knowUsInfo, BaseRecommdBean sortBean) {

    }

    @Override
    public void onGetCompanyLabListByPage(BaseEntity<CompanyLabListInfo> knowUsInfo, BaseRecommdBean sortBean) {

    }

    @Override
    public void onBookCity(BaseEntity<BookCityInfo> bookCityInfo, BaseRecommdBean sortBean) {

    }
}
