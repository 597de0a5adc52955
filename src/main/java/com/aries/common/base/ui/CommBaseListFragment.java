/*
 * A base fragment for a paged list: it builds a swipe-to-refresh RecyclerView with a
 * BaseQuickAdapter, triggers loads, and shows the results or an empty or error state. Subclasses
 * supply a ListConfig, an adapter and loadMoreData. refreshData is called on first load, on
 * pull-to-refresh and on retry, and results come back through fillLoadData or loadDataError.
 * currPageNum is the shared paging state: it is reset to 1 before every refresh and advanced only
 * when a full page arrives. In lazy mode the first load waits until the fragment is both visible
 * and has its view created.
 */
package com.aries.common.base.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aries.common.R;
import com.aries.common.widget.CommonErrorView;
import com.aries.common.widget.EmptyView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantalio.common.util.utils.LogCatUtil;

import java.util.List;

public abstract class CommBaseListFragment<V,A extends BaseQuickAdapter<V, ? extends BaseViewHolder>> extends CommonBaseFragment {

    //每页显示的数量设置
    public static final int PAGE_SIZE = 1;

    /**
     * Assigned in onViewCreated before initView runs, and read by most methods below, so they must
     * not run before the view is created.
     */
    private ListConfig listConfig;

    /**
     * 当前加载页数
     */
    protected int currPageNum = 1;

    /**
     * Only updated when setLazyMode() returns true.
     */
    private boolean isVisible=false;
    /**
     * Set in onViewCreated and never reset, so a hint arriving before view creation cannot trigger
     * a load.
     */
    private boolean isInitView=false;

    /**
     * 第一次加载
     */
    private boolean isFirstLoad = true;

    /**
     * Read only through setLazyMode; subclasses opt in by overriding that method.
     */
    private boolean lazyMode = false;

    /**
     * Once true, later onViewCreated calls skip initView and keep the adapter, listeners and view
     * references from the first inflation.
     */
    private boolean hasInflateView = false;

    private EmptyView mEmptyView;
    public EmptyView getmEmptyView() {
        return mEmptyView;
    }

    private CommonErrorView mErrorView;

    protected SwipeRefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;
    public A mAdapter;

    /**
     * Called on every onViewCreated, e.g. return new
     * ListConfig.Builder().setFirstPageSize(20).create().
     */
    protected abstract ListConfig configListFragment();

    /**
     * Invoked by the adapter when the list scrolls to its end; the result must be reported through
     * fillLoadData or loadDataError while currPageNum is above 1.
     */
    protected abstract void loadMoreData();

    /**
     * Only called while mAdapter is still null, so one adapter instance survives view recreation.
     */
    protected abstract A createAdapter();

    @Override
    public int doGetLayoutResId() {
        return R.layout.common_layout_fragment_list;
    }

