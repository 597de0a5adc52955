/*
 * Shows one company's page: a header with logo, name, description, member avatars, leader row,
 * contacts, a video button and a list of case articles, above a paged list of perceptions.
 * initData reads companyId and companyName from the query, creates three presenters whose
 * callbacks fill the views, and sends the detail, first-page perceptions and case-article requests
 * only when companyId is non-empty. The callbacks use adapters and header views that initView and
 * initHeaderView create, so those must exist before any response arrives. Paging runs on two
 * shared fields: isFirstLoad chooses replace or append, and mLastId carries the last item's ideaId
 * as the cursor. A matching ReadTimesEvent stores a row position in mPosition, and the read-time
 * callback writes the new count into that case row.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.activtiy;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aries.common.base.BaseActivity;
import com.aries.common.bean.CompanyDetail;
import com.aries.common.bean.CompanyPerceptionList;
import com.aries.common.bean.recommd.CommonArticleBean;
import com.aries.common.event.ReadTimesEvent;
import com.aries.common.manager.AManager;
import com.aries.common.util.ViewUtils;
import com.aries.common.widget.LinearCircleView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.company.mvp.AbstractCompanyView;
import com.cyvano.aries.module.company.mvp.CompanyContract;
import com.cyvano.aries.module.company.mvp.CompanyListPresenter;
import com.cyvano.aries.module.fragment.main.discovery.bean.GetReadTime;
import com.cyvano.aries.module.fragment.main.discovery.mvp.AbstractDiscoveryConstract;
import com.cyvano.aries.module.fragment.main.discovery.mvp.DiscoveryConstract;
import com.cyvano.aries.module.fragment.main.discovery.mvp.DiscoveryPresenter;
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.CommonArticleAdapter;
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.CompanyFeelingAdapter;
import com.cyvano.aries.module.study.mvp.AbstractStudyContract;
import com.cyvano.aries.module.study.mvp.StudyContract;
import com.cyvano.aries.module.study.mvp.StudyPresenter;
import com.cyvano.aries.view.ContactUsView;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * Handles the back button through its own onClick; the perceptions RecyclerView is the page's only
 * scrolling list, and everything else lives in its header.
 */
