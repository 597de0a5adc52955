/*
 * Base activity for a paged list with pull-to-refresh, load-more, empty and error views.
 * currPageNum tracks the next page to fetch. A pull or an error reload resets it to 1 and calls
 * refreshData, and scrolling to the end calls loadMoreData. The subclass reports back through
 * fillLoadData or loadDataError. fillLoadData advances the page only when a full page arrived,
 * judged against the page sizes in the ListConfig from configListFragment. That config also
 * decides whether empty and error states are drawn by the adapter or by separate views.
 */
package com.aries.common.base.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aries.common.R;
import com.aries.common.widget.CommonErrorView;
import com.aries.common.widget.EmptyView;
import com.aries.common.widget.TitleView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantalio.common.util.utils.LogCatUtil;

import java.util.List;

public abstract class CommBaseListActivity<V, A extends BaseQuickAdapter<V, ? extends BaseViewHolder>> extends CommonBaseActivity {
    protected TitleView mTitleView;
    protected SwipeRefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected EmptyView mEmptyView;
    protected CommonErrorView mErrorView;
    public A mAdapter;
    protected int currPageNum = 1;//首页1
    private CommBaseListFragment.ListConfig listConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come first because it sets listConfig and the adapter that later steps
        // use. initData triggers the first refreshData before initListener attaches the listeners.
        initView();
        initCustomView();
        initData();
        initListener();
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.common_list_activity;
    }

    @Override
    public void initData() {
        refreshData();
    }

    protected abstract void refreshData();

    @Override
    protected void initView() {
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.common_swipeRefreshLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.common_recycleView);
        mTitleView = (TitleView) findViewById(R.id.common_title_view);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_main_color));

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        if (mAdapter == null)
            mAdapter = createAdapter();
        mEmptyView = (EmptyView) findViewById(R.id.common_empty_view);
        mErrorView = (CommonErrorView) findViewById(R.id.common_error_view);
        listConfig = configListFragment();
        // A message id of 0 or less keeps the empty view's default text.
        if (listConfig.getEmptyMsgResId() > 0)
            mEmptyView.setEmptyMsg(listConfig.getEmptyMsgResId());
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {//下拉刷新
                LogCatUtil.DTestLog("onRefresh");
                currPageNum = 1;
                refreshData();
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {//上拉加载
                loadMoreData();
            }
        }, mRecyclerView);

        mErrorView.setOnReLoadListener(new CommonErrorView.onErrorReLoadListener() {
            @Override
            public void onReLoad() {//重新加载
                showLoadingDialog();
                currPageNum = 1;
                refreshData();
            }
        });
    }

    protected abstract void loadMoreData();

    protected abstract A createAdapter();

    /**
     * Example with a first page size of 20: 20 rows on page 1 are shown, currPageNum becomes 2 and
     * load-more is enabled, while 12 rows are shown and load-more is disabled. On later pages the
     * rows are appended, and a short or empty page ends load-more without advancing the page.
     */
    protected void fillLoadData(List<V> list) {
        int pageSize;
        if (currPageNum == 1) {
            pageSize = listConfig.getFirstPageSize();
        } else {
            pageSize = listConfig.getOtherPageSize();
        }
        boolean isOk = list != null && list.size() > 0;
        if (currPageNum == 1) {//first page load
            dismissLoadingDialog();
            mRefreshLayout.setRefreshing(false);
            if (isOk) {
                setViewVisible(-1);
                mAdapter.setNewData(list);
                if (list.size() >= pageSize) {
                    currPageNum += 1;
                    mAdapter.setEnableLoadMore(true);
                } else {//load more finish
                    mAdapter.setEnableLoadMore(false);
                }
            } else {
                // An empty first page leaves the adapter's data and load-more state as they were;
                // setViewVisible decides what is shown.
                setViewVisible(0);
            }
        } else {//load more
            if (isOk) {
                mAdapter.addData(list);
                if (list.size() >= pageSize) {
                    currPageNum += 1;
                    mAdapter.loadMoreComplete();
                    return;
                }
            }
            mAdapter.loadMoreEnd();//load more finish
        }
    }

    protected void deleteItem(int position) {
        // Out-of-range positions are ignored. itemCount is read before removal, so a count of 1
        // means the list is now empty and the empty state is shown.
        if (position < 0) {
            return;
        }
        int itemCount = mAdapter.getData().size();
        if (itemCount <= position) {
            return;
        }
        mAdapter.remove(position);
        mAdapter.notifyDataSetChanged();
        if (itemCount == 1) {
            setViewVisible(0);
        }
    }

    protected void loadDataError() {
        // On a later page currPageNum has not advanced, so retrying load-more asks for the same
        // page again.
        if (currPageNum == 1) {//first page load error
            dismissLoadingDialog();
            mRefreshLayout.setRefreshing(false);
            setViewVisible(1);
        } else {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void setViewVisible(int flag) {
        // When the adapter draws empty and error states, the RecyclerView stays visible and the
        // data is cleared so the adapter can show its empty view. In the empty case, headers are
        // also kept shown alongside it. Flag -1 then needs nothing extra.
        if (listConfig.isShowEmptyErrorInAdapter()) {
            mRecyclerView.setVisibility(View.VISIBLE);
            if (flag == 0) {//data is empty
                mAdapter.setNewData(null);
                mAdapter.setHeaderAndEmpty(true);
            } else if (flag == 1) {//load data error
                mAdapter.setNewData(null);
            }
        } else {
            if (flag == -1) {//load data success
                mRecyclerView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.GONE);
            } else if (flag == 0) {//data is empty
                mEmptyView.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.GONE);
            } else if (flag == 1) {//load data error
                mRecyclerView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.VISIBLE);
            }
        }
    }

    protected abstract void initCustomView();

    protected CommBaseListFragment.ListConfig configListFragment() {
        // Default config built with no options set. Subclasses override this to change page sizes,
        // empty text or where empty and error states appear.
        return new CommBaseListFragment.ListConfig.Builder().create();
    }
}