    /**常常发生的坑，Fragment被 setUserVisibleHint 多次预加载初始化数据，
     * 若重复布局View的初始化则会把之前的状态清空*/
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isInitView = true;
        // Must come before initView, which reads the config to choose where the empty and error
        // views live.
        listConfig = configListFragment();
        if (!hasInflateView) {
            initView(view);
        }
        initData();
        //在ViewCreated的时候若状态页面可见的话直接加载数据
        lazyLoadData();
    }

    @Override
    @Deprecated
    public void initData() {

    }

    /**
     * 配置子控件是否预加载
     */
    protected void setChildViewUserVisibleHint() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        setChildViewUserVisibleHint();
        // Outside lazy mode visibility changes are ignored, and the single load happens from
        // onViewCreated.
        if(setLazyMode()) {
            if (isVisibleToUser) {
                isVisible = true;
                // If the hint arrives before the view exists, lazyLoadData returns early because
                // isInitView is false, and onViewCreated makes the load later.
                lazyLoadData();
            } else {
                isVisible = false;
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    protected boolean setLazyMode(){
        return lazyMode;
    }

    private void initView (View rootView) {

        mRefreshLayout = rootView.findViewById(R.id.common_swipeRefreshLayout);
        mRecyclerView = rootView.findViewById(R.id.common_recycleView);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_main_color));
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);

        if (mAdapter == null) {
            mAdapter = createAdapter();
        }
        // In adapter mode, fresh views are built in code (the empty view full width, height
        // wrapping content) so the adapter can host them; otherwise the sibling views from the
        // layout are used.
        if (listConfig.isShowEmptyErrorInAdapter()) {
            mEmptyView = new EmptyView(rootView.getContext());
            mEmptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mErrorView = new CommonErrorView(rootView.getContext());
        } else {
            mEmptyView = rootView.findViewById(R.id.common_empty_view);
            mErrorView = rootView.findViewById(R.id.common_error_view);
        }
        // The default of -1 leaves EmptyView's own message in place.
        if (listConfig.getEmptyMsgResId() > 0) mEmptyView.setEmptyMsg(listConfig.getEmptyMsgResId());

        // A failed bind is only logged, so listener registration below still runs.
        try {
            mAdapter.bindToRecyclerView(mRecyclerView);
        }catch (RuntimeException e){
            LogCatUtil.DLog("CommBaseListFragment", "异常来了，因为 BaseQuickAdapter 私有方法 bindToRecyclerView 导致" +
                    " viewpager 中 fragment 重新inflateView会爆出异常");
        }
        //初始化控件
        initView();
        //注册监听
        initListener();
        hasInflateView = true;
    }

    /**
     * 强刷
     */
    protected void forceRefreshData() {
        // Unlike the retry path, this does not show the progress dialog.
        currPageNum = 1;
        refreshData();
    }

    /**
     * Requires mRefreshLayout, mAdapter and mErrorView to be set, which initView does before
     * calling this.
     */
    @Override
    public void initListener() {

        //刷新监听
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogCatUtil.DTestLog("onRefresh");
                currPageNum = 1;
                //请求数据
                refreshData();
            }
        });
        //adapter上拉加载更多监听
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // 加载更多
                loadMoreData();
            }
        }, mRecyclerView);

        // emptyErrorView中调用 重试 btn触发
        mErrorView.setOnReLoadListener(new CommonErrorView.onErrorReLoadListener() {
            @Override
            public void onReLoad() {
                // Retry shows the dialog because the error state has no refresh spinner of its
                // own.
                showPd();
                currPageNum = 1;
                refreshData();
            }
        });
    }

    /**
     * 1.首页的数据将直接在控件中展示
     * 2.后续的数据加载更多
     * 3.空数据处理
     *
     * @param list
     */
    public void fillLoadData(List<V> list) {
        // Example: firstPageSize 20 and 20 items on page 1 gives currPageNum 2 with load-more on;
        // 15 items keep it at 1 with load-more off. With otherPageSize 10, a later page of 10
        // advances the page and completes; 4 items end loading.
        int pageSize;
        if (currPageNum == 1) {
            pageSize = listConfig.getFirstPageSize();
        } else {
            pageSize = listConfig.getOtherPageSize();
        }

        // A null list is handled like an empty one.
        boolean hasContent = list != null && list.size() > 0;
        if (currPageNum == 1) {
            cancelPd();
            mRefreshLayout.setRefreshing(false);
            if (hasContent) {
                setViewVisible(-1);
                mAdapter.setNewData(list);
                if (list.size() >= pageSize) {
                    currPageNum++;
                    mAdapter.setEnableLoadMore(true);
                } else {
                    mAdapter.setEnableLoadMore(false);
                }
            } else {
                // An empty first page shows the empty state and leaves the adapter's load-more
                // setting as it was.
                setViewVisible(0);
            }
        } else {
            if (hasContent) {
                mAdapter.addData(list);
                if (list.size() >= pageSize) {
                    currPageNum++;
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }
            } else {
                mAdapter.loadMoreEnd();
            }
        }

    }



    /**
     * @desc 移除指定位置的项，列表为空时显示空布局
     */
    protected void deleteItem(int position) {
        // Out-of-range positions are ignored instead of reaching the adapter.
        if(position<0){
            return;
        }
        int size = mAdapter.getData().size();
        if(size<=position){
            return;
        }
        mAdapter.remove(position);
        mAdapter.notifyDataSetChanged();
        // size was read before removal, so 1 means the list is now empty.
        if(size==1){
            setViewVisible(0);
        }
    }

    /**
     * Hook: return true to stop setViewVisible from installing mEmptyView, leaving a subclass's
     * own empty view in the adapter.
     */
    protected boolean setEmptyView() {
        return false;
    }

    /**
     * 加载数据失败处理
     */
    protected void loadDataError() {
        // A first-page failure replaces the list with the error state; a later-page failure only
        // marks the load-more footer as failed and keeps the loaded items.
        if (currPageNum == 1) {
            cancelPd();
            mRefreshLayout.setRefreshing(false);
            setViewVisible(1);
        } else {
            mAdapter.loadMoreFail();
        }
    }

    private void showPd() {
        // pd comes from the superclass and may be null, so the dialog is skipped then.
        if (listConfig.isShowProgressDialog() && pd != null) {
            pd.show();
        }
    }

    protected void cancelPd() {
        // The isDetached check avoids dismissing after the fragment has left its activity.
        if (listConfig.isShowProgressDialog() && pd !=null && !isDetached()) {
            pd.dismiss();
        }
    }

    /**
     * 状态切换：0 空数据，1 加载错误，-1 还原布局
     *
     * @param emptyViewState
     */
    @Override
    public void setViewVisible(int emptyViewState) {

        // In adapter mode, -1 does nothing: new data from setNewData takes the place of the
        // adapter's empty view.
        if (listConfig.isShowEmptyErrorInAdapter()) {
            mRecyclerView.setVisibility(View.VISIBLE);

            switch (emptyViewState) {
                case 0:
                    mAdapter.setNewData(null);
                    // Keeps any header rows visible alongside the empty view.
                    mAdapter.setHeaderAndEmpty(true);
                    if (!setEmptyView()) {
                        mAdapter.setEmptyView(mEmptyView);
                    }
                    break;
                case 1:
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(mErrorView);
                    break;
                default:
                    break;
            }
        } else {
            // Sibling mode shows exactly one of the three views; any other state value changes
            // nothing.
            switch (emptyViewState) {
                case -1:
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.GONE);
                    mErrorView.setVisibility(View.GONE);
                    break;
                case 0:
                    mRecyclerView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                    mErrorView.setVisibility(View.GONE);
                    break;
                case 1:
                    mRecyclerView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.GONE);
                    mErrorView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * 懒加载
     */
    protected void lazyLoadData() {
        // Outside lazy mode this loads on every call, so each onViewCreated starts a refresh; in
        // lazy mode it loads only once, on the first call that finds the fragment visible and
        // initialized.
        if (setLazyMode()) {
            // 已经在ViewPage中，判断Fragment 01.可见-Visible 02.初始化完毕-isInitView 03.第一次加载-isFirstLoad
            if (!isFirstLoad || !isVisible || !isInitView) {
                return;
            }
        }
        //显示Loading
        showPd();

        refreshData();

        // Cleared only after the request starts; nothing resets it, so lazy mode never reloads
        // from here.
        isFirstLoad=false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the dialog so it does not outlive the fragment's view.
        cancelPd();
    }

    /**
     * 列表加载配置文件
     */
    public static class ListConfig {
        private boolean showProgressDialog = true;
        /**
         * -1 means no override, since initView applies only values above 0.
         */
        private int emptyMsgResId = -1;
        private int firstPageSize = PAGE_SIZE;
        private int otherPageSize = PAGE_SIZE;
        /**
         * 若设置为true，空布局和错误布局将通过
         * {@link com.chad.library.adapter.base.BaseQuickAdapter#setEmptyView(View)}
         * 在列表内显示；false将使用布局文件中与RecyclerView并列的空布局和错误布局
         */
        private boolean showEmptyErrorInAdapter = false;

        public boolean isShowProgressDialog() {
            return showProgressDialog;
        }

        public void setShowProgressDialog(boolean showProgressDialog) {
            this.showProgressDialog = showProgressDialog;
        }

        public int getEmptyMsgResId() {
            return emptyMsgResId;
        }

        public void setEmptyMsgResId(int emptyMsgResId) {
            this.emptyMsgResId = emptyMsgResId;
        }

        public int getFirstPageSize() {
            return firstPageSize;
        }

        public void setFirstPageSize(int firstPageSize) {
            this.firstPageSize = firstPageSize;
        }

        public int getOtherPageSize() {
            return otherPageSize;
        }

        public void setOtherPageSize(int otherPageSize) {
            this.otherPageSize = otherPageSize;
        }

        public boolean isShowEmptyErrorInAdapter() {
            return showEmptyErrorInAdapter;
        }

        public void setShowEmptyErrorInAdapter(boolean showEmptyErrorInAdapter) {
            this.showEmptyErrorInAdapter = showEmptyErrorInAdapter;
        }

        /**
         * Every setter mutates the same ListConfig, and create returns that instance rather than a
         * copy, so setters called after create still change it.
         */
        public static class Builder {
            private final ListConfig listConfig;

            public Builder() {
                listConfig=new ListConfig();
            }

            public Builder setShowProgressDialog(boolean showProgressDialog) {
                listConfig.setShowProgressDialog(showProgressDialog);
                return this;
            }

            public Builder setEmptyMsg( int emptyMsgId) {
                listConfig.setEmptyMsgResId(emptyMsgId);
                return this;
            }

            public Builder setFirstPageSize(int firstPageSize) {
                listConfig.setFirstPageSize(firstPageSize);
                return this;
            }

            public Builder setOtherPageSize(int otherPageSize) {
                listConfig.setOtherPageSize(otherPageSize);
                return this;
            }

            public Builder setShowEmptyErrorInAdapter(boolean showEmptyErrorInAdapter) {
                listConfig.setShowEmptyErrorInAdapter(showEmptyErrorInAdapter);
                return this;
            }

            public ListConfig create() {
                return listConfig;
            }
        }
    }

}
