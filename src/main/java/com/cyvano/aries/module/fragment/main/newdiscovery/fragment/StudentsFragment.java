/*
 * Builds a discovery tab whose list header holds one banner, three sections (study reports, a
 * horizontal student video row and case shares) and titled blocks, and whose main list pages
 * through student companies. refreshData resets paging, sends the banner, title, section and
 * first-page requests through one presenter, and each callback fills only its own views.
 * loadMoreData continues the company list with the cursor saved from the last page's nextId. Item
 * taps open HtmlActivity with a DiscoveryShareDailyParams under "share_info", and the banner's
 * animation follows the tab's visibility and the fragment lifecycle.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.base.ui.CommBaseListFragment;
import com.aries.common.bean.BannerBean;
import com.aries.common.bean.ChildBannerSortData;
import com.aries.common.bean.DiscoveryShareDailyParams;
import com.aries.common.bean.SymbioClassroomReportList;
import com.aries.common.bean.recommd.CommonArticleBean;
import com.aries.common.bean.recommd.RecommendVideoList;
import com.aries.common.decoration.SpacesItemDecoration;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.DensityUtil;
import com.aries.common.widget.CommonBannerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.AssembleFragmentActivity;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.cyvano.aries.module.fragment.main.discovery.bean.CompanyLabBean;
import com.cyvano.aries.module.fragment.main.discovery.bean.ComponyListBean;
import com.cyvano.aries.module.fragment.main.newdiscovery.CommonBannerListener;
import com.cyvano.aries.module.fragment.main.newdiscovery.activtiy.ArticleListActivity;
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.RecommdStudentsListAdapter;
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.StuStudyReportAdapter;
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.SymbiosisVideoAdapter;
import com.cyvano.aries.module.fragment.main.newdiscovery.api.MainDiscoveryPresenter;
import com.cyvano.aries.module.study.util.BannerClickUtils;
import com.cyvano.aries.view.decoration.DiscoveryGradientBgItemDecoration;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.net.netr.bean.BaseEntity;

/**
 * Main list rows are CompanyLabBean items in a RecommdStudentsListAdapter. The other sections live
 * in the header view, so they scroll with the company list.
 */
public class StudentsFragment extends CommBaseListFragment<CompanyLabBean, RecommdStudentsListAdapter> {

    /**
     * Created on the first refreshData and reused by every request after that, including load-more
     * pages. It is released in onDestroyView.
     */
    private MainDiscoveryPresenter mPresenter;
    /**
     * Stays null until initHeadView runs, which is why the visibility and lifecycle hooks check it
     * before toggling the animation.
     */
    private CommonBannerView<BannerBean.Banner> bannerView;
    /**
     * Replaced on every successful banner response and released with destory() in onDestroyView.
     */
    private CommonBannerListener mBannerListener;
    private RecyclerView rvStudyReport;
    private RecyclerView rvStudyShow;
    private RecyclerView rvCaseShare;

    /**
     * The report and case sections both use StuStudyReportAdapter, so one jumpArtical method
     * serves both of them.
     */
    private StuStudyReportAdapter stuStudyReportAdapter;
    private SymbiosisVideoAdapter studentsShowAdapter;
    private StuStudyReportAdapter caseShareAdapter;

    /**
     * These titles take journal names from the sort response. tvAlterCompony is also shown or
     * hidden by the company list results.
     */
    private TextView tvAlterReport;
    private TextView tvAlterShow;
    private TextView tvAlterCase;
    private TextView tvAlterCompony;

    private TextView tvLookMoreReport;
    private TextView tvLookMoreShow;
    private TextView tvLookMoreCase;

    /**
     * Each frame wraps one section's title. It is set to GONE when that section's response has no
     * records and to VISIBLE otherwise.
     */
    private FrameLayout fl_alter_report; //是否显示
    private FrameLayout fl_alter_show;
    private FrameLayout fl_alter_case;


