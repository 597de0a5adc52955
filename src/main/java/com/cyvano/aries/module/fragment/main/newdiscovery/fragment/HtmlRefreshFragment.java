/*
 * Loads the page inside a swipe-to-refresh container; a pull-down reloads the stored URL through
 * HtmlFragment's refreshData.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyvano.aries.R;

public class HtmlRefreshFragment extends HtmlFragment {



    public static HtmlRefreshFragment newInstance() {
        return new HtmlRefreshFragment();
    }

    @Override
    public int doGetLayoutResId() {
        return R.layout.fragment_refresh_webview;
    }

    @Override
    public void initListener() {
        super.initListener();
        // Looked up in mContentView, so the layout must contain srl_webfragment.
        final SwipeRefreshLayout fragment_webfragment_swipeRefreshLayout = (SwipeRefreshLayout) mContentView.findViewById(R.id.srl_webfragment);
        fragment_webfragment_swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
                // Cleared as soon as the reload starts, not when the page finishes.
                fragment_webfragment_swipeRefreshLayout.setRefreshing(false);//取消刷新状态
            }
        });
    }
}
