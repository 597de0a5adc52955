/*
 * Builds a scrolling screen from several independent presenter requests: learner statistics, a bar
 * chart of recent study counts, three horizontal video rows, and a paged company list filtered by
 * tags. refreshData resets paging and sends every request at once. Each callback checks for a
 * SUCCESS status and a non-null body before touching its views, so a failed call leaves that part
 * as it was. The company list is the only paged part. loadMaindata sends the chosen tags as JSON
 * with pageIndex, and both the scroll listener and the filter popup call it again, while
 * canLoadMore keeps a second page request from starting while one is still out. The app bar offset
 * turns interception on or off for the refresh layout handed in through setNestedSwipeRefresh.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.base.BaseFragment;
import com.aries.common.bean.ChildBannerSortData;
import com.aries.common.bean.ComponyFilterTagListData;
import com.aries.common.bean.DiscoveryShareDailyParams;
import com.aries.common.bean.RecentStudyPeopleNumData;
import com.aries.common.bean.StudentsStatisticData;
import com.aries.common.bean.recommd.RecommendVideoList;
import com.aries.common.decoration.SpacesItemDecoration;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.DateUtils;
import com.aries.common.util.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.AssembleFragmentActivity;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.cyvano.aries.module.fragment.main.discovery.bean.CompanyLabBean;
import com.cyvano.aries.module.fragment.main.discovery.bean.ComponyListBean;
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.RecommdStudentsListAdapter;
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.StuComponyTagAdapter;
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.SymbiosisVideoAdapter;
import com.cyvano.aries.module.fragment.main.newdiscovery.api.MainDiscoveryPresenter;
import com.cyvano.aries.module.fragment.main.newdiscovery.widget.FilterComponyPopup;
import com.cyvano.aries.module.fragment.main.newdiscovery.widget.barchart.ColumnarItem;
import com.cyvano.aries.module.fragment.main.newdiscovery.widget.barchart.VerticalColumnarGraphView;
import com.cyvano.aries.view.VpSwipeRefreshLayout;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.net.netr.GsonFactory;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Views are looked up in initView and listeners attached in initListener, so initView must run
 * first. The data fields below are shared between the request callbacks and the click and scroll
 * handlers.
 */
public class StudentsCopyFragment extends BaseFragment {
    private AppBarLayout appBarLayout;
    private View rl_students, rl_compony;
    private TextView tvLookMoreShow, tvMoreBossShare, tvMoreHrSpeak;
    /**
     * User id read from preferences in initView and sent with every request; it defaults to an
     * empty string when none is stored.
     */
    private String uid;
    private RecyclerView rvStudyShow, rvBossShare, rvHrSpeak, rvTags, rvCompony;
    private RecommdStudentsListAdapter mListAdapter;
    private SymbiosisVideoAdapter bossShareAdapter, hrSpeakAdapter, studentsShowAdapter;
    private StuComponyTagAdapter componyTagAdapter;
    private FilterComponyPopup mPopup;
    private TextView tv_count_person_num, tv_count_compony_num, tvFilter;
    /**
     * Pages opened by the two statistic panels; they stay null until the statistics request
     * succeeds and are passed as they are to jumpWebDetail.
     */
    private String studyPersonUrl, studyCompanyUrl;
    /**
     * Filter groups from the conditions request; onCompleteClick reads each tag's selected flag
     * from these objects after the popup reports completion.
     */
    private List<ComponyFilterTagListData.ComponyFilterTagList> tagRecords;
    private MainDiscoveryPresenter mPresenter;
    private LinearLayout llTags;
    /**
     * Page to ask for next. At 0 the result replaces the list; after a response it holds the
     * nextId the server returned, which is negative when no page follows.
     */
    private int pageIndex;
    /**
     * Loading footer attached to the company list. It is shown when a scroll-triggered load
     * starts, and hidden when any response arrives or the last page is reached.
     */
    private View footView;
    /**
     * Guards against overlapping page loads: it is cleared before each request starts and set
     * again only when a response reports a next page.
     */
    private boolean canLoadMore = true;
    private VerticalColumnarGraphView verticalColumnarGraphView;
    /**
     * Flat list of tags picked in the popup. It feeds the tag row and is serialised as the filter
     * for every company list request, so a selection stays in force across refreshes and page
     * loads.
     */
    private List<ComponyFilterTagListData.ComponyFilterTag> selectDatas = new ArrayList<>();
    private TextView tvAlterShow, tvBossShare, tvHrSpeak, tvAlterCompony;
    private FrameLayout fl_alter_show, fl_boss_share, fl_hr_speak;
    /**
     * Outer refresh layout, set from outside through setNestedSwipeRefresh and used only by the
     * app bar offset listener.
     */
    private VpSwipeRefreshLayout swipeRefreshLayout;