public class CompanyDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.recycleView)
    RecyclerView feelingRecycler;
    @BindView(com.lantalio.audio.R.id.iv_back)
    ImageView ivBack;
    private String companyId;
    private String companyName;
    private CompanyContract.IPresenter mPresenter;
    private ImageView fl_bg;
    private TextView tv_name;
    private TextView tv_desc;
    private ContactUsView tv_contact;
    private LinearCircleView iv_circle;
    private TextView tv_leader;
    private ImageView iv_play;
    private LinearLayout ll_leader;
    private ImageView iv_leader;
    private CompanyFeelingAdapter mainAdapter;
    /**
     * Paging cursor for perceptions: empty for the first page, then the ideaId of the last item
     * received, sent with each load-more request.
     */
    private String mLastId = "";
    /**
     * Starts true and becomes false on the first load-more request; nothing sets it back, so later
     * responses are always treated as appended pages.
     */
    private boolean isFirstLoad = true;
    private DiscoveryConstract.IPresenter presenter;
    /**
     * Row in caseAdapter whose read count is being refreshed; -1 means none, and the read-time
     * callback ignores results until an event sets it.
     */
    private int mPosition = -1;
    /**
     * Set by fillData; stays null until the detail loads, which is why the play click checks it
     * again.
     */
    private String videoUrl;
    private CommonArticleAdapter caseAdapter;
    private RecyclerView mCaseRecyclerView;
    private TextView tv_case_title;
    private TextView tv_feeling_title;
    private StudyContract.IPresenter mStudyresenter;
    private String videoName;

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_company_detail;
    }

    @Override
    public void initData() {
        companyId = getQueryParameter("companyId");
        companyName = getQueryParameter("companyName");
        if (mPresenter == null) {
            mPresenter = new CompanyListPresenter(new AbstractCompanyView() {
                @Override
                public void onGetCompanyDetail(BaseEntity<CompanyDetail> data, String errorMsg) {
                    // Detail failures are dropped silently, so the header keeps its layout
                    // defaults.
                    if (data != null && data.getRt() != null) {
                        if ("SUCCESS".equals(data.status)) {
                            CompanyDetail rt = data.getRt();
                            if (rt.companyShare != null) {
                                fillData(rt.companyShare);
                            }
                        }
                    }

                }

                @Override
                public void onGetCompanyPerceptions(BaseEntity<CompanyPerceptionList> data, String errorMsg) {
                    if (data != null && data.getRt() != null) {
                        if ("SUCCESS".equals(data.status)) {
                            List<CompanyPerceptionList.CompanyPerceptionBean> perceptionList = data.getRt().perceptionList;
                            if (!CollectionsUtil.isListEmpty(perceptionList)) {
                                // The last item's ideaId becomes the cursor: a page ending with
                                // ideaId 13 makes the next load-more request send "13".
                                CompanyPerceptionList.CompanyPerceptionBean lastBean = perceptionList.get(perceptionList.size() - 1);
                                mLastId = String.valueOf(lastBean.ideaId);
                                if (isFirstLoad) {
                                    mainAdapter.setNewData(perceptionList);
                                } else {
                                    mainAdapter.addData(perceptionList);
                                    mainAdapter.loadMoreComplete();
                                }
                            } else {
                                // An empty first page hides the section title, while an empty
                                // later page tells the adapter there is nothing more to load.
                                if (isFirstLoad) {
                                    tv_feeling_title.setVisibility(View.GONE);
                                } else {
                                    mainAdapter.loadMoreEnd();
                                }
                            }
                        } else {
                            // A missing body or a non-SUCCESS status hides the perceptions title
                            // on the first page, and fails load-more on a later page.
                            if (isFirstLoad) {
                                tv_feeling_title.setVisibility(View.GONE);
                            } else {
                                mainAdapter.loadMoreFail();
                            }
                        }
                    } else {
                        // A null response or a null body is handled the same way as a failed
                        // status.
                        if (isFirstLoad) {
                            tv_feeling_title.setVisibility(View.GONE);
                        } else {
                            mainAdapter.loadMoreFail();
                        }
                    }

                }
            });
        }
        if (mStudyresenter == null) {
            mStudyresenter = new StudyPresenter(new AbstractStudyContract() {
                @Override
                public void onCommonArticle(BaseEntity<CommonArticleBean> data, String errorMsg) {
                    if (data != null && data.getRt() != null) {
                        if ("SUCCESS".equals(data.status)) {
                            CommonArticleBean commonArticleBean = data.getRt();
                            List<CommonArticleBean.DailyBoutique> dailyBoutiques = commonArticleBean.dailyPushAppOpenDtos;
                            // Any empty, failed or missing result hides both the case title and
                            // its list, rather than showing an empty section.
                            if (!CollectionsUtil.isListEmpty(dailyBoutiques)) {
                                caseAdapter.setNewData(dailyBoutiques);
                            } else {
                                hideCompanyCaseView();
                            }
                        } else {
                            hideCompanyCaseView();
                        }
                    } else {
                        hideCompanyCaseView();
                    }
                }
            });
        }
        if (presenter == null) {
            presenter = new DiscoveryPresenter(new AbstractDiscoveryConstract() {
                @Override
                public void onGetReadTime(Object data) {
                    if (data instanceof GetReadTime) {
                        GetReadTime readTime = (GetReadTime) data;
                        // The returned count is written into the row the event named, and the
                        // whole list is redrawn.
                        if (readTime.rt != null && mPosition >= 0) {
                            caseAdapter.getData().get(mPosition).timesRead = readTime.rt.result;
                            caseAdapter.notifyDataSetChanged();
                        }
                    }

                }
            });
        }
        // Without a companyId no request is sent and the page keeps its unfilled layout.
        if (!TextUtils.isEmpty(companyId)) {
            mPresenter.getCompanyDetail(companyId);
            mPresenter.getCompanyPerceptions(companyId, "");
            mStudyresenter.getCommonArticle("4", companyId, "");
        }
    }

    /**
     * Called from each failure path of the case-article callback.
     */
    private void hideCompanyCaseView() {
        tv_case_title.setVisibility(View.GONE);
        mCaseRecyclerView.setVisibility(View.GONE);
    }

    private void fillData(CompanyDetail.CompanyDetailBean companyDetailBean) {
        ViewUtils.intoListIvHorizontal(companyDetailBean.companyLogo, fl_bg);
        tv_name.setText(companyDetailBean.companyName);
        tv_desc.setText(companyDetailBean.companyDesc);
        // Shows at most 5 avatars: with 8 avatars, 5 are drawn, and userCount is passed separately
        // as the total shown with the label text.
        if (!CollectionsUtil.isListEmpty(companyDetailBean.memberAvatars)) {
            iv_circle.setData(companyDetailBean.memberAvatars, 30, companyDetailBean.memberAvatars.size() <= 5 ? companyDetailBean.memberAvatars.size() : 5, companyDetailBean.userCount, "共", "名学员", "#151515");
        }
        // The leader row needs both a position and a picture; if either is missing, the whole
        // ll_leader container is hidden.
        if (!TextUtils.isEmpty(companyDetailBean.leaderPosition) && !TextUtils.isEmpty(companyDetailBean.leaderPic)) {
            ViewUtils.intoListIvHorizontal(companyDetailBean.leaderPic, iv_leader);
            tv_leader.setText(String.format(getString(R.string.company_leader), companyDetailBean.leaderPosition));
        } else {
            ll_leader.setVisibility(View.GONE);
        }
        tv_contact.setContactInfo(companyDetailBean.companyContactList);
        // videoUrl and videoName are kept for the play button; an empty URL hides the button, so
        // it cannot start playback.
        videoUrl = companyDetailBean.videoUrl;
        if (TextUtils.isEmpty(videoUrl)) {
            iv_play.setVisibility(View.GONE);
        }
        videoName = companyDetailBean.companyName;
    }

    @Override
    protected void initView() {
        feelingRecycler.setLayoutManager(new LinearLayoutManager(this));
        mainAdapter = new CompanyFeelingAdapter(R.layout.item_company_feeling);
        // Keeps the header visible together with the adapter's empty view, so the company details
        // still show when there are no perceptions.
        mainAdapter.setHeaderAndEmpty(true);
        mainAdapter.setCompanyName(companyName);
        // Inflated with no parent, and its child views are looked up before the header is added,
        // so the callbacks have fields to fill.
        View inflate = LayoutInflater.from(this).inflate(R.layout.header_company_detail, null);
        initHeaderView(inflate);
        mainAdapter.addHeaderView(inflate);
        feelingRecycler.setAdapter(mainAdapter);
        caseAdapter = new CommonArticleAdapter(R.layout.item_recommend);
        mCaseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCaseRecyclerView.setAdapter(caseAdapter);
        ivBack.setOnClickListener(this);
    }

    private void initHeaderView(View header) {
        //头像背景
        fl_bg = header.findViewById(R.id.fl_bg);
        //视频
        iv_play = header.findViewById(R.id.iv_play);
        //标题
        tv_name = header.findViewById(com.lantalio.share.R.id.tv_name);
        //描述
        tv_desc = header.findViewById(R.id.tv_desc);
        //联系方式
        tv_contact = header.findViewById(R.id.tv_contact);
        //学员数量
        iv_circle = header.findViewById(R.id.iv_circle);
        //集团领导
        tv_leader = header.findViewById(R.id.tv_leader);
        ll_leader = header.findViewById(R.id.ll_leader);
        //集团领导头像
        iv_leader = header.findViewById(R.id.iv_leader);
        // The case-article list sits inside the header, nested in the perceptions list; its
        // adapter is attached in initView.
        mCaseRecyclerView = header.findViewById(R.id.case_recycleView);
        tv_case_title = header.findViewById(R.id.tv_case_title);
        tv_feeling_title = header.findViewById(R.id.tv_feeling_title);
        iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(videoUrl)) {
                    AManager.getInstance().startVideoPlayActivity(CompanyDetailActivity.this, videoUrl, videoName, "", "");
                }
            }
        });

    }

    @Override
    protected void initListener() {
        mainAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // From here on the perceptions callback appends pages and reports load-more state
                // instead of replacing data.
                isFirstLoad = false;
                mPresenter.getCompanyPerceptions(companyId, mLastId);
            }
        }, feelingRecycler);
    }

    @Subscribe
    public void onReadTimesEvent(ReadTimesEvent event) {
        // Only events with a non-negative position and an id equal to the case adapter's current
        // id are handled; the others are ignored.
        if (event != null && event.getPosition() >= 0 && !TextUtils.isEmpty(event.getId()) && event.getId().equals(caseAdapter.getDailySplendId())) {
            mPosition = event.getPosition();
            presenter.getReadTimes(event.getId());
        }
    }

    @Override
    public void onClick(View view) {
        int vid = view.getId();
        // The back view is the only click target routed here; the play button has its own
        // listener.
        if (vid == com.lantalio.audio.R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases each presenter that was created; the discovery presenter is released through
        // clear rather than destroy.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        if (mStudyresenter != null) {
            mStudyresenter.destroy();
        }
        if (presenter != null) {
            presenter.clear();
        }
    }

}
