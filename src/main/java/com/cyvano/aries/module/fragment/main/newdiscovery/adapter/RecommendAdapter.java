package com.cyvano.aries.module.fragment.main.newdiscovery.adapter;

import android.text.TextUtils;

import com.aries.common.bean.PublicActivityList;
import com.aries.common.bean.recommd.AdBean;
import com.aries.common.bean.recommd.BaseRecommdBean;
import com.aries.common.bean.recommd.BookCityInfo;
import com.aries.common.bean.recommd.CourseInfo;
import com.aries.common.bean.recommd.GroupStudyInfo;
import com.aries.common.bean.recommd.KnowUsInfo;
import com.aries.common.bean.recommd.LeaderGrowUpBean;
import com.aries.common.bean.recommd.RecommendEntrepreneurTalk;
import com.aries.common.bean.recommd.RecommendMenuBean;
import com.aries.common.bean.recommd.RecommendSymbioticLearning;
import com.aries.common.bean.recommd.RecommendTheoryList;
import com.aries.common.bean.recommd.VoiceBean;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.discovery.bean.CompanyCourseBean;
import com.cyvano.aries.module.fragment.main.discovery.bean.CompanyCourseListInfo;
import com.cyvano.aries.module.fragment.main.discovery.bean.CompanyLabBean;
import com.cyvano.aries.module.fragment.main.discovery.bean.CompanyLabListInfo;
import com.cyvano.aries.module.fragment.main.discovery.bean.DailyArticle;
import com.cyvano.aries.module.fragment.main.discovery.bean.WondefulVideo;
import com.cyvano.aries.module.fragment.main.newdiscovery.RecommendFragment;
import com.cyvano.aries.module.fragment.main.newdiscovery.bean.KnowledgeCoachBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页推荐栏目：每个栏目一行，view type 就是栏目的 journalType（BaseRecommdBean.type）。
 * 一行显示栏目名和栏目数据里各条的标题；菜单行显示各菜单名和红点 point。
 */
public class RecommendAdapter extends BaseMultiItemQuickAdapter<BaseRecommdBean, BaseViewHolder> {

    /** RecommendFragment.refreshData 请求数据的栏目类型（菜单 SECTION_MENU 除外） */
    private static final int[] SECTION_TYPES = {0, 1, 7, 8, 10, 11, 12, 13, 15, 16, 17, 18, 19, 20, 21, 31, 32, 41, 42, 43};

    public RecommendAdapter() {
        super(null);
        for (int type : SECTION_TYPES) {
            addItemType(type, R.layout.item_recommend_section);
        }
        addItemType(RecommendFragment.SECTION_MENU, R.layout.item_recommend_section_menu);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseRecommdBean item) {
        List<String> names = new ArrayList<>();
        if (item instanceof RecommendMenuBean) {
            boolean red = false;
            if (((RecommendMenuBean) item).jingang != null) {
                for (RecommendMenuBean.JingangItemBean bean : ((RecommendMenuBean) item).jingang) {
                    names.add(bean.moduleName);
                    red |= bean.redVisible;
                }
            }
            helper.setVisible(R.id.point, red);
        } else {
            helper.setText(R.id.tv_title, ViewUtils.getContent(item.typeName));
            names = names(item);
        }
        helper.setText(R.id.tv_content, TextUtils.join("\n", names));
    }

    /** 栏目数据里各条的标题；还是占位（没有数据）的栏目没有 */
    private static List<String> names(BaseRecommdBean item) {
        List<String> names = new ArrayList<>();
        if (item instanceof CourseInfo && ((CourseInfo) item).courseList != null) {
            for (CourseInfo.CourseBean bean : ((CourseInfo) item).courseList) names.add(bean.courseName);
        } else if (item instanceof LeaderGrowUpBean) {
            names.add(((LeaderGrowUpBean) item).banner.title);
            if (((LeaderGrowUpBean) item).activityList != null) {
                for (PublicActivityList.PublicActivityBean bean : ((LeaderGrowUpBean) item).activityList) names.add(bean.activityTitle);
            }
        } else if (item instanceof AdBean) {
            names.add(((AdBean) item).banner.title);
        } else if (item instanceof VoiceBean) {
            names.add(((VoiceBean) item).audioName);
        } else if (item instanceof GroupStudyInfo && ((GroupStudyInfo) item).result.teamCourseList != null) {
            for (GroupStudyInfo.GroupStudyBean bean : ((GroupStudyInfo) item).result.teamCourseList) names.add(bean.videoName);
        } else if (item instanceof BookCityInfo && ((BookCityInfo) item).commodityList != null) {
            for (BookCityInfo.Commodity bean : ((BookCityInfo) item).commodityList) names.add(bean.commodityTitle);
        } else if (item instanceof KnowUsInfo && ((KnowUsInfo) item).aboutList != null) {
            for (KnowUsInfo.KnowUsBean bean : ((KnowUsInfo) item).aboutList) names.add(bean.aboutTitle);
        } else if (item instanceof DailyArticle && ((DailyArticle) item).wonderArticles != null) {
            for (DailyArticle.Bean bean : ((DailyArticle) item).wonderArticles) names.add(bean.title);
        } else if (item instanceof WondefulVideo && ((WondefulVideo) item).list != null) {
            for (WondefulVideo.Bean bean : ((WondefulVideo) item).list) names.add(bean.videotitle);
        } else if (item instanceof CompanyLabListInfo) {
            for (CompanyLabBean bean : ((CompanyLabListInfo) item).records) names.add(bean.companyName);
        } else if (item instanceof CompanyCourseListInfo) {
            for (CompanyCourseBean bean : ((CompanyCourseListInfo) item).records) names.add(bean.courseName);
        } else if (item instanceof KnowledgeCoachBean) {
            for (KnowledgeCoachBean.DataItme bean : ((KnowledgeCoachBean) item).data) names.add(bean.name);
        } else if (item instanceof RecommendSymbioticLearning && ((RecommendSymbioticLearning) item).getConfiguration() != null) {
            names.add(((RecommendSymbioticLearning) item).getConfiguration().getTitle());
        } else if (item instanceof RecommendEntrepreneurTalk && ((RecommendEntrepreneurTalk) item).getConfiguration() != null) {
            for (RecommendEntrepreneurTalk.EntrepreneurTalkBean bean : ((RecommendEntrepreneurTalk) item).getConfiguration().getList()) names.add(bean.getTitle());
        } else if (item instanceof RecommendTheoryList && ((RecommendTheoryList) item).getList1() != null) {
            for (RecommendTheoryList.RecommendTheoryBean bean : ((RecommendTheoryList) item).getList1()) names.add(bean.getTitle());
        }
        return names;
    }
}