    /**
     * The arguments bundle is empty, and nothing in this class reads it.
     */
    public static StudentsFragment newInstance() {
        Bundle args = new Bundle();
        StudentsFragment fragment = new StudentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Read once in initView, falling back to "" when no id is stored, and then passed to every
     * presenter call.
     */
    private String uid;

    @Override
    public void initView() {
        uid = PreferenceHelper.getString("user_info_id", "");
        mRecyclerView.addItemDecoration(new DiscoveryGradientBgItemDecoration());
        // Pull-to-refresh is turned off, so the tab reloads only when refreshData is called.
        mRefreshLayout.setEnabled(false);
        // Keeps the header visible while the adapter shows its empty or error view, so the banner
        // and sections stay on screen when the company list is empty.
        mAdapter.setHeaderAndEmpty(true);
        // Inflated with attachToRoot false because addHeaderView attaches it to the list.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.header_students, container, false);
        initHeadView(header);
        mAdapter.addHeaderView(header);
    }

    private void initHeadView(View root) {
        bannerView = (CommonBannerView<BannerBean.Banner>) root.findViewById(R.id.banner_view);
        bannerView.initBannerHeight(2.5f);
        tvLookMoreShow = root.findViewById(R.id.tv_look_more_show);
        tvLookMoreReport = root.findViewById(R.id.tv_look_more_report);
        tvLookMoreCase = root.findViewById(R.id.tv_look_more_case);
        tvAlterReport = root.findViewById(R.id.tv_alter_report);
        tvAlterShow = root.findViewById(R.id.tv_alter_show);
        tvAlterCase = root.findViewById(R.id.tv_alter_case);
        tvAlterCompony = root.findViewById(R.id.tv_alter_compony);
        fl_alter_report = root.findViewById(R.id.fl_alter_report);
        fl_alter_show = root.findViewById(R.id.fl_alter_show);
        fl_alter_case = root.findViewById(R.id.fl_alter_case);


        rvStudyReport = (RecyclerView) root.findViewById(R.id.rv_study_report);
        rvStudyReport.setLayoutManager(new LinearLayoutManager(getContext()));
        stuStudyReportAdapter = new StuStudyReportAdapter();
        rvStudyReport.setAdapter(stuStudyReportAdapter);
        rvStudyShow = (RecyclerView) root.findViewById(R.id.rv_student_show);
        rvStudyShow.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The 6 dp value is converted to pixels for the gap between the horizontal video cards.
        rvStudyShow.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(6), 0, 0, 1));
        studentsShowAdapter = new SymbiosisVideoAdapter();
        rvStudyShow.setAdapter(studentsShowAdapter);
        rvCaseShare = (RecyclerView) root.findViewById(R.id.rv_case_share);
        rvCaseShare.setLayoutManager(new LinearLayoutManager(getContext()));
        caseShareAdapter = new StuStudyReportAdapter();
        rvCaseShare.setAdapter(caseShareAdapter);

        tvLookMoreReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both "more" links open ArticleListActivity. The integer argument tells the lists
                // apart: 1 here and 2 for case shares.
                startActivity(ArticleListActivity.createIntent(getContext(), "学习报告", 1));
            }
        });

        tvLookMoreCase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(ArticleListActivity.createIntent(getContext(), "案例分享", 2));
            }
        });

        tvLookMoreShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The video list reuses the generic AssembleFragmentActivity to host
                // SymbiosisVideoListFragment. It passes a "path" pair naming the paged endpoint
                // that fragment should use.
                AssembleFragmentActivity.Companion.startForJava(getContext(), "学员风采", SymbiosisVideoListFragment.class,
                        new Pair<String, String>("path", "staff/studentfacePaged"));
            }
        });

        stuStudyReportAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter pAdapter, View pView, int pPosition) {
                jumpArtical(pPosition, stuStudyReportAdapter);
            }
        });

        caseShareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                jumpArtical(position, caseShareAdapter);
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        // The position is used directly as an index into mAdapter's data list to read the tapped
        // row's companyId.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), HtmlActivity.class);
                DiscoveryShareDailyParams shareDailyParams = new DiscoveryShareDailyParams();
                // The share link is a fixed page URL with the row's companyId appended. Unlike
                // article taps, isShowBtn is not set here.
                shareDailyParams.shareLink = "https://h5.example/appH5/AppRevision/studentEnterprise.html?companyId="+(mAdapter.getData().get(position)).companyId;
                shareDailyParams.shareTitle = "学员企业";
                intent.putExtra("share_info", shareDailyParams);
                startActivity(intent);
            }
        });
    }

    /**
     * Works for either section adapter. It casts the tapped item to DailyBoutique and copies its
     * link, title, introduction and image into the share params, with the share button turned on.
     */
    private void jumpArtical(int pPosition, StuStudyReportAdapter adapter) {
        CommonArticleBean.DailyBoutique boutique = (CommonArticleBean.DailyBoutique) adapter.getData().get(pPosition);
        Intent intent = new Intent(getContext(), HtmlActivity.class);
        DiscoveryShareDailyParams dailyParams = new DiscoveryShareDailyParams();
        dailyParams.shareLink = boutique.link;
        dailyParams.shareTitle = boutique.title;
        dailyParams.isShowBtn = true;
        dailyParams.shareSubtitle = boutique.introduction;
        dailyParams.sharePic = boutique.img;
        intent.putExtra("share_info", dailyParams);
        startActivity(intent);
    }

    @Override
    protected RecommdStudentsListAdapter createAdapter() {
        return new RecommdStudentsListAdapter();
    }

    @Override
    protected ListConfig configListFragment() {
        // Tells the base list fragment to show empty and error states inside the adapter, which
        // fits the setHeaderAndEmpty call in initView.
        return new ListConfig.Builder().setShowEmptyErrorInAdapter(true).create();
    }

    @Override
    protected void loadMoreData() {
        // Later pages use the same request as the first page. The only difference is the pageIndex
        // cursor kept from the last response.
        loadMaindata();
    }

    /**
     * This is the cursor sent to the paged company request. It starts at 0, is replaced by each
     * successful response's nextId, and a negative value ends paging.
     */
    private int pageIndex = 0;

    @Override
    public void refreshData() {
        pageIndex = 0;
        // currPageNum belongs to the base list fragment. It is reset here together with this
        // class's own cursor.
        currPageNum = 1;
        if (mPresenter == null) mPresenter = new MainDiscoveryPresenter();
        // The header requests each write only to their own views, so their callbacks can arrive in
        // any order. Any response other than status "SUCCESS" with a non-null body is ignored, and
        // the old content stays.
        mPresenter.requestBanner("8", new OnResultListener<BannerBean>() {
            @Override
            public void onResult(BaseEntity<BannerBean> entity) {
                if (entity != null && "SUCCESS".equals(entity.status) && entity.getRt() != null) {
                    initBanner(entity.getRt());
                }
            }
        });

        mPresenter.getChildBannerSort(uid, 26, new OnResultListener<ChildBannerSortData>() {
            @Override
            public void onResult(BaseEntity<ChildBannerSortData> entity) {
                if (entity != null && "SUCCESS".equals(entity.status) && entity.getRt() != null) {
                    if (entity.getRt().sort != null) {
                        // Each of the four known journal ids renames one section title, and other
                        // ids are skipped. If an id appears twice, the later entry's name wins.
                        for (ChildBannerSortData.ChildBannerSort sort : entity.getRt().sort) {
                            if (sort.journalId == 34) {
                                tvAlterReport.setText(sort.journalName);
                            } else if (sort.journalId == 35) {
                                tvAlterShow.setText(sort.journalName);
                            } else if (sort.journalId == 36) {
                                tvAlterCase.setText(sort.journalName);
                            } else if (sort.journalId == 37) {
                                tvAlterCompony.setText(sort.journalName);
                            }
                        }
                    }
                }
            }
        });

        mPresenter.getRecommStudentsLearnReport(uid, new OnResultListener<SymbioClassroomReportList>() {
            @Override
            public void onResult(BaseEntity<SymbioClassroomReportList> entity) {
                if (entity != null && "SUCCESS".equals(entity.status) && entity.getRt() != null) {
                    if (entity.getRt().records!=null&&entity.getRt().records.size()>0){
                        fl_alter_report.setVisibility(View.VISIBLE);
                    }else {
                        fl_alter_report.setVisibility(View.GONE);
                    }
                    // The adapter gets the response's records even when there are none, so old
                    // rows are replaced while the frame is hidden.
                    stuStudyReportAdapter.setNewData(entity.getRt().records);
                }
            }
        });

        mPresenter.getRecommStudentsStudentFace(uid, new OnResultListener<RecommendVideoList>() {
            @Override
            public void onResult(BaseEntity<RecommendVideoList> entity) {
                if (entity != null && "SUCCESS".equals(entity.status) && entity.getRt() != null) {
                    if (entity.getRt().getRecords()!=null&&entity.getRt().getRecords().size()>0){
                        fl_alter_show.setVisibility(View.VISIBLE);
                    }else {
                        fl_alter_show.setVisibility(View.GONE);
                    }
                    studentsShowAdapter.setNewData(entity.getRt().getRecords());
                }
            }
        });

        mPresenter.getRecommStudentsCaseShare(uid, new OnResultListener<SymbioClassroomReportList>() {
            @Override
            public void onResult(BaseEntity<SymbioClassroomReportList> entity) {
                if (entity != null && "SUCCESS".equals(entity.status) && entity.getRt() != null) {
                    if (entity.getRt().records!=null&&entity.getRt().records.size()>0){
                        fl_alter_case.setVisibility(View.VISIBLE);
                    }else {
                        fl_alter_case.setVisibility(View.GONE);
                    }
                    caseShareAdapter.setNewData(entity.getRt().records);
                }
            }
        });

        // This fetches the first company page with the cursor just reset to 0.
        loadMaindata();
    }

    private void loadMaindata() {
        // Sends the uid, a fixed "[]" argument and the current cursor. The callback reads
        // pageIndex before replacing it.
        mPresenter.getRecommStudentsListPaged(uid, "[]", pageIndex, new OnResultListener<ComponyListBean>() {
            @Override
            public void onResult(BaseEntity<ComponyListBean> entity) {
                if (entity != null && "SUCCESS".equals(entity.status) && entity.getRt() != null) {
                    // Visibility follows the most recent response on the first page. On a load-more
                    // page the title also stays while rows from earlier pages are shown.
                    if ((entity.getRt().records!=null&&entity.getRt().records.size()>0)
                            || (pageIndex != 0 && !mAdapter.getData().isEmpty())){
                        tvAlterCompony.setVisibility(View.VISIBLE);
                    }else {
                        tvAlterCompony.setVisibility(View.GONE);
                    }
                    // This must run after the visibility check, because that check compares
                    // against the index of the page that was just requested. For example, nextId
                    // 20 makes the next load-more send 20, and nextId -1 turns off load-more
                    // below.
                    pageIndex = entity.getRt().nextId;
                    // fillLoadData in the base class takes this page's records. Whether it
                    // replaces or appends them is decided there, not here.
                    fillLoadData(entity.getRt().records);
                    if (pageIndex < 0)
                        mAdapter.setEnableLoadMore(false);
                } else {
                    // On failure pageIndex is left unchanged, so a retry asks for the same page
                    // again.
                    loadDataError();
                }
            }
        });
    }

    private void initBanner(BannerBean bannerBeans) {
        mBannerListener = new CommonBannerListener() {
            @Override
            public void onBannerClick(int pPosition, BannerBean.Banner pOther) {
                super.onBannerClick(pPosition, pOther);
                // The base listener's click handling runs first. BannerClickUtils then opens
                // whatever target the tapped banner holds.
                BannerClickUtils.startBannerActivity(getActivity(), pOther);
            }
        };
        // only the first banner is shown
        bannerView.setData(bannerBeans.bannerList.subList(0, Math.min(1, bannerBeans.bannerList.size())), mBannerListener);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (bannerView != null) {
            // The banner animation starts or stops as the tab is shown or hidden inside its
            // parent.
            bannerView.toogleAnim(isVisibleToUser);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerView != null) {
            // The animation stops whenever the fragment pauses, whatever its visibility.
            bannerView.toogleAnim(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The animation resumes only if this tab is the visible one, so a tab hidden behind a
        // sibling stays still.
        if (bannerView != null && getUserVisibleHint()) {
            bannerView.toogleAnim(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter and the banner listener when the view is torn down.
        if (mPresenter != null) mPresenter.destroy();
        if (mBannerListener != null) mBannerListener.destory();
    }

    @Override
    protected boolean setLazyMode() {
        // Returns true to the base class's lazy-mode switch.
        return true;
    }
}
