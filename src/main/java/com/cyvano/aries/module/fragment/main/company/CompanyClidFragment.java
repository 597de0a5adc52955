/*
 * Builds a company home tab: a list fragment with a pinned title bar, a header of banners, news,
 * timetable, live and entry buttons, and rows for course categories. refreshData reads the company
 * id and user id from UserManager, then starts separate presenter requests, and each callback
 * updates only its own header view. Category rows are gathered in companyBeans, each category is
 * fetched on its own, and the adapter is filled once every category has answered. The red dots
 * compare ids from the server with ids saved in PreferenceHelper or SharedPrefsHelper, so
 * responses and taps share state through those stores.
 */
package com.cyvano.aries.module.fragment.main.company;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.chat.model.SucessBean;
import com.aries.common.base.ui.CommBaseListFragment;
import com.aries.common.bean.BannerBean;
import com.aries.common.bean.DiscoverySort;
import com.aries.common.bean.Timetable;
import com.aries.common.bean.TimetablesInfo2;
import com.aries.common.bean.live.LiveBean;
import com.aries.common.bean.meetcircle.BaseCompanyBean;
import com.aries.common.config.IPHost;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.DensityUtil;
import com.aries.common.util.ViewUtils;
import com.aries.common.widget.CommonBannerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cyvano.aries.R;
import com.cyvano.aries.module.activity.activity.LearningCommunityActivity;
import com.cyvano.aries.module.fragment.main.company.adapter.CompanyClidAdapter;
import com.cyvano.aries.module.fragment.main.company.adapter.CompanyCourseAdapter;
import com.cyvano.aries.module.fragment.main.company.adapter.CompanyLiveAdapter;
import com.cyvano.aries.module.fragment.main.company.api.CompanyForumApi;
import com.cyvano.aries.module.fragment.main.company.bean.B2Course;
import com.cyvano.aries.module.fragment.main.company.bean.CompanyLiveListInfo;
import com.cyvano.aries.module.fragment.main.company.bean.CompanySaasInfo;
import com.cyvano.aries.module.fragment.main.company.bean.EpCourse;
import com.cyvano.aries.module.fragment.main.company.bean.NewsBean;
import com.cyvano.aries.module.fragment.main.company.forum.ForumActivity;
import com.cyvano.aries.module.fragment.main.newdiscovery.CommonBannerListener;
import com.cyvano.aries.module.live.util.LiveUtil;
import com.cyvano.aries.module.study.util.BannerClickUtils;
import com.cyvano.aries.utils.ClickUtil;
import com.cyvano.aries.utils.SharedPrefsHelper;
import com.cyvano.aries.view.decoration.ColorDividerItemDecoration;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;
import tv.danmaku.ijk.media.example.util.DisplayUtil;

/**
 * The adapter rows are BaseCompanyBean items, and clicks registered with this fragment as the
 * listener arrive in onClick.
 */
public class CompanyClidFragment extends CommBaseListFragment<BaseCompanyBean, CompanyClidAdapter> implements View.OnClickListener {
    /**
     * Shows the rotating news titles and is rebuilt from scratch by perfromNews on every news
     * response.
     */
    private ViewFlipper flipper;
    private CompanyPresenter mPresenter;
    /**
     * Set in refreshData from UserManager and passed to every request and to the screens the
     * header buttons open, so it is null until the first refresh.
     */
    private String mSaasCompanyId;
    private String mUid;
    private LinearLayout layoutNews;
    private ImageView iv_top;
    private CommonBannerView<BannerBean.Banner> bannerView;
    private CommonBannerListener mBannerListener;
    /**
     * Created lazily in refreshData, used by every data request and destroyed in onDestroyView.
     */
    private CompanyPresenter companyPresenter;
    private RecyclerView rv_course;
    private RecyclerView rv_live;
    private ImageView iv_head;
    private TextView tv_company_name;
    /**
     * Red dot on the timetable entry, shown when getLatestPlan reports a plan id other than the
     * saved "timetableId".
     */
    private View point_schedule;
    /**
     * Red dot for live streams, driven the same way by the saved "LiveTaskId".
     */
    private View point_live;
    private ImageView mImgFriends;
    /**
     * Category sections in display order; refreshData replaces this list whenever the category
     * response is non-empty, and callbacks then swap placeholders for loaded data or drop them.
     */
    private List<BaseCompanyBean> companyBeans;
    private ImageView mImgRedNew;
    /**
     * Newest community dynamic id from the server; it is set only when it differs from the saved
     * id, and it is saved when the learning circle entry is tapped.
     */
    private String newsId;
    private View headerView;