    @Override
    public int doGetLayoutResId() {
        return R.layout.fragment_students;
    }

    /**
     * The arguments bundle is empty, so every instance starts the same way.
     */
    public static StudentsCopyFragment newInstance() {
        Bundle bundle = new Bundle();
        StudentsCopyFragment fragment = new StudentsCopyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        uid = PreferenceHelper.getString("user_info_id", "");
        appBarLayout = mContentView.findViewById(R.id.app_bar_layout);
        verticalColumnarGraphView = mContentView.findViewById(R.id.vertical_columnar_graph);
        // Bar taps are accepted but have no effect.
        verticalColumnarGraphView.setOnColumnarItemClickListener(new VerticalColumnarGraphView.OnColumnarItemClickListener() {
            @Override
            public void onColumnarItemClick(VerticalColumnarGraphView view, int position, ColumnarItem columnarItem) {

            }
        });
        rl_students = mContentView.findViewById(R.id.rl_students);
        rl_compony = mContentView.findViewById(R.id.rl_compony);
        tvLookMoreShow = mContentView.findViewById(R.id.tv_look_more_show);
        tvMoreBossShare = mContentView.findViewById(R.id.tv_look_more_boss_share);
        tvMoreHrSpeak = mContentView.findViewById(R.id.tv_look_more_hr_speak);
        tvFilter = mContentView.findViewById(R.id.tv_filter);
        llTags = mContentView.findViewById(R.id.ll_tags);
        tv_count_person_num = mContentView.findViewById(R.id.tv_count_person_num);
        tv_count_compony_num = mContentView.findViewById(R.id.tv_count_compony_num);
        tvAlterShow = mContentView.findViewById(R.id.tv_alter_show);
        tvBossShare = mContentView.findViewById(R.id.tv_boss_share);
        tvHrSpeak = mContentView.findViewById(R.id.tv_hr_speak);
        tvAlterCompony = mContentView.findViewById(R.id.tv_alter_compony);
        fl_alter_show = mContentView.findViewById(R.id.fl_alter_show);
        fl_boss_share = mContentView.findViewById(R.id.fl_boss_share);
        fl_hr_speak = mContentView.findViewById(R.id.fl_hr_speak);
        rvStudyShow = mContentView.findViewById(R.id.rv_student_show);
        // The three video rows share the same horizontal layout and the same spacing decoration
        // built from 6dp. Each row has its own SymbiosisVideoAdapter so it can be filled
        // independently.
        rvStudyShow.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvStudyShow.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(6), 0, 0, 1));
        rvBossShare = mContentView.findViewById(R.id.rv_boss_share);
        rvBossShare.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvBossShare.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(6), 0, 0, 1));
        rvHrSpeak = mContentView.findViewById(R.id.rv_hr_speak);
        rvHrSpeak.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvHrSpeak.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(6), 0, 0, 1));
        studentsShowAdapter = new SymbiosisVideoAdapter();
        rvStudyShow.setAdapter(studentsShowAdapter);
        bossShareAdapter = new SymbiosisVideoAdapter();
        rvBossShare.setAdapter(bossShareAdapter);
        hrSpeakAdapter = new SymbiosisVideoAdapter();
        rvHrSpeak.setAdapter(hrSpeakAdapter);

        rvTags = mContentView.findViewById(R.id.rv_tags);
        rvTags.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        componyTagAdapter = new StuComponyTagAdapter();
        rvTags.setAdapter(componyTagAdapter);
        // The tag row starts empty and is filled only by onCompleteClick, so this layout shows
        // until a tag is chosen.
        componyTagAdapter.setEmptyView(R.layout.layout_stu_compony_tag_empty, rvTags);
        rvCompony = mContentView.findViewById(R.id.rv_compony);
        rvCompony.setLayoutManager(new LinearLayoutManager(getContext()));
        mListAdapter = new RecommdStudentsListAdapter();
        rvCompony.setAdapter(mListAdapter);
        // Inflated with the list as parent but not attached, so it gets the list's layout params
        // while the adapter owns it as a footer; it also counts in the item total the scroll
        // listener checks.
        footView = LayoutInflater.from(getContext()).inflate(R.layout.load_more_view, rvCompony, false);
        mListAdapter.addFooterView(footView);
    }

    @Override
    public void initListener() {
        // Both statistic panels open a URL delivered by the statistics request; before that
        // request succeeds the URL is null.
        rl_students.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpWebDetail(studyPersonUrl);
            }
        });
        rl_compony.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpWebDetail(studyCompanyUrl);
            }
        });
        tvMoreBossShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each "more" link opens the shared host activity with the video list fragment,
                // with a title and a path pair that differ per section.
                AssembleFragmentActivity.Companion.startForJava(getContext(), "企业家分享",
                        SymbiosisVideoListFragment.class, new Pair<>("path", "staff/entrepreneurSharePaged"));
            }
        });
        tvMoreHrSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AssembleFragmentActivity.Companion.startForJava(getContext(), "听HR说",
                        SymbiosisVideoListFragment.class, new Pair<>("path", "staff/listenHRSpeakPaged"));
            }
        });

        tvLookMoreShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AssembleFragmentActivity.Companion.startForJava(getContext(), "学习风采",
                        SymbiosisVideoListFragment.class, new Pair<>("path", "staff/learningDemeanourPaged"));
            }
        });
        tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves the app bar up by the tag row's y position so the row sits at the top
                // before the popup opens below it. This happens only when the app bar uses
                // AppBarLayout's own behavior.
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
                if (behavior instanceof AppBarLayout.Behavior) {
                    AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                    appBarLayoutBehavior.setTopAndBottomOffset((int) -llTags.getY());
                }
                // The popup and its completion listener are created once and reused; later taps
                // only refresh its data and show it again.
                if (mPopup == null) {
                    mPopup = new FilterComponyPopup(getActivity());
                    mPopup.setItemClickListener(new FilterComponyPopup.OnFilterPopClickListener() {
                        @Override
                        public void onCompleteClick() {
                            // Rebuilds the selection from scratch by walking every group and
                            // keeping the tags marked selected, so tags deselected in the popup
                            // drop out.
                            selectDatas.clear();
                            if (tagRecords != null) {
                                for (ComponyFilterTagListData.ComponyFilterTagList filterTags : tagRecords) {
                                    for(ComponyFilterTagListData.ComponyFilterTag componyFilterTag : filterTags.list){
                                        if(componyFilterTag.selected){
                                            selectDatas.add(componyFilterTag);
                                        }
                                    }
                                }
                            }
                            componyTagAdapter.replaceData(selectDatas);
                            // Restarts paging. Page 0 makes the response replace the list, and
                            // canLoadMore stays false until that response arrives.
                            pageIndex = 0;
                            canLoadMore = false;
                            loadMaindata();
                        }
                    });
                }
                // Updated only once the conditions request has succeeded; until then the popup
                // keeps whatever data it had.
                if (tagRecords != null) {
                    mPopup.setShowData(tagRecords);
                }
                mPopup.showPopupWindow(llTags);
            }
        });
        mListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the company page in the web activity, building its link from the companyId
                // of the tapped item in the adapter's data.
                Intent intent = new Intent(getContext(), HtmlActivity.class);
                DiscoveryShareDailyParams discoveryShareDailyParams = new DiscoveryShareDailyParams();
                discoveryShareDailyParams.shareLink = "https://ac.example/appH5/AppRevision/studentEnterprise.html?companyId="
                        + ((CompanyLabBean) mListAdapter.getData().get(position)).companyId;
                discoveryShareDailyParams.shareTitle = "学员企业";
                intent.putExtra("share_info", discoveryShareDailyParams);
                startActivity(intent);
            }
        });
        // Loads the next page when scrolling stops with the final item fully visible. Example:
        // with 10 companies plus the footer, the layout manager reports 11 items, so a load starts
        // once position 10 is fully in view and canLoadMore is true.
        rvCompony.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                int itemCount = linearLayoutManager.getItemCount();
                if (lastVisibleItemPosition == itemCount - 1) {
                    if (canLoadMore) {
                        // Cleared before the request so later scroll events cannot start a
                        // duplicate load of the same page.
                        canLoadMore = false;
                        if (footView != null) {
                            footView.setVisibility(View.VISIBLE);
                        }
                        loadMaindata();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh may intercept touches only while the app bar is fully expanded,
                // at offset 0; interception turns off as soon as the bar collapses at all.
                if (verticalOffset >= 0) {
                    swipeRefreshLayout.setInterceptEnabled(true);
                } else {
                    swipeRefreshLayout.setInterceptEnabled(false);
                }
            }
        });
    }

    /**
     * Used by both statistic panels; both open the web activity under the same title string.
     */
    private void jumpWebDetail(String url) {
        Intent intent = new Intent(getContext(), HtmlActivity.class);
        DiscoveryShareDailyParams discoveryShareDailyParams = new DiscoveryShareDailyParams();
        discoveryShareDailyParams.shareLink = url;
        discoveryShareDailyParams.shareTitle = "学霸榜";
        intent.putExtra("share_info", discoveryShareDailyParams);
        startActivity(intent);
    }

    @Override
    public void initData() {
        // The first load uses the same path as a manual refresh.
        refreshData();

    }

    @Override
    public void refreshData() {
        super.refreshData();
        // Page 0 makes the company response replace the list, and canLoadMore stays false until it
        // arrives so scroll events cannot page ahead of the reset.
        pageIndex = 0;
        canLoadMore = false;
        // Created on the first refresh and reused by every later request, including page loads.
        if (mPresenter == null) {
            mPresenter = new MainDiscoveryPresenter();
        }

        // Sets section headings from the server. Each sort entry whose journalId matches one of
        // four fixed ids renames the matching title view, and other ids are ignored.
        mPresenter.getChildBannerSort(uid, 26, new OnResultListener<ChildBannerSortData>() {
            @Override
            public void onResult(BaseEntity<ChildBannerSortData> childBannerSortDataBaseEntity) {
                if (childBannerSortDataBaseEntity != null
                        && "SUCCESS".equals(childBannerSortDataBaseEntity.status)
                        && childBannerSortDataBaseEntity.getRt() != null
                        && childBannerSortDataBaseEntity.getRt().sort != null) {
                    for (ChildBannerSortData.ChildBannerSort childBannerSort : childBannerSortDataBaseEntity.getRt().sort) {
                        if (childBannerSort.journalId == 49) {
                            tvAlterShow.setText(childBannerSort.journalName);
                        } else if (childBannerSort.journalId == 47) {
                            tvBossShare.setText(childBannerSort.journalName);
                        } else if (childBannerSort.journalId == 48) {
                            tvHrSpeak.setText(childBannerSort.journalName);
                        } else if (childBannerSort.journalId == 37) {
                            tvAlterCompony.setText(childBannerSort.journalName);
                        }
                    }
                }
            }
        });
        mPresenter.getRecentStudyPeopleNum(uid, new OnResultListener<RecentStudyPeopleNumData>() {
            @Override
            public void onResult(BaseEntity<RecentStudyPeopleNumData> recentStudyPeopleNumDataBaseEntity) {
                if (recentStudyPeopleNumDataBaseEntity != null
                        && "SUCCESS".equals(recentStudyPeopleNumDataBaseEntity.status)
                        && recentStudyPeopleNumDataBaseEntity.getRt() != null
                        && verticalColumnarGraphView != null) {
                    List<RecentStudyPeopleNumData.RecentStudyPeopleNum> records = recentStudyPeopleNumDataBaseEntity.getRt().data;
                    // Reverses the list in place, so the bars and x labels appear in the opposite
                    // order to the response.
                    Collections.reverse(records);
                    String[] xRawDatas = new String[records.size()];
                    String[] yRawDatas = new String[5];
                    float[] ratios = new float[records.size()];
                    String[] values = new String[records.size()];
                    // Largest uv across the records; it stays 0 when the list is empty or every
                    // value is 0.
                    int uv = 0;
                    for (int i = 0; i < records.size(); i++) {
                        xRawDatas[i] = DateUtils.date2String(records.get(i).date, "MM.dd");
                        if (uv < records.get(i).uv) {
                            uv = records.get(i).uv;
                        }
                    }
                    double maxValue = uv * 1.0;
                    // Step between the five y-axis labels, derived from the largest uv
                    double tempYRawData = maxValue / 4000;
                    // Builds five y labels at 0 to 4 steps. A step below 1 prints with one
                    // decimal, so a largest uv of 2000 gives step 0.5 and labels 0.0, 0.5, 1.0,
                    // 1.5, 2.0. A larger step is cut to an integer, so 10000 gives step 2.5 and
                    // labels 0, 2, 5, 7, 10.
                    for (int i = 0; i < 5; i++) {
                        if (tempYRawData < 1) {
                            yRawDatas[i] = String.format("%.1f", i * tempYRawData);
                        } else {
                            yRawDatas[i] = "" + (int) (i * tempYRawData);
                        }
                    }
                    for (int i = 0; i < records.size(); i++) {
                        // Each bar's value label shows the raw uv.
                        values[i] = records.get(i).uv + "";
                        // Bar height is relative to the tallest bar. With uv 1500 against a
                        // largest uv of 3000 the ratio is 0.5, and the tallest bar is 1.0 unless
                        // every uv is zero.
                        ratios[i] = maxValue > 0 ? (float) (records.get(i).uv / maxValue) : 0f;
                    }
                    List<ColumnarItem> columnarItems = new ArrayList<>();
                    // Every bar is white; colors are taken from this table by record position.
                    int[] colors = new int[]{Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE,
                            Color.WHITE, Color.WHITE, Color.WHITE};
                    for (int i = 0; i < records.size(); i++) {
                        ColumnarItem columnarItem = new ColumnarItem();
                        columnarItem.setColor(colors[i]);
                        columnarItem.setRatio(ratios[i]);
                        columnarItem.setValue(values[i]);
                        columnarItems.add(columnarItem);
                    }
                    verticalColumnarGraphView.initCustomUI(new VerticalColumnarGraphView.Builder()
                            .setXAxisLabels(xRawDatas)
                            .setYAxisLabels(yRawDatas)
                            .setOffset(30, 10, 20, 20));
                    verticalColumnarGraphView.setItems(columnarItems);
                }
            }
        });
        mPresenter.getStudentsStatisticData(uid, new OnResultListener<StudentsStatisticData>() {
            @Override
            public void onResult(BaseEntity<StudentsStatisticData> studentsStatisticDataBaseEntity) {
                if (studentsStatisticDataBaseEntity != null &&
                        "SUCCESS".equals(studentsStatisticDataBaseEntity.status) &&
                        studentsStatisticDataBaseEntity.getRt() != null) {
                    // Counts are shown as plain numbers, and the two page URLs are kept for the
                    // panel clicks.
                    tv_count_person_num.setText(String.valueOf(studentsStatisticDataBaseEntity.getRt().studyPerson));
                    tv_count_compony_num.setText(String.valueOf(studentsStatisticDataBaseEntity.getRt().studyCompany));
                    studyPersonUrl = studentsStatisticDataBaseEntity.getRt().studyPersonUrl;
                    studyCompanyUrl = studentsStatisticDataBaseEntity.getRt().studyCompanyUrl;
                }
            }
        });
        mPresenter.getBossShareVideoList(uid, new OnResultListener<RecommendVideoList>() {
            @Override
            public void onResult(BaseEntity<RecommendVideoList> bossShareVideoListBaseEntity) {
                if (bossShareVideoListBaseEntity != null &&
                        "SUCCESS".equals(bossShareVideoListBaseEntity.status) &&
                        bossShareVideoListBaseEntity.getRt() != null) {
                    // Each video section hides its whole frame when the list is null or empty and
                    // shows it otherwise. The adapter is given the records either way, and the
                    // other two sections follow the same pattern.
                    if (bossShareVideoListBaseEntity.getRt().getRecords() != null
                            && bossShareVideoListBaseEntity.getRt().getRecords().size() > 0) {
                        fl_boss_share.setVisibility(View.VISIBLE);
                    } else {
                        fl_boss_share.setVisibility(View.GONE);
                    }
                    bossShareAdapter.setNewData(bossShareVideoListBaseEntity.getRt().getRecords());
                }
            }
        });
        mPresenter.getHrSpeakVideoList(uid, new OnResultListener<RecommendVideoList>() {
            @Override
            public void onResult(BaseEntity<RecommendVideoList> hrSpeakVideoListBaseEntity) {
                if (hrSpeakVideoListBaseEntity != null &&
                        "SUCCESS".equals(hrSpeakVideoListBaseEntity.status) &&
                        hrSpeakVideoListBaseEntity.getRt() != null) {
                    if (hrSpeakVideoListBaseEntity.getRt().getRecords() != null
                            && hrSpeakVideoListBaseEntity.getRt().getRecords().size() > 0) {
                        fl_hr_speak.setVisibility(View.VISIBLE);
                    } else {
                        fl_hr_speak.setVisibility(View.GONE);
                    }
                    hrSpeakAdapter.setNewData(hrSpeakVideoListBaseEntity.getRt().getRecords());
                }
            }
        });
        mPresenter.getLearningShowVideoList(uid, new OnResultListener<RecommendVideoList>() {
            @Override
            public void onResult(BaseEntity<RecommendVideoList> learningShowVideoListBaseEntity) {
                if (learningShowVideoListBaseEntity != null &&
                        "SUCCESS".equals(learningShowVideoListBaseEntity.status) &&
                        learningShowVideoListBaseEntity.getRt() != null) {
                    if (learningShowVideoListBaseEntity.getRt().getRecords() != null
                            && learningShowVideoListBaseEntity.getRt().getRecords().size() > 0) {
                        fl_alter_show.setVisibility(View.VISIBLE);
                    } else {
                        fl_alter_show.setVisibility(View.GONE);
                    }
                    studentsShowAdapter.setNewData(learningShowVideoListBaseEntity.getRt().getRecords());
                }
            }
        });
        mPresenter.getCompanyconditionsAll(uid, new OnResultListener<ComponyFilterTagListData>() {
            @Override
            public void onResult(BaseEntity<ComponyFilterTagListData> componyFilterTagListDataBaseEntity) {
                if (componyFilterTagListDataBaseEntity != null &&
                        "SUCCESS".equals(componyFilterTagListDataBaseEntity.status) &&
                        componyFilterTagListDataBaseEntity.getRt() != null) {
                    // Only stored here; the popup receives it the next time the filter is tapped.
                    tagRecords = componyFilterTagListDataBaseEntity.getRt().records;
                }
            }
        });
        // The company list request goes out alongside the others and uses whatever selection
        // selectDatas already holds.
        loadMaindata();
    }

    private void loadMaindata() {
        // The current tag selection is serialised to JSON and sent as the filter, together with
        // the page to fetch.
        String contentList = GsonFactory.DEFAULT.toJson(selectDatas);
        mPresenter.getRecommStudentsListPaged(uid, contentList, pageIndex, new OnResultListener<ComponyListBean>() {
            @Override
            public void onResult(BaseEntity<ComponyListBean> componyListBeanBaseEntity) {
                // The footer is hidden on every response, failures included, so a failed page load
                // does not leave the loading view showing.
                if (footView != null && footView.getVisibility() == View.VISIBLE) {
                    footView.setVisibility(View.GONE);
                }
                if (componyListBeanBaseEntity != null &&
                        "SUCCESS".equals(componyListBeanBaseEntity.status) &&
                        componyListBeanBaseEntity.getRt() != null) {
                    // Page 0 replaces the list and shows the empty layout when no company comes
                    // back; later pages are appended.
                    if (pageIndex == 0) {
                        mListAdapter.replaceData(componyListBeanBaseEntity.getRt().records);
                        if(componyListBeanBaseEntity.getRt().records.size() == 0){
                            mListAdapter.setEmptyView(R.layout.layout_empty_students_compony, rvCompony);
                        }
                    } else {
                        mListAdapter.addData(componyListBeanBaseEntity.getRt().records);
                    }
                    // nextId becomes the next page to ask for. A negative value ends paging, keeps
                    // canLoadMore false and hides the footer. A failed response skips this step,
                    // which leaves canLoadMore false until a refresh or a new filter.
                    pageIndex = componyListBeanBaseEntity.getRt().nextId;
                    if (pageIndex >= 0) {
                        canLoadMore = true;
                    } else {
                        canLoadMore = false;
                        if (footView != null) {
                            footView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            // Releases the presenter that every request above goes through.
            mPresenter.destroy();
        }
    }

    /**
     * The app bar offset listener calls into this layout, so it needs to be set before the app bar
     * first reports an offset.
     */
    public void setNestedSwipeRefresh(VpSwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

}
