/*
 * Shows the videos of one course category for the current company, with pull-to-refresh but no
 * load-more. initData reads the category id and title from the intent, wires the views and
 * adapter, and sends the first request. The refresh gesture repeats that same request. Each reply
 * replaces the whole list in getNewsFromServer.
 */
package com.cyvano.aries.module.fragment.main.company;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aries.chat.view.ProgressDialog;
import com.aries.common.base.BaseActivity;
import com.aries.common.config.IPHost;
import com.aries.common.manager.UserManager;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.adapter.VideoCategoryListAdapter;
import com.cyvano.aries.module.fragment.main.company.api.CompanySaasApi;
import com.cyvano.aries.module.fragment.main.company.bean.DailyCourseBean;
import com.cyvano.aries.service.Host;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class VideoCategoryListActivity extends BaseActivity {
    private static final int PAGE_SIZE = 20;

    private int mPageNum = 0;

    private int mVoteType = 1;

    private int nextId =1;

    //标题
    private String mCategotyName;

    //类型id
    private String flagId;

    //企业id
    private String companyId;


    private VideoCategoryListAdapter adapter;

    public List<DailyCourseBean.DailyCourseItem> mVotesList = new ArrayList<>();//所有数据

    private RecyclerView recyclerView;//展示数据的recyclerView

    private RelativeLayout pageLayout;//页面布局
    private CardView empty_view;//空白页
    private SwipeRefreshLayout refreshLayout;//刷新控件

    public ProgressDialog pd;

    @Override
    public void initData() {

        if (pd == null) {
            pd = ProgressDialog.getInstance(this);
        }

        // If the flagId extra is missing, the later string concatenation sends the text "null" as
        // flagId.
        flagId = getIntent().getStringExtra("flagId");
        // The title comes straight from the mCategotyName extra, with no fallback.
        mCategotyName = getIntent().getStringExtra("mCategotyName");
        ((TextView) findViewById(R.id.title_text)).setText(mCategotyName);

        pageLayout = (RelativeLayout) findViewById(R.id.pageLayout);
        refreshLayout = (SwipeRefreshLayout) findViewById(com.lantalio.audio.R.id.refresh_layout);

        recyclerView = (RecyclerView) findViewById(com.necer.R.id.recyclerView);

        findViewById(R.id.toolbar).setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        empty_view = (CardView) findViewById(com.necer.R.id.empty_view);

        // The adapter starts with the empty mVotesList and later receives the reply's list through
        // setNewData.
        adapter = new VideoCategoryListAdapter(mVotesList, this);
        recyclerView.setAdapter(adapter);

        companyId = "" + UserManager.getInstance().getSaasCompanyId();

        // The first request runs as soon as the views are wired, so adapter, pd and refreshLayout
        // must already be set.
        requireNewsList(nextId);

        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.fragment_vote_list;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        // Only pull-to-refresh is hooked up; refreshLayout must have been assigned in initData
        // before this runs.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The value passed as lastId is not put into the request, so a refresh fetches the
                // same list as the first load.
                nextId = 1;
                requireNewsList(nextId);
            }
        });
    }

    /**
     * 按分类获取视频列表
     */
    public void requireNewsList(int lastId) {
        // mPageNum stays 0, so the dialog shows on every request, refresh included.
        if (mPageNum == 0) {
            pd.show();
        }

        TreeMap rightMap = new TreeMap();
        // Only companyId and flagId are sent, and the reply is the full list for that category.
        rightMap.put("companyId", "" + companyId);
        rightMap.put("flagId", "" + flagId);

        AbleClient.execute(AbleClient.getInstance(Host.API_ORG, "", IPHost.OPEN_NET_CORE)
                .create(CompanySaasApi.class)
                .queryCourseByFlagId(rightMap), new PureJsonSubscriber<BaseEntity<DailyCourseBean>>() {
            @Override
            public void onSuccess(BaseEntity<DailyCourseBean> data) {
                // The spinner stops on any reply; the dialog is dismissed in getNewsFromServer or
                // onError.
                refreshLayout.setRefreshing(false);
                if (data.getRt() != null) {
                    getNewsFromServer(data.getRt());
                } else {
                    onError(data == null ? "null" : data.msg);
                }
            }

            @Override
            public void onError(String emsg) {
                // A failure dismisses the dialog, stops the spinner and toasts the message,
                // leaving the current rows in place.
                pd.dismiss();
                refreshLayout.setRefreshing(false);
                Toast.makeText(VideoCategoryListActivity.this, emsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 解析视频列表
     *
     * @param data
     */
    private void getNewsFromServer(DailyCourseBean data) {
        if (data == null) return;

        pd.dismiss();
        // Every reply replaces the previous rows. An empty reply clears mVotesList and hands the
        // empty list to setNewData.
        mVotesList.clear();
        if (data.data != null && !data.data.isEmpty()) {
            // When data is present, the field is pointed at the reply's list rather than copied
            // into.
            mVotesList = data.data;
        }
        adapter.setNewData(mVotesList);
        adapter.loadMoreComplete();
    }
}
