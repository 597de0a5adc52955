/*
 * Shows one forum module: a header with the module's name, join count, intro and background, above
 * a paged list of its topics. The module arrives as the serializable "moduleBean" extra. onCreate
 * binds views, registers with EventBus, builds the adapter with its header, then loads the first
 * page. Every list request, whether first load, load more, pull-to-refresh or an event, also
 * refetches the module details that fill the header. Pull-to-refresh is possible only while the
 * app bar is fully expanded.
 */
package com.cyvano.aries.module.company.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aries.common.config.IPHost;
import com.aries.common.event.BlockTopicEvent;
import com.aries.common.event.ForumTopicChange;
import com.aries.common.manager.UserManager;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.api.CompanyForumApi;
import com.cyvano.aries.module.fragment.main.company.bean.TopicListBean;
import com.cyvano.aries.module.fragment.main.meet.edit.EditInfoActivity;
import com.cyvano.aries.service.Host;
import com.cyvano.aries.utils.AppBarStateChangeListener;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 社区板块详情
 */
public class CompanyBlockActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.appbarlayout)
    AppBarLayout mAppbarLayout;
    private CompanyBlockAdapter adapter;
    @BindView(R.id.swipelayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.img_no_data_bg)
    TextView imgNoDataBg;
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    /**
     * Sent as pageSize on every list request.
     */
    private static final int PAGE_SIZE = 20;
    private String moduleId;
    /**
     * Page number for the next request: 0 means the response replaces the list, -1 means no more
     * pages, and after each accepted response it takes the server's nextId.
     */
    private int mPageNum = 0;
    private int nextId = 0;
    private TopicListBean.ModuleBean moduleBean;
    /**
     * Shares one list object with the adapter: the constructor and setNewData hand it over, so
     * clear() and addData act on the rows shown.
     */
    private List<TopicListBean.TopicItemBean> mAdapterList = new ArrayList<>();
    private String mCompanyId;
    private String mUuid;
    private View headerView;

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_companyblock);
        ButterKnife.bind(this);

        // Registered before loading so topic-change events refresh the list for the whole life of
        // the activity.
        EventBus.getDefault().register(this);
        // initData must run first: it creates the adapter that initListener attaches the load-more
        // listener to.
        initData();
        initView();
        initListener();
        requireNewsList(mPageNum);
    }

    public void initData() {
        // The extra is required; without it moduleBean is null and the next line throws.
        moduleBean = (TopicListBean.ModuleBean) getIntent().getSerializableExtra("moduleBean");
        moduleId = moduleBean.moduleId;
        mUuid = UserManager.getInstance().getUid();
        adapter = new CompanyBlockAdapter(this, mAdapterList);
        // Inflated without a parent; the intro text is looked up in headerView, while the other
        // header fields are looked up from the activity.
        headerView = View.inflate(this, R.layout.header_communityblock_layout, null);
        adapter.addHeaderView(headerView);
        recycler.setAdapter(adapter);
    }


    protected void initView() {
        findViewById(R.id.btn_post_data).setOnClickListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setNestedScrollingEnabled(true);
        setRefreshStatus();
    }

    /**
     * Fills the header from the fetched module details; a null bean leaves the header unchanged.
     */
    public void initModuleHeadView(TopicListBean.ModuleBean moduleBean) {
        if (moduleBean == null) {
            return;
        }
        TextView tvBlockIntroduce = headerView.findViewById(R.id.tv_block_introduce);
        TextView tvNameModule = findViewById(R.id.tv_name_module);
        TextView tvJoinCount = findViewById(R.id.tv_join_count);
        ImageView imgHeadBg = findViewById(R.id.img_head_bg);
        tvBlockIntroduce.setText(moduleBean.title); // 描述数据
        tvNameModule.setText(moduleBean.name);
        tvJoinCount.setText(moduleBean.joinCount + "人次参加讨论");
        Glide.with(this).load(moduleBean.backImg).into(imgHeadBg);


    }

    public void initListener() {

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Loads the page whose number the last response stored in mPageNum.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requireNewsList(mPageNum);
            }
        });
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes getNewsFromServer replace the list instead of appending.
                mPageNum = 0;
                requireNewsList(mPageNum);
            }
        });


    }

    /**
     * The argument is only sent to the server; how the response is merged depends on the mPageNum
     * field, which every caller passes in.
     */
    public void requireNewsList(int pageNum) {
        // Header details are refetched with each page request, and a failure there is ignored.
        requestBlockDetails();

        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", UserManager.getInstance().getUid());
        map.put("moduleId", moduleId);
        map.put("platform", "1");
        map.put("pageSize", PAGE_SIZE + "");
        map.put("pageNum", pageNum + "");

        AbleClient.execute(AbleClient.getInstance(Host.API_ORG, "", IPHost.OPEN_NET_CORE).create(CompanyForumApi.class).getTopiclist(map), new PureJsonSubscriber<BaseEntity<TopicListBean>>() {

            @Override
            public void onSuccess(BaseEntity<TopicListBean> data) {

                // The refresh spinner stops on success and on error alike.
                mSwipeLayout.setRefreshing(false);
                if (data != null && data.getRt() != null) {
                    getNewsFromServer(data.getRt());
                } else {
                    // A response without rt is treated as a failure, which marks load-more as
                    // failed; the message itself is not used.
                    onError(data == null ? "null" : data.msg);
                }
            }

            @Override
            public void onError(String emsg) {
                mSwipeLayout.setRefreshing(false);
                adapter.loadMoreFail();
            }
        });
    }

    private void getNewsFromServer(TopicListBean data) {
        if (data == null) {
            return;
        }
        // First page: clears the rows, then either shows the new records or an empty list, and
        // toggles the no-data text.
        if (mPageNum == 0) {
            mPageNum = 0;
            mAdapterList.clear();
            if (data.records == null || data.records.isEmpty()) {
                adapter.notifyDataSetChanged();
            } else {
                mAdapterList = data.records;
                adapter.setNewData(mAdapterList);
            }
            setEmptyLayout();
            adapter.loadMoreComplete();
        } else {
            // Later pages: no records, or mPageNum at -1, ends load-more and returns before
            // mPageNum changes; e.g. with mPageNum 2 and zero records it stays 2.
            if (data.records == null || data.records.size() == 0 || mPageNum == -1) {
                //没数据了
                adapter.loadMoreEnd();
                return;
            }
            adapter.addData(data.records);
            adapter.loadMoreComplete();
        }
        // The server's nextId becomes the next page number, e.g. page 0 returning nextId 1 makes
        // the next load-more request send pageNum 1.
        mPageNum = data.nextId;
    }

    /**
     * Fetches the module record for the header with the same uid, moduleId and platform as the
     * list request.
     */
    public void requestBlockDetails() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", UserManager.getInstance().getUid());
        map.put("moduleId", moduleId);
        map.put("platform", "1");


        AbleClient.execute(AbleClient.getInstance(Host.API_ORG, "", IPHost.OPEN_NET_CORE).create(CompanyForumApi.class).getModuleDetail(map), new PureJsonSubscriber<BaseEntity<TopicListBean.ModuleBean>>() {

            @Override
            public void onSuccess(BaseEntity<TopicListBean.ModuleBean> data) {

                if (data != null && data.getRt() != null) {
                    initModuleHeadView(data.getRt());
                } else {
                    onError(data == null ? "null" : data.msg);
                }
            }

            @Override
            public void onError(String emsg) {
            }
        });
    }


    /**
     * Called only after a first-page response, so the no-data text reflects a fresh load.
     */
    private void setEmptyLayout() {
        if (mAdapterList == null || mAdapterList.isEmpty()) {
            imgNoDataBg.setVisibility(View.VISIBLE);

        } else {
            imgNoDataBg.setVisibility(View.GONE);

        }

    }

    public void setRefreshStatus() {
        mAppbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Expanded shows a transparent bar with no title; collapsed shows the module name
                // from the intent's bean on a white bar; any other state only disables refresh.
                if (state == State.EXPANDED) {
                    //展开状态
                    titleText.setText("");
                    backImg.setImageDrawable(getResources().getDrawable(R.mipmap.back_btn));
                    titleLy.setBackgroundColor(getResources().getColor(R.color.transparent));
                    mSwipeLayout.setEnabled(true);

                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    titleText.setText(moduleBean.name);
                    backImg.setImageDrawable(getResources().getDrawable(R.mipmap.common_ic_login_back));
                    titleLy.setBackgroundColor(getResources().getColor(R.color.ijk_white));
                    mSwipeLayout.setEnabled(false);

                } else {
                    //中间状态
                    mSwipeLayout.setEnabled(false);

                }
            }
        });
    }

    /**
     * Default EventBus thread mode, so this runs on the thread that posted the event.
     */
    @Subscribe
    public void onBlockTopicEvent(BlockTopicEvent blockTopicEvent) {
        mPageNum = 0;
        requireNewsList(mPageNum);

    }

    /**
     * Delivered on the main thread; like the handler above, it reloads from page 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForumTopicChange(ForumTopicChange change) {

        mPageNum = 0;
        requireNewsList(mPageNum);

    }


    @Override
    public void onClick(View v) {
        // Only the post button is handled: it opens EditInfoActivity with the isFromCompanyBlock
        // flag and this moduleId.
        switch (v.getId()) {
            case R.id.btn_post_data:
                Intent intent = new Intent();
                intent.setClass(this, EditInfoActivity.class);
                intent.putExtra("isFromCompanyBlock", true);
                intent.putExtra("moduleId", moduleId);
                startActivity(intent);
                break;
        }
    }
}
