/*
 * Base fragment for a single list that is not paged: a RecyclerView whose adapter the subclass
 * supplies, plus empty and error views. After fetching, the subclass reports through fillLoadData
 * or loadDataError. Both hide the progress dialog pd when present and pick one of three states
 * through setViewVisible. The error view's reload button shows pd and calls refreshData again.
 */
package com.aries.common.base.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.R;
import com.aries.common.widget.CommonErrorView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment<V> extends CommonLazyFragment {

    protected BaseQuickAdapter<V, ? extends BaseViewHolder> mAdapter;
    protected RecyclerView mRecyclerView;
    protected View mEmptyView;
    private CommonErrorView mErrorView;

    @Override
    public int doGetLayoutResId() {
        return R.layout.common_layout_base_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be found before initListener runs, because it uses mErrorView. lazyLoadData
        // runs last so that data arrives into views that are ready.
        initFragmentView(view);
        initView();
        initListener();
        lazyLoadData();
    }

    protected void initFragmentView(View rootView) {
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.common_recycleView);
        mEmptyView = rootView.findViewById(R.id.common_empty_view);
        mErrorView = (CommonErrorView) rootView.findViewById(R.id.common_error_view);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        // The adapter is created once and kept if the view is rebuilt. Load-more is switched off
        // because this list shows a single result.
        if (mAdapter == null)
            mAdapter = createAdapter();
        mAdapter.setEnableLoadMore(false);
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    public void initListener() {
        mErrorView.setOnReLoadListener(new CommonErrorView.onErrorReLoadListener() {
            @Override
            public void onReLoad() {//重新加载
                if (pd != null)
                    pd.show();
                refreshData();
            }
        });
    }

    protected abstract BaseQuickAdapter<V, ? extends BaseViewHolder> createAdapter();

    protected void fillLoadData(List<? extends V> list) {
        // Null and empty lists are handled alike: the adapter is cleared and the empty view shown.
        // For example, an empty result after earlier rows leaves no old rows behind.
        boolean isOk = list != null && list.size() > 0;
        if (pd != null)
            pd.dismiss();
        if (isOk) {
            setViewVisible(-1);
            mAdapter.replaceData(list);
        } else {
            mAdapter.replaceData(new ArrayList<V>());
            setViewVisible(0);
        }
    }

    protected void loadDataError() {
        if (pd != null)
            pd.dismiss();
        setViewVisible(1);
    }

    @Override
    public void setViewVisible(int flag) {
        // Flags: -1 shows the list, 0 the empty view and 1 the error view; any other value changes
        // nothing.
        if (flag == -1) {//load data success
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.GONE);
        } else if (flag == 0) {//data is empty
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mErrorView.setVisibility(View.GONE);
        } else if (flag == 1) {//load data error
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
        }
    }
}