    public static CompanyClidFragment newInstance() {
        return new CompanyClidFragment();
    }

    @Override
    protected CompanyClidAdapter createAdapter() {
        return new CompanyClidAdapter(getActivity());
    }

    @Override
    protected ListConfig configListFragment() {
        // Empty and error states are drawn inside the adapter and no progress dialog is shown, so
        // together with setHeaderAndEmpty the header stays visible while the list has no rows.
        return new ListConfig.Builder().setShowEmptyErrorInAdapter(true).setShowProgressDialog(false).create();
    }

    @Override
    public void initView() {
        if (mPresenter == null) {
            mPresenter = new CompanyPresenter();
        }
        // The refresh layout is moved down by 50dp, the same height as the title bar added below,
        // so the bar does not cover the list; the cast requires the parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRefreshLayout.getLayoutParams();
        layoutParams.setMargins(0, DisplayUtil.dip2px(getActivity(), 50), 0, 0);
        mRefreshLayout.setLayoutParams(layoutParams);
        // Blocking descendant focus keeps the nested RecyclerViews in the header from taking focus
        // and scrolling the outer list when their data arrives.
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mRecyclerView.addItemDecoration(new ColorDividerItemDecoration(getActivity().getResources().getColor(R.color.color_divider), getActivity().getResources().getDimensionPixelSize(R.dimen.divider_height2), ColorDividerItemDecoration.VERTICAL));
        mContentView.setBackgroundColor(Color.parseColor("#F1F1F1"));
        // Inflated without a parent because the adapter attaches it as a header.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_company_fragment, null);
        LayoutInflater.from(getActivity()).inflate(R.layout.header_company_title, null);
        // The title bar holds the company logo, name and friends icon, and it is added straight to
        // the content view so it does not scroll.
        View headerView3 = LayoutInflater.from(getActivity()).inflate(R.layout.header_company_title_new, null);
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_company_view, null);
        iv_top = headerView.findViewById(R.id.iv_top);
        bannerView = headerView.findViewById(R.id.banner_view);
        flipper = headerView.findViewById(R.id.flipper);
        layoutNews = headerView.findViewById(R.id.layout_news);
        mImgRedNew = headerView.findViewById(R.id.img_red_new);
        mImgFriends = headerView3.findViewById(R.id.img_friends);
        mImgFriends.setOnClickListener(this);
        layoutNews.setOnClickListener(this);
        rv_course = headerView.findViewById(R.id.rv_course);
        rv_live = headerView.findViewById(R.id.rv_live);
        point_schedule = headerView.findViewById(R.id.point_schedule);
        point_live = headerView.findViewById(R.id.point_live);
        iv_head = headerView3.findViewById(com.lantalio.audio.R.id.iv_head);
        tv_company_name = headerView3.findViewById(R.id.textView11);
        // The name is read once here, while the logo is reloaded on every refresh.
        tv_company_name.setText(UserManager.getInstance().getSaasCompanyName());
        // 标题栏固定在列表上方
        ((ViewGroup) mContentView).addView(headerView3, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(getActivity(), 50)));
        mAdapter.addHeaderView(headerView);
        mAdapter.addFooterView(footerView);
        // Without this flag the header would be hidden whenever the adapter shows its empty view.
        mAdapter.setHeaderAndEmpty(true);
        headerView.findViewById(R.id.layout_forum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForumActivity.startAction2(getActivity(), mSaasCompanyId);
            }
        });
        headerView.findViewById(R.id.layout_schedule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the entry clears the dot at once; the saved plan id was already updated
                // when the dot was shown.
                point_schedule.setVisibility(View.GONE);
                AManager.getInstance().startCompanyTimetablesActivity(getActivity(), mSaasCompanyId);
            }
        });
        headerView.findViewById(R.id.layout_data).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AManager.getInstance().startCompanyRankActivity(getActivity(), mSaasCompanyId);
            }
        });
        headerView.findViewById(R.id.layout_frends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LearningCommunityActivity.class);
                intent.putExtra("name", "学习圈");
                startActivity(intent);
                // Saving the id makes the next requestNewCommunityData find the saved id equal to
                // the server id and keep the dot hidden; when newsId is null only the view is
                // hidden.
                if (newsId != null) {
                    SharedPrefsHelper.put("COMMUNITY_NEWS_DYNAMIC_RED_ID", "" + newsId);
                }
                mImgRedNew.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Opens the list for one category, sending the business type as an int and the map key as a
     * string under "type".
     */
    private void onClickMore(int typeForMapKey, String typeName, int type) {
        Intent intent = new Intent(getActivity(), CompanyCourseListActivity2.class);
        intent.putExtra("businessType", type);
        intent.putExtra("type", typeForMapKey + "");
        intent.putExtra("title", typeName);
        startActivity(intent);
    }

    @Override
    public void initListener() {
        super.initListener();
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is used as an index into companyBeans, the list last handed to
                // fillLoadData, so the two must stay in the same order.
                if (view.getId() == R.id.id_recommd_more) {
                    onClickMore(companyBeans.get(position).typeForMapKey, companyBeans.get(position).typeName, companyBeans.get(position).type);
                }
            }
        });
        // Load more is turned off and loadMoreData is empty, so all category rows arrive in a
        // single pass.
        mAdapter.setOnLoadMoreListener(null);
    }

    @Override
    protected void loadMoreData() {

    }

    @Override
    public void setChildViewUserVisibleHint() {
        // Checks the community red dot again each time the base class calls this visibility hook.
        requestNewCommunityData();
    }

    @Override
    public void refreshData() {
        super.refreshData();
        if (companyPresenter == null) {
            companyPresenter = new CompanyPresenter();
        }
        int def = R.mipmap.iv_company_placeholder;
        // The logo URL comes from preferences, and the placeholder is used when it is missing.
        ViewUtils.intoImageDefault(PreferenceHelper.getString("USER_INFO_COMPANY_SAAS_LOGO", ""), iv_head, def);
        // Concatenating with "" turns the company id into the string form every request expects.
        mSaasCompanyId = UserManager.getInstance().getSaasCompanyId() + "";
        mUid = UserManager.getInstance().getUid();
        requestNewCommunityData();
        companyPresenter.companyinfo(mSaasCompanyId, mUid, new OnResultListener<CompanySaasInfo>() {
            @Override
            public void onResult(BaseEntity<CompanySaasInfo> entity) {
                if (entity != null && entity.getRt() != null) {
                    if ("SUCCESS".equals(entity.status)) {
                        CompanySaasInfo rt = entity.getRt();
                    }
                }
            }
        });
        // 轮播图
        companyPresenter.listBannerData(mSaasCompanyId, new OnResultListener<BannerBean>() {
            @Override
            public void onResult(BaseEntity<BannerBean> entity) {
                if (entity != null && entity.getRt() != null) {
                    if ("SUCCESS".equals(entity.status)) {
                        BannerBean rt = entity.getRt();
                        // A new listener is built for each banner response; a click is counted
                        // only when BannerClickUtils reports that it opened a screen.
                        mBannerListener = new CommonBannerListener() {
                            @Override
                            public void onBannerClick(int position, BannerBean.Banner banner) {
                                if (BannerClickUtils.startBannerActivity(getActivity(), banner)) {
                                    companyPresenter.addBannerClickNumber(banner.bannerId, mUid, null);
                                }
                            }

                            @Override
                            public void onDisplayImage(ImageView imageView, BannerBean.Banner banner) {
                                super.onDisplayImage(imageView, banner);
                                // The cast assumes the banner view creates RoundedImageView items,
                                // which are given 10dp corners.
                                RoundedImageView roundedImageView = (RoundedImageView) imageView;
                                roundedImageView.setCornerRadius(DensityUtil.dip2px(10));
                            }
                        };
                        bannerView.setData(rt.bannerList, mBannerListener);
                        bannerView.initBannerHeight(2.5f);
                    }
                }
            }
        });
        // 分类栏目
        companyPresenter.bannerSortForChild(mSaasCompanyId, new OnResultListener<DiscoverySort.Sort>() {
            @Override
            public void onResult(BaseEntity<DiscoverySort.Sort> entity) {
                if (entity != null && entity.getRt() != null) {
                    if ("SUCCESS".equals(entity.status)) {
                        DiscoverySort.Sort rt = entity.getRt();
                        List<DiscoverySort.SortBean> bannerSort = rt.bannerSort;
                        // Only a non-empty category list resets companyBeans and starts the
                        // per-category requests; an empty or failed response leaves the earlier
                        // sections in place.
                        if (!CollectionsUtil.isListEmpty(bannerSort)) {
                            companyBeans = new ArrayList<>(bannerSort.size());
                            splitLoadCompanyData(bannerSort);
                        }
                    }
                }
            }
        });


        // 公司新闻 + 轮播栏
        companyPresenter.getCompanyNews(mSaasCompanyId, new OnResultListener<NewsBean>() {
            @Override
            public void onResult(BaseEntity<NewsBean> entity) {
                if (entity != null && entity.getRt() != null) {
                    if ("SUCCESS".equals(entity.status)) {
                        List<NewsBean.NewsItemBean> records = entity.getRt().records;
                        // The news strip is shown only when records exist; a failed response
                        // leaves its visibility unchanged.
                        if (!CollectionsUtil.isListEmpty(records)) {
                            perfromNews(records);
                            layoutNews.setVisibility(View.VISIBLE);
                        } else {
                            layoutNews.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        // 课程表
        companyPresenter.getOfflinePlanForChild(mSaasCompanyId, new OnResultListener<TimetablesInfo2>() {
            @Override
            public void onResult(BaseEntity<TimetablesInfo2> entity) {

                // The timetable block is hidden unless the entity, its payload and a "SUCCESS"
                // status are all present and the list is non-empty.
                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    TimetablesInfo2 rt = entity.getRt();
                    if (!CollectionsUtil.isListEmpty(rt.getTimetables())) {
                        List<Timetable> timetables = rt.getTimetables();
                        // Every refresh installs a new layout manager and adapter, so earlier
                        // timetable rows and click listeners are discarded.
                        rv_course.setLayoutManager(new LinearLayoutManager(getActivity()));
                        rv_course.setFocusable(false);
                        CompanyCourseAdapter courseAdapter = new CompanyCourseAdapter(timetables);
                        // Despite its name, this view is added as the header row of the timetable
                        // list; the parent is given only for layout params and it is not attached.
                        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_company_schedule, (ViewGroup) getView(), false);
                        courseAdapter.addHeaderView(footerView);
                        rv_course.setAdapter(courseAdapter);
                        rv_course.setVisibility(View.VISIBLE);
                        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The saved int is compared as a string with the row's id, for
                                // example a saved 42 gives "42" and clears the dot only when the
                                // tapped row's id is "42"; a missing preference gives "-1".
                                String timetableId = "" + PreferenceHelper.getInt("timetableId", -1);
                                if (timetableId.equals(courseAdapter.getData().get(position).getTimetableId())) {
                                    point_schedule.setVisibility(View.GONE);
                                }

                                // Every row opens the same timetable screen for the company,
                                // whichever row was tapped.
                                AManager.getInstance().startCompanyTimetablesActivity(getActivity(), mSaasCompanyId);
                            }
                        });
                    } else {
                        rv_course.setVisibility(View.GONE);
                    }
                } else {
                    rv_course.setVisibility(View.GONE);
                }
            }
        });

        // 公司直播
        companyPresenter.getLiveListByCompanyId(mSaasCompanyId, true, new OnResultListener<CompanyLiveListInfo>() {
            @Override
            public void onResult(BaseEntity<CompanyLiveListInfo> entity) {
                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    CompanyLiveListInfo rt = entity.getRt();
                    if (!CollectionsUtil.isListEmpty(rt.list)) {
                        List<LiveBean> list = rt.list;
                        rv_live.setLayoutManager(new LinearLayoutManager(getActivity()));
                        rv_live.setFocusable(false);
                        CompanyLiveAdapter liveAdapter = new CompanyLiveAdapter(list);
                        // As for the timetable, the inflated view becomes the title row above the
                        // live list.
                        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_company_live, (ViewGroup) getView(), false);
                        liveAdapter.addHeaderView(footerView);
                        rv_live.setAdapter(liveAdapter);
                        rv_live.setVisibility(View.VISIBLE);
                        liveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Taps that ClickUtil.isNormalClick rejects are ignored, so fast
                                // repeated taps do not open the live screen twice.
                                if (ClickUtil.isNormalClick()) {
                                    LiveBean item = liveAdapter.getItem(position);
                                    // The dot is cleared only when the tapped stream's id matches
                                    // the newest live id saved by getNewestLiveTaskIdForCompany,
                                    // with "-1" when nothing was saved.
                                    String id2 = "" + PreferenceHelper.getInt("LiveTaskId", -1);
                                    if (item != null) {
                                        if (item.id.equals(id2)) {
                                            point_live.setVisibility(View.GONE);
                                        }
                                        // status 为 2 时允许回放
                                        LiveUtil.getInstance().startLiveActivty(view.getContext(), item.id, item.status == 2);
                                    }
                                }
                            }
                        });
                    } else {
                        rv_live.setVisibility(View.GONE);
                    }
                } else {
                    rv_live.setVisibility(View.GONE);
                }
            }
        });

        // The dot is shown when the server's latest plan id differs from the saved one, and the
        // new id is saved straight away: a first run with nothing saved (-1) and a server id of 42
        // shows the dot and stores 42, and the next refresh that returns 42 leaves the dot as it
        // was.
        companyPresenter.getLatestPlan(mSaasCompanyId, new OnResultListener<Map<String, Integer>>() {
            @Override
            public void onResult(BaseEntity<Map<String, Integer>> entity) {
                if (entity != null && entity.getRt() != null) {
                    if ("SUCCESS".equals(entity.status)) {
                        if (entity.getRt().containsKey("lastId")) {
                            Integer integer = entity.getRt().get("lastId");
                            int savedPlanId = PreferenceHelper.getInt("timetableId", -1);
                            // The Integer from the map is unboxed, so the ints are compared by
                            // value.
                            if (savedPlanId != integer) {
                                point_schedule.setVisibility(View.VISIBLE);
                            }
                            PreferenceHelper.setInt("timetableId", integer);
                        } else {
                            // A response without "lastId" means no plan exists, so the dot is
                            // hidden.
                            point_schedule.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        companyPresenter.getNewestLiveTaskIdForCompany(mSaasCompanyId, new OnResultListener<Map<String, Integer>>() {
            @Override
            public void onResult(BaseEntity<Map<String, Integer>> entity) {
                // The refresh spinner stops when this request answers, even if other requests
                // started by the same refresh are still pending.
                mRefreshLayout.setRefreshing(false);
                if (entity != null && entity.getRt() != null) {
                    if ("SUCCESS".equals(entity.status)) {
                        if (entity.getRt().containsKey("lastId")) {
                            Integer integer = entity.getRt().get("lastId");
                            int savedLiveId = PreferenceHelper.getInt("LiveTaskId", -1);
                            // Same rule as the timetable dot: a different id shows the dot and is
                            // saved at once, so it counts as new only until the next change.
                            if (savedLiveId != integer) {
                                point_live.setVisibility(View.VISIBLE);
                            }
                            PreferenceHelper.setInt("LiveTaskId", integer);
                        } else {
                            point_live.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });


    }

    /**
     * For each visible category it adds a placeholder with hasRecommdData false to companyBeans,
     * then calls the course request chosen by businessType: 2 uses getEpCourseList, 1 uses
     * get2CCourseList, and 0 or 6 use get2BCourseList2.
     */
    private void splitLoadCompanyData(List<DiscoverySort.SortBean> bannerSort) {

        for (DiscoverySort.SortBean bean : bannerSort) {
            // Categories that are not displayed, or that have isShow 0, get neither a placeholder
            // nor a request.
            if (bean.display == false || bean.isShow == 0) {
                continue;
            }
            BaseCompanyBean companyBean = new BaseCompanyBean();
            companyBean.hasRecommdData = false;
            companyBean.type = bean.businessType;
            companyBean.typeName = bean.journalName;
            companyBean.typeDes = bean.journalDesc;
            companyBean.typeForMapKey = bean.journalType;
            companyBeans.add(companyBean);
            switch (bean.businessType) {
                case 2:
                    companyPresenter.getEpCourseList(companyBean, bean.journalType + "", mUid, new CompanyCallBack<EpCourse>() {
                        @Override
                        public void onResult(BaseEntity<EpCourse> entity, BaseCompanyBean Bean) {
                            // The placeholder is marked as answered before the data check, so a
                            // category that gets removed cannot block hadAllData.
                            Bean.hasRecommdData = true;
                            //检测后台接口返回数据是否为空的
                            if (entity != null && entity.getRt() != null && entity.getRt().map != null && entity.getRt().map.get(Bean.typeForMapKey + "") != null && entity.getRt().map.get(Bean.typeForMapKey + "").size() != 0) {
                                // The response object replaces the placeholder in place, keeping
                                // the category's position in the list.
                                insertData(Bean.type, Bean.typeForMapKey, entity.getRt());
                            } else {//移除无数据的栏目
                                // Categories with no data are removed from companyBeans, so no
                                // empty section is shown.
                                companyBeans.remove(Bean);
                            }
                            // Every callback runs this check, so whichever category answers last
                            // fills the adapter: with three categories, the list is filled only
                            // after the third response, in any order.
                            if (hadAllData()) {
                                fillLoadData(companyBeans);
                            }
                        }

                        // This overload is empty; these requests report through the BaseEntity
                        // overload above.
                        @Override
                        public void onResult(EpCourse entity, BaseCompanyBean Bean) {

                        }
                    });
                    break;
                case 1:
                    companyPresenter.get2CCourseList(companyBean, bean.journalType + "", mUid, new CompanyCallBack<EpCourse>() {
                        @Override
                        public void onResult(BaseEntity<EpCourse> entity, BaseCompanyBean Bean) {
                            Bean.hasRecommdData = true;
                            //检测后台接口返回数据是否为空
                            if (entity != null && entity.getRt() != null && entity.getRt().map != null && entity.getRt().map.get(Bean.typeForMapKey + "") != null && entity.getRt().map.get(Bean.typeForMapKey + "").size() != 0) {
                                insertData(Bean.type, Bean.typeForMapKey, entity.getRt());
                            } else {
                                companyBeans.remove(Bean);
                            }
                            if (hadAllData()) {
                                fillLoadData(companyBeans);
                            }
                        }

                        @Override
                        public void onResult(EpCourse entity, BaseCompanyBean Bean) {

                        }
                    });
                    break;
                // Business types 6 and 0 share the same request and handling.
                case 6:
                case 0:
                    companyPresenter.get2BCourseList2(companyBean, bean.journalType + "", mUid, new CompanyCallBack<B2Course>() {
                        @Override
                        public void onResult(BaseEntity<B2Course> entity, BaseCompanyBean Bean) {
                            Bean.hasRecommdData = true;
                            //检测后台接口返回数据是否为空
                            if (entity != null && entity.getRt() != null && entity.getRt().map != null && entity.getRt().map.get(Bean.typeForMapKey + "") != null && entity.getRt().map.get(Bean.typeForMapKey + "").size() != 0) {
                                insertData(Bean.type, Bean.typeForMapKey, entity.getRt());
                            } else {
                                companyBeans.remove(Bean);
                            }
                            if (hadAllData()) {
                                fillLoadData(companyBeans);
                            }
                        }

                        @Override
                        public void onResult(B2Course entity, BaseCompanyBean Bean) {

                        }
                    });
                    break;
            }
        }
    }

    /**
     * Adds one flipper item per news title after removing the old ones; one title stops flipping
     * and two or more start it. Both calls are posted so they run after the current message on the
     * UI thread.
     */
    public void perfromNews(List<NewsBean.NewsItemBean> list) {
        flipper.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View view = View.inflate(getActivity(), R.layout.flipper_item, null);
            TextView tv_desc = view.findViewById(R.id.tv_desc);
            tv_desc.setText(list.get(i).title);
            flipper.addView(view);
        }
        if (list.size() == 1) {
            flipper.post(new Runnable() {
                @Override
                public void run() {
                    flipper.stopFlipping();
                }
            });
        } else {
            flipper.post(new Runnable() {
                @Override
                public void run() {
                    flipper.startFlipping();
                }
            });
        }

    }

    /**
     * Finds the first entry with the same type and map key, hands that placeholder to
     * rt.copyBaseOf, and stores rt at its index; if two entries match, only the first is replaced,
     * and if none match the list stays unchanged.
     */
    private void insertData(int type, int typeForMapKey, BaseCompanyBean rt) {
        for (int i = 0; i < companyBeans.size(); i++) {
            BaseCompanyBean base = companyBeans.get(i);
            if (base.type == type && base.typeForMapKey == typeForMapKey) {
                rt.copyBaseOf(base);
                companyBeans.set(i, rt);
                break;
            }
        }
    }

    /**
     * Returns true once every entry has an answer, and logs the name of the first category still
     * waiting; an empty list gives true.
     */
    private boolean hadAllData() {
        for (BaseCompanyBean bean : companyBeans) {
            if (!bean.hasRecommdData) {
                Log.d("RecommendFragment", bean.typeName);
                return false;
            }
        }
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (bannerView != null) {
            bannerView.toogleAnim(isVisibleToUser);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerView != null) {
            bannerView.toogleAnim(false);
        }
    }

    @Override
    public void onResume() {
        // On resume, auto-scroll restarts only if the tab is the visible one, matching
        // setUserVisibleHint.
        super.onResume();
        if (bannerView != null) {
            if (getUserVisibleHint()) {
                bannerView.toogleAnim(true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (companyPresenter != null) {
            // Ends the presenter's work together with the view, since its callbacks write into
            // header views.
            companyPresenter.destroy();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the news strip is handled here; other views that use this listener do nothing.
        if (v.getId() == R.id.layout_news) {
            startActivity(new Intent(getActivity(), NewsListActivity.class));
        }
    }

    /**
     * 从接口获取最新的动态id
     */
    public void requestNewCommunityData() {
        // Calls getNewDynamicIdForCompany for the current user and compares the returned id with
        // the one saved under COMMUNITY_NEWS_DYNAMIC_RED_ID to decide the learning circle red dot.
        AbleClient.execute(AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE)
                        .create(CompanyForumApi.class).getNewDynamicIdForCompany(mUid)
                , new PureJsonSubscriber<BaseEntity<SucessBean>>() {
                    @Override
                    public void onSuccess(BaseEntity<SucessBean> data) {
                        // A missing payload or empty id is passed to onError, which does nothing,
                        // so the dot keeps its current state.
                        if (data.getRt() == null || TextUtils.isEmpty(data.getRt().newId)) {
                            onError(data != null ? data.msg : "null");
                            return;
                        }
                        try {
                            // Reads the saved id before any reset, so the comparison below always
                            // uses the stored value, or "" when nothing is stored.
                            String s = SharedPrefsHelper.get("COMMUNITY_NEWS_DYNAMIC_RED_ID", "");
                            // getNewId returns "" for an empty or "null" value, and then the
                            // preference is cleared; a missing key makes getNewId return "0", so
                            // no reset happens in that case.
                            if (TextUtils.isEmpty(getNewId())) {
                                SharedPrefsHelper.put("COMMUNITY_NEWS_DYNAMIC_RED_ID", "");
                            }
                            // A differing id shows the dot and is kept in newsId: saved "17" and
                            // server "18" show the dot, tapping the entry saves "18", and the next
                            // response of "18" hides it.
                            if (!s.equals(data.getRt().newId)) {
                                newsId = data.getRt().newId;
                                mImgRedNew.setVisibility(View.VISIBLE);
                            } else {
                                mImgRedNew.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            // Any error in this block is only printed, and the dot keeps its
                            // previous state.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String emsg) {

                    }
                });
    }

    /**
     * 读取本地保存的动态id，做为红点判断的依据
     */
    public String getNewId() {
        // Returns the saved id with "0" as the default when the key is missing, and returns ""
        // when the stored value is empty or the literal string "null".
        String str = SharedPrefsHelper.get("COMMUNITY_NEWS_DYNAMIC_RED_ID", "0");
        if (!TextUtils.isEmpty(str) && !str.equals("null")) {
            return str;
        }
        return "";
    }


}
