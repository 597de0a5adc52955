/*
 * Shows a non-lazy video feed with pull-to-refresh disabled, paged by cursor rather than by page
 * number. refreshData builds one discovery presenter on first use and asks for the first ten
 * items. loadMoreData asks for the next ten, keyed on the key id and sort value of the last loaded
 * item. Both replies go through the same callback into fillLoadData. Tapping an item opens
 * playback and reports the view through the presenter.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.fragment;

import android.view.View;

import com.aries.common.base.ui.CommBaseListFragment;
import com.aries.common.bean.ChenSuperVideoInfo;
import com.aries.common.manager.AManager;
import com.aries.common.util.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.module.fragment.main.discovery.mvp.AbstractDiscoveryConstract;
import com.cyvano.aries.module.fragment.main.discovery.mvp.DiscoveryConstract;
import com.cyvano.aries.module.fragment.main.discovery.mvp.DiscoveryPresenter;
import com.cyvano.aries.module.study.adapter.ChenSuperVideoAdapter;
import com.lantalio.net.netr.bean.BaseEntity;

public class ChenSuperVideoFragment extends CommBaseListFragment<ChenSuperVideoInfo.ChenSuperVideoBean, ChenSuperVideoAdapter> {

    private DiscoveryConstract.IPresenter presenter;

    @Override
    protected boolean setLazyMode() {
        return false;
    }

    @Override
    protected ChenSuperVideoAdapter createAdapter() {
        return new ChenSuperVideoAdapter();
    }

    @Override
    protected ListConfig configListFragment() {
        return new ListConfig.Builder()
                .setShowProgressDialog(false)
                .setFirstPageSize(10)
                .setOtherPageSize(10)
                .create();
    }

    @Override
    public void initView() {
        mRefreshLayout.setEnabled(false);
        // 13dp of bottom padding, with clipToPadding off, lets the last row scroll clear of the
        // bottom edge while rows can still draw inside the padding.
        mRecyclerView.setPadding(0,0,0, DensityUtil.dip2px(13));
        mRecyclerView.setClipToPadding(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChenSuperVideoInfo.ChenSuperVideoBean item = mAdapter.getItem(position);
                if (item != null) {
                    AManager.getInstance().startPlaybackActivity(getActivity(), item.toPlaybackDetail());
                    // Rows only arrive through the presenter's callback, so presenter is already
                    // set when a row can be tapped.
                    presenter.addVideoReadTimes(item.videoId, String.valueOf(item.keyId));
                }
            }
        });
    }

    @Override
    public void refreshData() {
        if (presenter == null) {
            presenter = new DiscoveryPresenter(new AbstractDiscoveryConstract() {
                @Override
                public void onChenSuperVideoInfo(BaseEntity<ChenSuperVideoInfo> info) {
                    if (info != null && info.isSuccess()) {
                        fillLoadData(info.getRt().list);
                    } else {
                        loadDataError();
                    }
                }
            });
        }
        currPageNum = 1;
        // The first argument matches the page size of 10. The zeros stand where loadMoreData
        // passes a key id and sort value, so this call asks for the start of the feed.
        presenter.getChenSuperVideoInfo(10, 0, 0);
    }

    @Override
    protected void loadMoreData() {
        // Takes index getItemCount() - 2 as the last loaded video, because the adapter's count
        // also includes its load-more footer. getItem gives null for an index outside the data,
        // and a null item skips the request.
        ChenSuperVideoInfo.ChenSuperVideoBean item = mAdapter.getItem(mAdapter.getItemCount() - 2);
        if (item != null) {
            // currPageNum is only counted here; the request itself is keyed on the item's cursor
            // values, not on the page number.
            ++currPageNum;
            presenter.getChenSuperVideoInfo(10, item.keyId, item.sort);
        }
    }

    public static ChenSuperVideoFragment newInstance() {
        return new ChenSuperVideoFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.clear();
        }
    }
}
