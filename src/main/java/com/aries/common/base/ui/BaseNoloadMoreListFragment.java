/*
 * Adds pull-to-refresh to the base list fragment. A swipe calls refreshData, and both result paths
 * stop the refresh spinner after the base class has updated the views.
 */
package com.aries.common.base.ui;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aries.common.R;

import java.util.List;

public abstract class BaseNoloadMoreListFragment<V> extends BaseListFragment<V> {

    protected SwipeRefreshLayout mRefreshLayout;
    @Override
    public int doGetLayoutResId() {
        return R.layout.common_layout_fragment_list;
    }

    @Override
    protected void initFragmentView(View rootView) {
        // The parent's onViewCreated calls this before initListener, so mRefreshLayout exists when
        // the refresh listener is attached.
        super.initFragmentView(rootView);
        mRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.common_swipeRefreshLayout);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_main_color));
    }

    @Override
    public void initListener() {
        // Calls super first so the error view's reload handler is kept.
        super.initListener();
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    @Override
    protected void fillLoadData(List<? extends V> list) {
        super.fillLoadData(list);
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void loadDataError() {
        super.loadDataError();
        mRefreshLayout.setRefreshing(false);
    }
}
