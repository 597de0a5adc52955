/*
 * Turns each BaseRecommdBean into one row and builds a fresh child adapter for that row's data on
 * every bind. The constructor registers the shared section layout for each type in SECTION_TYPES
 * and a separate menu layout for RecommendFragment.SECTION_MENU. convert then fills in the title
 * or the menu red dot, hides the inner list when there is no child adapter and installs the
 * adapter that sectionAdapter picks. sectionAdapter picks by the bean's class and the presence of
 * its data list.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.bean.recommd.BaseRecommdBean;
import com.aries.common.bean.recommd.BookCityInfo;
import com.aries.common.bean.recommd.CourseInfo;
import com.aries.common.bean.recommd.GroupStudyInfo;
import com.aries.common.bean.recommd.KnowUsInfo;
import com.aries.common.bean.recommd.LeaderGrowUpBean;
import com.aries.common.bean.recommd.RecommendMenuBean;
import com.aries.common.bean.recommd.RecommendTheoryList;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.discovery.bean.CompanyCourseListInfo;
import com.cyvano.aries.module.fragment.main.discovery.bean.CompanyLabListInfo;
import com.cyvano.aries.module.fragment.main.discovery.bean.WondefulVideo;
import com.cyvano.aries.module.fragment.main.newdiscovery.RecommendFragment;
import com.cyvano.aries.module.fragment.main.newdiscovery.bean.KnowledgeCoachBean;

/**
 * 发现页推荐栏目：每个栏目一行，view type 就是栏目的 journalType（BaseRecommdBean.type）。
 * 一行是栏目名和一个列表，列表用该栏目自己的 adapter 显示栏目数据；没有 adapter 的栏目只显示栏目名。
 * 菜单行显示各菜单（RecommendMenuAdapter）和红点 point。
 */
public class RecommendAdapter extends BaseMultiItemQuickAdapter<BaseRecommdBean, BaseViewHolder> {

    /** RecommendFragment.refreshData 请求数据的栏目类型（菜单 SECTION_MENU 除外） */
    private static final int[] SECTION_TYPES = {0, 1, 7, 8, 10, 11, 12, 13, 15, 16, 17, 18, 19, 20, 21, 31, 32, 41, 42, 43};

    public RecommendAdapter() {
        super(null);
        // A bean whose type is neither in SECTION_TYPES nor SECTION_MENU has no layout registered
        // here.
        for (int type : SECTION_TYPES) {
            addItemType(type, R.layout.item_recommend_section);
        }
        addItemType(RecommendFragment.SECTION_MENU, R.layout.item_recommend_section_menu);
    }

    /**
     * Runs on every bind, including rebinds of recycled rows, so each call sets the dot or title,
     * the visibility and the adapter again instead of relying on earlier state.
     */
    @Override
    protected void convert(BaseViewHolder helper, BaseRecommdBean item) {
        RecyclerView list = helper.getView(R.id.rv_section);
        // Computed before the branch so the same result decides both the list visibility and the
        // adapter set below.
        BaseQuickAdapter<?, ?> sectionAdapter = sectionAdapter(item, helper.itemView.getContext());
        if (item instanceof RecommendMenuBean) {
            // The dot shows when any menu item has redVisible; |= keeps it true once set, so the
            // flags false, true, false give true, and a null jingang leaves it false.
            boolean red = false;
            if (((RecommendMenuBean) item).jingang != null) {
                for (RecommendMenuBean.JingangItemBean bean : ((RecommendMenuBean) item).jingang) red |= bean.redVisible;
            }
            helper.setVisible(R.id.point, red);
        } else {
            helper.setText(R.id.tv_title, ViewUtils.getContent(item.typeName));
            // Registers tv_more as a child click, so its taps go to the adapter's item child click
            // listener rather than the row click.
            helper.addOnClickListener(R.id.tv_more);
        }
        // In this library setGone(id, true) shows the view and false hides it, so the inner list
        // is visible only when a child adapter exists.
        helper.setGone(R.id.rv_section, sectionAdapter != null);
        // A recycled row keeps its layout manager, and the null check stops a rebind from
        // replacing it.
        if (list.getLayoutManager() == null) list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        // A null adapter is set too, which clears the data left from the row's previous binding.
        list.setAdapter(sectionAdapter);
    }

    /** 栏目数据的列表 adapter；还是占位（没有数据）或没有自己 adapter 的栏目为 null */
    private static BaseQuickAdapter<?, ?> sectionAdapter(BaseRecommdBean item, Context context) {
        // The checks run in order and the first match wins. A bean whose list is null matches no
        // branch and gets null, so its row shows only the title.
        if (item instanceof RecommendMenuBean && ((RecommendMenuBean) item).jingang != null) {
            RecommendMenuAdapter adapter = new RecommendMenuAdapter();
            adapter.setNewData(((RecommendMenuBean) item).jingang);
            return adapter;
        } else if (item instanceof CourseInfo && ((CourseInfo) item).courseList != null) {
            RecommdCourseAdapter adapter = new RecommdCourseAdapter();
            adapter.setNewData(((CourseInfo) item).courseList);
            return adapter;
        } else if (item instanceof LeaderGrowUpBean && ((LeaderGrowUpBean) item).activityList != null) {
            return new LeaderGrowupAdapter(((LeaderGrowUpBean) item).activityList, context);
        } else if (item instanceof GroupStudyInfo && ((GroupStudyInfo) item).result.teamCourseList != null) {
            RecommdGroupStudyAdapter adapter = new RecommdGroupStudyAdapter();
            adapter.setNewData(((GroupStudyInfo) item).result.teamCourseList);
            return adapter;
        } else if (item instanceof BookCityInfo && ((BookCityInfo) item).commodityList != null) {
            RecommdBookCityAdapter adapter = new RecommdBookCityAdapter();
            adapter.setNewData(((BookCityInfo) item).commodityList);
            return adapter;
        } else if (item instanceof KnowUsInfo && ((KnowUsInfo) item).aboutList != null) {
            RecommdKnowUsAdapter adapter = new RecommdKnowUsAdapter();
            adapter.setNewData(((KnowUsInfo) item).aboutList);
            return adapter;
        } else if (item instanceof WondefulVideo && ((WondefulVideo) item).list != null) {
            return new ExcellentVideoAdapter(((WondefulVideo) item).list, context, true);
        } else if (item instanceof CompanyLabListInfo) {
            RecommdCompanyLabAdapter adapter = new RecommdCompanyLabAdapter();
            adapter.setNewData(((CompanyLabListInfo) item).records);
            return adapter;
        } else if (item instanceof CompanyCourseListInfo) {
            RecommdCompanyCourseAdapter adapter = new RecommdCompanyCourseAdapter();
            adapter.setNewData(((CompanyCourseListInfo) item).records);
            return adapter;
        } else if (item instanceof KnowledgeCoachBean) {
            KnowLedgeAdapter adapter = new KnowLedgeAdapter(((KnowledgeCoachBean) item).data, context);
            adapter.setDiapalyType(item.displayType);
            return adapter;
        } else if (item instanceof RecommendTheoryList && ((RecommendTheoryList) item).getModuleList() != null
                && !((RecommendTheoryList) item).getModuleList().isEmpty()) {
            // The theory module list must be non-null and non-empty; an empty list yields no
            // adapter, which hides the inner list.
            RecommendModuleAdapter adapter = new RecommendModuleAdapter();
            adapter.setNewData(((RecommendTheoryList) item).getModuleList());
            return adapter;
        }
        return null;
    }
}
