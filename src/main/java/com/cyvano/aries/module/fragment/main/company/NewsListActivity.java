/*
 * Shows a paged list of company news with pull-to-refresh and load-more. initData wires the views
 * and adapter, reads the company id and asks for the first page. initListener hooks the adapter's
 * load-more and the refresh gesture to that same request. Each reply goes through
 * getNewsFromServer, which replaces the rows when nextId is 1 and appends them otherwise, then
 * stores the server's nextId as the cursor for the following request. initListener uses adapter
 * and refreshLayout, so initData must have run first.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.adapter.NewsListAdapter;
import com.cyvano.aries.module.fragment.main.company.api.CompanySaasApi;
import com.cyvano.aries.module.fragment.main.company.bean.NewsBean;
import com.cyvano.aries.service.Host;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class NewsListActivity extends BaseActivity {
    private static final int PAGE_SIZE = 20;

    private int mPageNum = 0;

    private int mVoteType = 1;

    /**
     * Cursor sent as pageIndex; 1 means the first page, and later values come from each reply's
     * nextId.
     */
    private int nextId =1;

    //标题
    private String name;

    //企业id
    private String companyId;


    NewsListAdapter adapter;

    public List<NewsBean.NewsItemBean> mVotesList = new ArrayList<>();//所有数据

    private RecyclerView recyclerView;//展示数据的recyclerView

    private RelativeLayout pageLayout;//页面布局
    private CardView empty_view;//空白页
    private SwipeRefreshLayout refreshLayout;//刷新控件

    public ProgressDialog pd;

    @Override
    public void initData() {

        // The dialog is created once and reused if initData runs again.
        if (pd == null) {
            pd = ProgressDialog.getInstance(this);
        }

        name = getIntent().getStringExtra("name");
        ((TextView)findViewById(R.id.title_text)).setText(name == null ? "新闻快讯":name);

        pageLayout = (RelativeLayout) findViewById(R.id.pageLayout);
        refreshLayout = (SwipeRefreshLayout) findViewById(com.lantalio.audio.R.id.refresh_layout);

        recyclerView = (RecyclerView) findViewById(com.necer.R.id.recyclerView);

        findViewById(R.id.toolbar).setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        empty_view = (CardView)findViewById(com.necer.R.id.empty_view);

        adapter = new NewsListAdapter(mVotesList,this);

        recyclerView.setAdapter(adapter);

        companyId =  ""+UserManager.getInstance().getSaasCompanyId();

        requireNewsList(nextId);

        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initListener() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Sends the cursor left by the last reply, so the new records are appended.
                requireNewsList(nextId);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the cursor to 1 makes getNewsFromServer replace the rows instead of
                // appending.
                nextId =1;
                requireNewsList(nextId);
            }
        });
    }

    /**
     * 查询新闻资讯列表
     * @param lastId
     */
    public void requireNewsList(int lastId) {
        // mPageNum is never changed, so the progress dialog shows on every request, including
        // refresh and load-more.
        if(mPageNum == 0) {
            pd.show();
        }

        TreeMap rightMap = new TreeMap();
        // The cursor and company id travel as strings in a sorted map.
        rightMap.put("pageIndex", ""+lastId);
        rightMap.put("companyId", ""+companyId);

        AbleClient.execute(AbleClient.getInstance(Host.API_ORG, "", IPHost.OPEN_NET_CORE)
                .create(CompanySaasApi.class)
                .getCompanyNewsListForChildPage(rightMap), new PureJsonSubscriber<BaseEntity<NewsBean>>() {
            @Override
            public void onSuccess(BaseEntity<NewsBean> data) {
                // The refresh spinner stops on any reply; the progress dialog is dismissed later,
                // by getNewsFromServer or onError.
                refreshLayout.setRefreshing(false);
                if (data.getRt() != null) {
                    getNewsFromServer(data.getRt());
                } else {
                    onError(data == null ? "null" : data.msg);
                }
            }

            @Override
            public void onError(String emsg) {
                // A failure dismisses the dialog, stops the spinner and shows the message as a
                // toast.
                pd.dismiss();
                refreshLayout.setRefreshing(false);
                Toast.makeText(NewsListActivity.this, emsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 解析新闻列表
     * @param data
     */
    private void getNewsFromServer(NewsBean data) {
        if(data == null)return;

        pd.dismiss();
        // Example: after a refresh nextId is 1, so the rows are replaced; if that reply carries
        // nextId 2, the next load-more sends pageIndex 2 and its records are appended.
        if (nextId == 1) {
            mVotesList.clear();
            if(data.records !=null &&!data.records.isEmpty()) {
                // The field is pointed at the reply's list rather than copied into, so setNewData
                // receives that list.
                mVotesList = data.records;
            }
            adapter.setNewData(mVotesList);
            setEmptyLayout();
            adapter.loadMoreComplete();
        } else {
            // An empty later page ends load-more and returns before nextId is updated, so the
            // cursor stays where it was.
            if(data.records == null || data.records.size() == 0) {
                adapter.loadMoreEnd();
                return;
            }
            adapter.addData(data.records);
            adapter.loadMoreComplete();
        }
        nextId = data.nextId;
    }

    /**
     * 设置空数据页
     */
    private void setEmptyLayout() {
        // An empty list shows the empty card on a white background; otherwise the card is hidden
        // and the gray background is used. Only the first-page branch calls this.
        if(mVotesList != null && !mVotesList.isEmpty()) {
            empty_view.setVisibility(View.GONE);
            pageLayout.setBackgroundResource(R.color.color_EFF1F6);
        } else {
            empty_view.setVisibility(View.VISIBLE);
            pageLayout.setBackgroundResource(R.color.ijk_white);
        }
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.fragment_vote_list;
    }

    @Override
    protected void initView() {

    }
}
