/*
 * Builds a recommendation feed of a banner header followed by sections whose order and visibility
 * come from the sort list passed to setRecommendSort. refreshData turns each displayed sort entry
 * into a placeholder BaseRecommdBean and fires one request per section through StudyPresenter or
 * DiscoveryPresenter; entries of unknown types are dropped. Each reply marks its placeholder as
 * answered, then either swaps in the typed result with insertData, removes the section with
 * removeData, or leaves the placeholder. After every reply, hadAllData checks whether any slot is
 * still pending, and fillLoadData gets the whole list only when none is. The header banner is
 * requested only after the activity-list reply arrives, and menu sections then query red-dot state
 * per entry and update rows in place.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.aries.common.base.ui.BaseListFragment;
import com.aries.common.bean.BannerBean;
import com.aries.common.bean.DiscoverySort;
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
import com.aries.common.event.TabChangeEvent;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResult2Listener;
import com.aries.common.util.ToastUtils;
import com.aries.common.widget.CommonBannerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.AriesApplication;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.discovery.bean.CompanyCourseListInfo;
import com.cyvano.aries.module.fragment.main.discovery.bean.CompanyLabListInfo;
import com.cyvano.aries.module.fragment.main.discovery.bean.DailyArticle;
import com.cyvano.aries.module.fragment.main.discovery.bean.WondefulVideo;
import com.cyvano.aries.module.fragment.main.myself.AboutActivity;
import com.cyvano.aries.module.fragment.main.myself.OnlineServiceActivity;
import com.cyvano.aries.module.fragment.main.newdiscovery.activtiy.RecommendCompanyCourseListActivity;
import com.cyvano.aries.module.fragment.main.newdiscovery.activtiy.RecommendCompanyLabListActivity;
import com.cyvano.aries.module.fragment.main.newdiscovery.activtiy.WondefulVideoListActivity;
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.RecommendAdapter;
import com.cyvano.aries.module.fragment.main.newdiscovery.bean.KnowledgeCoachBean;
import com.cyvano.aries.module.fragment.main.newdiscovery.bean.SearchHuaBean;
import com.cyvano.aries.module.fragment.main.newdiscovery.mvp.AbstractChatContract;
import com.cyvano.aries.module.fragment.main.newdiscovery.mvp.DiscoveryPresenter;
import com.cyvano.aries.module.fragment.main.newdiscovery.util.DiscoveryUiUtil;
import com.cyvano.aries.module.study.mvp.AbstractStudyContract;
import com.cyvano.aries.module.study.mvp.StudyPresenter;
import com.cyvano.aries.module.study.util.BannerClickUtils;
import com.cyvano.aries.utils.OperateAdHelper;
import com.cyvano.aries.view.decoration.DiscoveryGradientBgItemDecoration;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class RecommendFragment extends BaseListFragment<BaseRecommdBean> {

    public static final int SECTION_BANNER = 29;
    /**
     * Besides matching a sort entry's journalType in refreshData, this value is compared with the
     * view holder item type in tryNotifyAdapterMenuRedVisible to find menu rows.
     */
    public static final int SECTION_MENU = 30;
    public static final int SECTION_TEACHER_HUA_TALK = 32;
    public static final int SECTION_SYMBIOTIC_STUDY = 31;
    public static final int SECTION_TEACHER_HUA_THEORY = 41;

    /**
     * Created on the first refreshData and reused after that; it serves both the header banner and
     * the banner-backed sections (leader grow-up and the ad types). It is cancelled before each
     * new round and in onDestroyView.
     */
    private StudyPresenter mPresenter;
    /**
     * Created once in refreshData with one callback object for every section reply, then reused;
     * each request passes its placeholder bean so the reply knows which slot to fill.
     */
    private DiscoveryPresenter discoveryPresenter;
    /**
     * Stays null until initView runs, which is why the visibility hooks check it before toggling
     * the animation.
     */
    private CommonBannerView<BannerBean.Banner> bannerView;
    private OperateAdHelper operate;
    /**
     * Replaced each time initBanner runs, so only the latest listener is the one torn down in
     * onDestroyView.
     */
    private CommonBannerListener mBannerListener;
    /**
     * These four titles are captured from the sort entries while refreshData dispatches requests
     * and are read later by onClickMore. Each stays null until a matching section has appeared in
     * a sort list.
     */
    private String leaderGrowup_title;
    private String selfStudy_title;
    private String childEducation_title;
    private String teacherChen_title;

    /**
     * 存有所有 有数据要请求 Item的数据
     */
    private List<BaseRecommdBean> recommdBeanList;
    /**
     * Set by the activity-list reply and read when the leader grow-up banner arrives, so its
     * contents appear in that section only if that reply came first.
     */
    PublicActivityList mPublicActivityList;

    public RecommendFragment() {
    }

    @Override
    protected BaseQuickAdapter<BaseRecommdBean, ? extends BaseViewHolder> createAdapter() {
        return new RecommendAdapter();
    }

    @Override
    protected boolean setLazyMode() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) mPresenter.cancel();
        if (discoveryPresenter != null) discoveryPresenter.cancel();
        if (mBannerListener != null) mBannerListener.destory();
    }

    /**
     * Takes no arguments, so the section order must come through setRecommendSort before
     * refreshData can build any sections.
     */
    public static RecommendFragment newInstance() {
        RecommendFragment fragment = new RecommendFragment();
        return fragment;
    }

    /**
     * Shared input for refreshData: when null, a refresh only requests the activity list (and
     * through it the header banner), and the previous section list is kept.
     */
    private List<DiscoverySort.SortBean> recommendSort;

    public void setRecommendSort(List<DiscoverySort.SortBean> recommendSort) {
        this.recommendSort = recommendSort;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Starts or stops banner auto-scroll together with the fragment's visibility to the user;
        // before initView there is no banner to toggle.
        if (bannerView != null) bannerView.toogleAnim(isVisibleToUser);
    }

    @Override
    public void initView() {
        // Blocking descendant focus keeps child views from taking focus, and removing the item
        // animator makes notifyItemChanged rebind rows without a change animation. Both matter
        // when red-dot updates rebind menu rows.
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mRecyclerView.setBackgroundColor(Color.parseColor("#F5F9FA"));
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.addItemDecoration(new DiscoveryGradientBgItemDecoration());

        // The header is inflated against the RecyclerView only to get layout params (attachToRoot
        // is false). It is then added as an adapter header, so it sits above every section row.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.header_article, mRecyclerView, false);
        bannerView = view.findViewById(R.id.banner_view);
        mAdapter.addHeaderView(view);
        operate = OperateAdHelper.getInstance();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerView != null) bannerView.toogleAnim(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerView != null) bannerView.toogleAnim(true);
    }

    @Override
    public void initListener() {
        super.initListener();
        // A child click in any row routes by that row's section type; types with no case in
        // onClickMore do nothing.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> onClickMore(mAdapter.getItem(position).type));
    }

    /**
     * Called only from the header banner reply. Each call builds a fresh click listener that opens
     * the tapped banner's target through BannerClickUtils, then hands the data and listener to the
     * banner view.
     */
    private void initBanner(BannerBean bannerBean) {
        mBannerListener = new CommonBannerListener() {
            @Override
            public void onBannerClick(int position, BannerBean.Banner banner) {
                super.onBannerClick(position, banner);
                BannerClickUtils.startBannerActivity(RecommendFragment.this.getActivity(),banner);
            }
        };
        bannerView.setData(bannerBean.bannerList, mBannerListener);
        bannerView.initBannerHeight(2.5f);
    }

    @Override
    public void refreshData() {
        super.refreshData();
        // A new round of requests starts only on the first load (no list yet) or once the previous
        // round has fully answered. A refresh while replies are still pending skips everything
        // below. Because hadAllData has a side effect, evaluating it here can also dismiss the
        // parent's progress dialog.
        if (recommdBeanList == null || hadAllData()) {
            if (mPresenter == null) {
                mPresenter = new StudyPresenter(new AbstractStudyContract() {

                    @Override
                    public void onRequestBanner(BaseEntity<BannerBean> entity, String flag) {
                        // Header banner reply: anything other than a SUCCESS status with a body
                        // leaves the header as it was.
                        if (entity == null || !"SUCCESS".equals(entity.status) || entity.getRt() == null)
                            return;
                        initBanner(entity.getRt());
                    }

                    @Override
                    public void onRequestBanner(BaseEntity<BannerBean> entity, BaseRecommdBean recommdBean, String flag) {
                        // The slot is marked answered before the outcome is checked, so a failed
                        // reply still counts toward completion. In that case the slot keeps its
                        // bare placeholder.
                        recommdBean.hasRecommdData = true;
                        if (entity == null || !"SUCCESS".equals(entity.status) || entity.getRt() == null) {

                        } else {
                            BannerBean rt = entity.getRt();
                            // Leader grow-up takes only the first banner and attaches the activity
                            // list if one has already arrived. An empty banner list neither
                            // inserts nor removes, so the placeholder stays, unlike the ad types
                            // below.
                            if (recommdBean.type == DiscoveryUiUtil.TAB_LEADER_GROWUP) {

                                if (rt.bannerList != null && rt.bannerList.size() > 0) {
                                    LeaderGrowUpBean bean = new LeaderGrowUpBean();
                                    bean.banner = rt.bannerList.get(0);
                                    if(mPublicActivityList != null && mPublicActivityList.result != null){
                                        bean.activityList = mPublicActivityList.result;
                                    }
                                    insertData(recommdBean.type, bean);
                                }
                            } else if (recommdBean.type == DiscoveryUiUtil.TAB_AD) {
                                if (rt.bannerList != null && rt.bannerList.size() > 0) {
                                    AdBean bean = new AdBean();
                                    bean.banner = rt.bannerList.get(0);
                                    insertData(recommdBean.type, bean);
                                } else {
                                    removeData(recommdBean.type);
                                }
                            } else if (recommdBean.type == DiscoveryUiUtil.TAB_AD_VARIANT15 || recommdBean.type == DiscoveryUiUtil.TAB_AD_VARIANT16) {
                                if (rt.bannerList != null && rt.bannerList.size() > 0) {
                                    AdBean bean = new AdBean();
                                    bean.banner = rt.bannerList.get(0);
                                    insertData(recommdBean.type, bean);
                                } else {
                                    removeData(recommdBean.type);
                                }
                            }
                        }

                        // Each reply ends the same way: if no slot in the list is still pending,
                        // the full list goes to fillLoadData. Only the last reply of a round finds
                        // that true, unless a reply's type matches no slot.
                        if (hadAllData()) {
                            fillLoadData(recommdBeanList);
                        }
                    }
                });
            } else {
                // Reusing a presenter first cancels its outstanding calls so replies from the
                // previous round do not land on the new placeholder list.
                mPresenter.cancel();
            }
            if (discoveryPresenter == null) {
                discoveryPresenter = new DiscoveryPresenter(new AbstractChatContract() {
                    @Override
                    public void onGetknowledgeCoach(BaseEntity<KnowledgeCoachBean> knowUsInfo, BaseRecommdBean sortBean) {
                        // Only a non-empty coach list replaces the placeholder. The section's
                        // displayType is also written to the application cache as text under a
                        // fixed key, while an empty reply leaves the placeholder in place.
                        sortBean.hasRecommdData = true;
                        if (knowUsInfo != null && knowUsInfo.getRt() != null && knowUsInfo.getRt().data != null && knowUsInfo.getRt().data.size() > 0) {
                            KnowledgeCoachBean rt = knowUsInfo.getRt();
                            insertData(sortBean.type, rt);
                            AriesApplication.getInstance().mACache.put("recommand_coach_display_type", "" + sortBean.displayType);
                        }
                        if (RecommendFragment.this.hadAllData()) {
                            fillLoadData(recommdBeanList);
                        }
                    }

                    @Override
                    public void onRecommdVoice(BaseEntity<VoiceBean> voiceBean, BaseRecommdBean sortBean) {
                        sortBean.hasRecommdData = true;
                        if (voiceBean != null && voiceBean.getRt() != null) {
                            VoiceBean rt = voiceBean.getRt();
                            insertData(sortBean.type, rt);
                        }
                        if (RecommendFragment.this.hadAllData()) {
                            fillLoadData(recommdBeanList);
                        }
                    }

                    @Override
                    public void onRecommdGroupStudy(BaseEntity<GroupStudyInfo> groupStudyInfo, BaseRecommdBean sortBean) {
                        sortBean.hasRecommdData = true;
                        // Group study needs a non-null result inside the body; voice, course list,
                        // book city, know-us, daily article and video replies below need only a
                        // body. None of these remove their section on failure.
                        if (groupStudyInfo != null && groupStudyInfo.getRt() != null && groupStudyInfo.getRt().result != null) {
                            GroupStudyInfo rt = groupStudyInfo.getRt();
                            insertData(sortBean.type, rt);
                        }
                        if (RecommendFragment.this.hadAllData()) {
                            fillLoadData(recommdBeanList);
                        }
                    }

                    @Override
                    public void onCourseListOfType(BaseEntity<CourseInfo> courseInfo, BaseRecommdBean sortBean) {
                        sortBean.hasRecommdData = true;
                        if (courseInfo != null && courseInfo.getRt() != null) {
                            CourseInfo rt = courseInfo.getRt();
                            insertData(sortBean.type, rt);
                        }
                        if (RecommendFragment.this.hadAllData()) {
                            fillLoadData(recommdBeanList);
                        }
                    }

                    @Override
                    public void onBookCity(BaseEntity<BookCityInfo> bookCityInfo, BaseRecommdBean sortBean) {
                        sortBean.hasRecommdData = true;
                        if (bookCityInfo != null && bookCityInfo.getRt() != null) {
                            BookCityInfo rt = bookCityInfo.getRt();
                            insertData(sortBean.type, rt);
                        }
                        if (RecommendFragment.this.hadAllData()) {
                            fillLoadData(recommdBeanList);
                        }
                    }

                    @Override
                    public void onKnowUs(BaseEntity<KnowUsInfo> knowUsInfo, BaseRecommdBean sortBean) {
                        sortBean.hasRecommdData = true;
                        if (knowUsInfo != null && knowUsInfo.getRt() != null) {
                            KnowUsInfo rt = knowUsInfo.getRt();
                            insertData(sortBean.type, rt);
                        }
                        if (RecommendFragment.this.hadAllData()) {
                            fillLoadData(recommdBeanList);
                        }
                    }

                    @Override
                    public void onGetDayilyWonderArticle(BaseEntity<DailyArticle> Info, BaseRecommdBean sortBean) {
                        sortBean.hasRecommdData = true;
                        if (Info != null && Info.getRt() != null) {
                            DailyArticle rt = Info.getRt();
                            insertData(sortBean.type, rt);
                        }
                        if (RecommendFragment.this.hadAllData()) {
                            fillLoadData(recommdBeanList);
                        }
                    }

                    @Override
                    public void onListRecWonVideo(BaseEntity<WondefulVideo> Info, BaseRecommdBean sortBean) {
                        sortBean.hasRecommdData = true;
                        if (Info != null && Info.getRt() != null) {
                            WondefulVideo rt = Info.getRt();
                            insertData(sortBean.type, rt);
                        }
                        if (RecommendFragment.this.hadAllData()) {
                            fillLoadData(recommdBeanList);
                        }
                    }

                    @Override
                    public void onListRecActivity(BaseEntity<PublicActivityList> Info) {
                        if (Info != null && Info.getRt() != null) {
                            mPublicActivityList = Info.getRt();
                            mPresenter.requestBanner("0");
                        }

                    }

                    @Override
                    public void onGetCompanyLabList(BaseEntity<CompanyLabListInfo> knowUsInfo, BaseRecommdBean sortBean) {
                        sortBean.hasRecommdData = true;
                        // Company lab and company course sections stay only when the body has a
                        // non-empty records list; otherwise they are removed rather than left as
                        // placeholders.
                        if (knowUsInfo != null && knowUsInfo.getRt() != null
                                && !CollectionsUtil.isListEmpty(knowUsInfo.getRt().records)) {
                            CompanyLabListInfo rt = knowUsInfo.getRt();
                            insertData(sortBean.type, rt);
                        } else {
                            removeData(sortBean.type);
                        }
                        if (RecommendFragment.this.hadAllData()) {
                            fillLoadData(recommdBeanList);
                        }
                    }

                    @Override
                    public void onGetCompanyCourse(BaseEntity<CompanyCourseListInfo> knowUsInfo, BaseRecommdBean sortBean) {
                        sortBean.hasRecommdData = true;
                        if (knowUsInfo != null && knowUsInfo.getRt() != null
                                && !CollectionsUtil.isListEmpty(knowUsInfo.getRt().records)) {
                            CompanyCourseListInfo rt = knowUsInfo.getRt();
                            insertData(sortBean.type, rt);
                        } else {
                            removeData(sortBean.type);
                        }
                        if (RecommendFragment.this.hadAllData()) {
                            fillLoadData(recommdBeanList);
                        }
                    }

                    @Override
                    public void onGetSearchHua(BaseEntity<SearchHuaBean> knowUsInfo, BaseRecommdBean sortBean) {
                        sortBean.hasRecommdData = true;
                        // Three outcomes: SUCCESS with a body fills the section, a TOAST status
                        // shows the server message and removes it, and anything else removes it
                        // silently.
                        if (knowUsInfo != null && knowUsInfo.getRt() != null && "SUCCESS".equals(knowUsInfo.status)) {
                            SearchHuaBean rt = knowUsInfo.getRt();
                            insertData(sortBean.type, rt);
                        } else if (knowUsInfo != null && "TOAST".equals(knowUsInfo.status)) {
                            ToastUtils.show(getActivity(), knowUsInfo.getMessage(), Toast.LENGTH_SHORT);
                            removeData(sortBean.type);
                        } else {
                            removeData(sortBean.type);
                        }
                        if (RecommendFragment.this.hadAllData()) {
                            fillLoadData(recommdBeanList);
                        }
                    }
                });
            } else {
                discoveryPresenter.cancel();
            }

            // Fired at the start of every round, before the sections, and even when recommendSort
            // is null; its reply drives the header banner.
            discoveryPresenter.getListRecActivity();

            // Placeholders are built in sort order from entries flagged display only, each
            // starting unanswered. The list is a new object each round, so replies for old beans
            // cannot reach it through insertData or removeData, though they still match by type.
            if (recommendSort != null) {
                recommdBeanList = new ArrayList<>(recommendSort.size());
                for (DiscoverySort.SortBean bean : recommendSort) {
                    if (!bean.display) {
                        continue;
                    }
                    BaseRecommdBean bean1 = new BaseRecommdBean();
                    bean1.hasRecommdData = false;
                    bean1.type = bean.journalType;
                    bean1.typeName = bean.journalName;
                    bean1.typeDes = bean.journalDescribe;
                    bean1.displayType = bean.displayType;
                    recommdBeanList.add(bean1);
                }

                // Second pass: one request per placeholder, chosen by type. An iterator is used so
                // unknown types can be removed in the same pass.
                Iterator<BaseRecommdBean> iterator = recommdBeanList.iterator();
                while (iterator.hasNext()) {
                    BaseRecommdBean Bean = iterator.next();
                    switch (Bean.type) {
                        case DiscoveryUiUtil.TAB_CHEN_CHUN_HUA:
                            teacherChen_title = Bean.typeName;
                            discoveryPresenter.getCourseListOfType(3, Bean);
                            break;
                        case DiscoveryUiUtil.TAB_LEADER_GROWUP:
                            leaderGrowup_title = Bean.typeName;
                            // The 300 ms delay gives the activity-list request fired just above a
                            // head start, so mPublicActivityList is more likely to be set when
                            // this banner reply reads it. Nothing waits for it, so a slower
                            // activity-list reply leaves the section without activities.
                            mRecyclerView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mPresenter.requestBanner("6", Bean);
                                }
                            }, 300);

                            break;
                        case DiscoveryUiUtil.TAB_VOICE:
                            discoveryPresenter.getRecommdVoice(Bean);
                            break;
                        case DiscoveryUiUtil.TAB_GROUP_STUDY:
                            discoveryPresenter.getRecommdGroupStudy(Bean);
                            break;
                        case DiscoveryUiUtil.TAB_SELF_STUDY:
                            selfStudy_title = Bean.typeName;
                            discoveryPresenter.getCourseListOfType(1, Bean);
                            break;
                        case DiscoveryUiUtil.TAB_CHILD_EDUCATION:
                            childEducation_title = Bean.typeName;
                            discoveryPresenter.getCourseListOfType(2, Bean);
                            break;
                        case DiscoveryUiUtil.TAB_BOOK_CITY:
                            discoveryPresenter.getBookCity(Bean);
                            break;
                        // Types 13 and 15 are matched as bare numbers here and in onClickMore, so
                        // both places must change together.
                        case 13:
                            discoveryPresenter.getKnowUs(Bean);
                            break;
                        case 15:
                            discoveryPresenter.getDayilyWonderArticle(Bean);
                            break;
                        case DiscoveryUiUtil.EXCELLENT_VIDEO:
                            discoveryPresenter.getListRecWonVideo(Bean);
                            break;
                        case DiscoveryUiUtil.TAB_COMPANY_LAB:
                            discoveryPresenter.getCompanyLabList(Bean);
                            break;
                        case DiscoveryUiUtil.TAB_COMPANY_COURSE:
                            discoveryPresenter.getCompanyCourse(UserManager.getInstance().getUid(), Bean);
                            break;
                        case DiscoveryUiUtil.TAB_SEARCH_HUA:
                            discoveryPresenter.getSearchHua(Bean);
                            break;
                        case DiscoveryUiUtil.TAB_AD:
                            mPresenter.requestBanner("7", Bean);
                            break;
                        case DiscoveryUiUtil.TAB_COMPANY_COACH:
                            discoveryPresenter.knowledgeCoachHomeList(Bean);
                            break;
                        case SECTION_MENU:
                            // These four section types pass the placeholder as an opaque context
                            // object, which comes back as the second callback argument and is cast
                            // back. Unlike the shared callback, failure here removes the section.
                            discoveryPresenter.getMenu(UserManager.getInstance().getUid(), new OnResult2Listener<RecommendMenuBean>() {
                                @Override
                                public void onResult(BaseEntity<RecommendMenuBean> entity, Object o) {
                                    BaseRecommdBean bean = (BaseRecommdBean) o;
                                    bean.hasRecommdData = true;
                                    if (entity != null && entity.getRt() != null) {
                                        RecommendMenuBean rt = entity.getRt();
                                        insertData(bean.type, rt);
                                        // The completion check runs before the red-dot queries, so
                                        // the list may reach the adapter first and the red dots
                                        // are applied later to rows already on screen.
                                        RecommendFragment.this.tryFillLoadData();
                                        queryDiscoveryRedDot(rt);
                                    } else {
                                        removeData(bean.type);
                                        RecommendFragment.this.tryFillLoadData();
                                    }
                                }
                            }, Bean);
                            break;
                        case SECTION_SYMBIOTIC_STUDY:
                            discoveryPresenter.symbioticLearning(UserManager.getInstance().getUid(), new OnResult2Listener<RecommendSymbioticLearning>() {
                                @Override
                                public void onResult(BaseEntity<RecommendSymbioticLearning> entity, Object o) {
                                    BaseRecommdBean bean = (BaseRecommdBean) o;
                                    bean.hasRecommdData = true;
                                    if (entity != null && entity.getRt() != null) {
                                        RecommendSymbioticLearning rt = entity.getRt();
                                        insertData(bean.type, rt);
                                        RecommendFragment.this.tryFillLoadData();
                                    } else {
                                        removeData(bean.type);
                                        RecommendFragment.this.tryFillLoadData();
                                    }
                                }
                            }, Bean);
                            break;
                        case SECTION_TEACHER_HUA_TALK:
                            discoveryPresenter.getTeacherHuaTalk(UserManager.getInstance().getUid(), new OnResult2Listener<RecommendEntrepreneurTalk>() {
                                @Override
                                public void onResult(BaseEntity<RecommendEntrepreneurTalk> entity, Object o) {
                                    BaseRecommdBean bean = (BaseRecommdBean) o;
                                    bean.hasRecommdData = true;
                                    if (entity != null && entity.getRt() != null) {
                                        RecommendEntrepreneurTalk rt = entity.getRt();
                                        insertData(bean.type, rt);
                                        RecommendFragment.this.tryFillLoadData();
                                    } else {
                                        removeData(bean.type);
                                        RecommendFragment.this.tryFillLoadData();
                                    }
                                }
                            }, Bean);
                            break;
                        case SECTION_TEACHER_HUA_THEORY:
                            discoveryPresenter.getTeacherHuaTheory(UserManager.getInstance().getUid(), new OnResult2Listener<RecommendTheoryList>() {
                                @Override
                                public void onResult(BaseEntity<RecommendTheoryList> entity, Object o) {
                                    BaseRecommdBean bean = (BaseRecommdBean) o;
                                    bean.hasRecommdData = true;
                                    if (entity != null && entity.getRt() != null) {
                                        RecommendTheoryList rt = entity.getRt();
                                        insertData(bean.type, rt);
                                        RecommendFragment.this.tryFillLoadData();
                                    } else {
                                        removeData(bean.type);
                                        RecommendFragment.this.tryFillLoadData();
                                    }
                                }
                            }, Bean);
                            break;
                        case DiscoveryUiUtil.TAB_AD_VARIANT15:
                            mPresenter.requestBanner("15", Bean);
                            break;
                        case DiscoveryUiUtil.TAB_AD_VARIANT16:
                            mPresenter.requestBanner("16", Bean);
                            break;
                        // A type with no request would never be marked answered, so it is dropped
                        // here; otherwise hadAllData could never return true for this round.
                        default:
                            iterator.remove();
                            break;
                    }
                }
            }
        }
    }

    /**
     * One red-dot request per menu entry, so a menu with n entries makes n calls. The replies may
     * arrive in any order, and each one updates just the entry with its action type.
     */
    private void queryDiscoveryRedDot(RecommendMenuBean modeBean) {
        for (RecommendMenuBean.JingangItemBean bean : modeBean.jingang) {
            discoveryPresenter.queryDiscoveryRedDot(UserManager.getInstance().getUid(), bean.actionType, new OnResult2Listener<Map<String, Integer>>() {
                @Override
                public void onResult(BaseEntity<Map<String, Integer>> entity, Object actionType) {
                    if (entity != null && entity.getRt() != null) {
                        Map<String, Integer> data = entity.getRt();
                        // The second callback argument is taken as the action type: its text is
                        // parsed with Integer.valueOf.
                        Integer integer = data.get("lastId");
                        if (integer == null) {
                            tryNotifyAdapterMenuRedVisible(Integer.valueOf(actionType.toString()), false, integer);
                        } else if (integer != PreferenceHelper.getInt("sp_key_discovery_red" + actionType, -1)) {
                            tryNotifyAdapterMenuRedVisible(Integer.valueOf(actionType.toString()), true, integer);
                        } else {
                            tryNotifyAdapterMenuRedVisible(Integer.valueOf(actionType.toString()), false, integer);
                        }
                    }
                }
            });
        }
    }

    /**
     * Updates the model first, then the screen. It finds the first menu slot, and only if that
     * slot has already become a RecommendMenuBean does it change the matching entry. Views are
     * touched only when the visibility flag actually changed.
     */
    private void tryNotifyAdapterMenuRedVisible(int actionType, boolean visible, Integer lastId){
        boolean needNotify = false;
        Iterator<BaseRecommdBean> iterator = recommdBeanList.iterator();
        while (iterator.hasNext()){
            BaseRecommdBean next = iterator.next();
            if(next.type == SECTION_MENU) {
                if(next instanceof RecommendMenuBean) {
                    RecommendMenuBean menu = (RecommendMenuBean) next;
                    Iterator<RecommendMenuBean.JingangItemBean> iterator1 = menu.jingang.iterator();
                    while (iterator1.hasNext()){
                        RecommendMenuBean.JingangItemBean next1 = iterator1.next();
                        if(next1.actionType == actionType){
                            // A missing lastId is stored as -1, the same default used when reading
                            // the preference.
                            next1.lastId = lastId == null ? -1 : lastId;
                            if (next1.redVisible != visible) {
                                next1.redVisible = visible;
                                needNotify = true;
                            }
                            break;
                        }
                    }
                }
                // The search stops at the first menu slot whether or not it was updated, so a
                // second menu section would never be reached.
                break;
            }
        }
        if (needNotify) {
            // Only rows currently attached to the RecyclerView are walked; rows off screen are not
            // touched here and carry the state only through the redVisible field set above.
            int childCount = mRecyclerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = mRecyclerView.getChildAt(i);
                BaseViewHolder viewHolder = (BaseViewHolder) mRecyclerView.getChildViewHolder(view);
                if(SECTION_MENU == viewHolder.getItemViewType()) {
                    viewHolder.setVisible(R.id.point, visible);
                    mAdapter.notifyItemChanged(viewHolder.getLayoutPosition());
                }
            }
        }
    }

    /**
     * Shared completion check for the OnResult2Listener replies, matching the inline checks in the
     * shared callback.
     */
    private void tryFillLoadData() {
        if (RecommendFragment.this.hadAllData()) {
            fillLoadData(recommdBeanList);
        }
    }

    /**
     * Removes only the first slot with this type; a type not in the list is a no-op.
     */
    private void removeData(int type) {
        Iterator<BaseRecommdBean> iterator = recommdBeanList.iterator();
        while (iterator.hasNext()) {
            if (type == iterator.next().type) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * Returns false at the first unanswered slot, logging its type. An empty list returns true at
     * once, so a round whose sections were all removed still completes and hands an empty list to
     * fillLoadData.
     */
    private boolean hadAllData() {
        for (BaseRecommdBean bean : recommdBeanList) {
            if (!bean.hasRecommdData) {
                LogCatUtil.DLog("RecommendFragment", "" + bean.type);
                return false;
            }
        }
        // Side effect on every true result: the progress indicator owned by a DiscoveryFragment
        // parent is dismissed, and nothing happens under any other parent.
        Fragment parentFragment = getParentFragment();
        if(parentFragment instanceof DiscoveryFragment){
            ((DiscoveryFragment) parentFragment).dismissPd();
        }
        return true;
    }

    /**
     * Replaces the first slot of this type and keeps its index, so section order from the sort
     * list is preserved. The placeholder is passed to copyBaseOf on the new bean before the swap,
     * and hadAllData later reads whatever bean now occupies the slot.
     */
    private void insertData(int type, BaseRecommdBean newRecommdBean) {
        for (int i = 0; i < recommdBeanList.size(); i++) {
            BaseRecommdBean bean = recommdBeanList.get(i);
            if (bean.type == type) {
                newRecommdBean.copyBaseOf(bean);
                recommdBeanList.set(i, newRecommdBean);
                break;
            }
        }
    }

    /**
     * Maps a section type to its "more" target: some types open activities with a title captured
     * earlier, some post a TabChangeEvent, and the rest fall through to nothing.
     */
    private void onClickMore(int type) {
        switch (type) {
            case DiscoveryUiUtil.TAB_LEADER_GROWUP:
                AManager.getInstance().startLeaderGrowupActivity(getActivity(), leaderGrowup_title, "1");
                break;
            case DiscoveryUiUtil.TAB_SELF_STUDY:
                AManager.getInstance().startCourseFlagListActivity(getActivity(), selfStudy_title);
                break;
            case DiscoveryUiUtil.TAB_CHILD_EDUCATION:
                AManager.getInstance().startCourseListActivity(getActivity(), "2", "", childEducation_title);
                break;
            case DiscoveryUiUtil.TAB_CHEN_CHUN_HUA:
                AManager.getInstance().startTeacherChenActivity(getActivity(), teacherChen_title);
                break;
            case 13:
                Intent intent = new Intent(getActivity(), AboutActivity.class);
                startActivity(intent);
                break;
            case DiscoveryUiUtil.TAB_GROUP_STUDY:
                intent = new Intent(getActivity(), OnlineServiceActivity.class);
                startActivity(intent);
                break;
            case DiscoveryUiUtil.TAB_COMPANY_COACH:
                EventBus.getDefault().post(new TabChangeEvent(21));
                break;
            case DiscoveryUiUtil.TAB_VOICE:
                AManager.getInstance().startSoundListActivity(getActivity());
                break;
            case 15:
                EventBus.getDefault().post(new TabChangeEvent(3));
                break;
            case DiscoveryUiUtil.EXCELLENT_VIDEO:
                intent = new Intent(getActivity(), WondefulVideoListActivity.class);
                // These three list screens get their title from the current section list rather
                // than a stored field, so they receive an empty string if the section has since
                // been removed.
                intent.putExtra("title", getSectionTitle(DiscoveryUiUtil.EXCELLENT_VIDEO));
                startActivity(intent);
                break;
            case DiscoveryUiUtil.TAB_COMPANY_LAB:
                intent = new Intent(getActivity(), RecommendCompanyLabListActivity.class);
                intent.putExtra("title", getSectionTitle(DiscoveryUiUtil.TAB_COMPANY_LAB));
                startActivity(intent);
                break;
            case DiscoveryUiUtil.TAB_COMPANY_COURSE:
                intent = new Intent(getActivity(), RecommendCompanyCourseListActivity.class);
                intent.putExtra("title", getSectionTitle(DiscoveryUiUtil.TAB_COMPANY_COURSE));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * The parameter is any section type: the method returns the typeName of the first slot with
     * that type, or an empty string when none matches.
     */
    private String getSectionTitle(int tabCompanyLab) {
        for (int i = 0; i < recommdBeanList.size(); i++) {
            BaseRecommdBean bean = recommdBeanList.get(i);
            if (tabCompanyLab == bean.type) {
                return bean.typeName;
            }
        }
        return "";
    }

    public void selectRecommend() {}
}
