/*
 * Lazily loaded list of group scores. On refresh it asks the parent fragment's CcScoreVM for data,
 * then applies the diff result that the view model posts back. onAttach must find a parent
 * fragment, since initListener and refreshData use the view model without a null check.
 */
package com.dordenex.zscloudclass.widget.classtools;

import android.content.Context;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DiffUtil;

import com.aries.common.base.ui.BaseNoloadMoreListFragment;
import com.aries.common.decoration.SpacesItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordenex.applib.util.ConvertUtils;
import com.dordenex.zscloudclass.R;
import com.dordenex.zscloudclass.adapter.CcGroupScoreListAdapter;
import com.dordenex.zscloudclass.bean.CloudClassMessageBean;
import com.dordenex.zscloudclass.manager.CcScoreVM;

import java.util.List;

/**
 * 小组列表
 */
public class CcGroupScoreListFragment extends BaseNoloadMoreListFragment<CloudClassMessageBean.GroupScoreItem> {

    private CcScoreVM ccScoreVM;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        pd = null;
        if (getParentFragment() != null) {
            // Scoped to the parent fragment, so sibling fragments under the same parent get the
            // same CcScoreVM instance.
            ccScoreVM = ViewModelProviders.of(getParentFragment()).get(CcScoreVM.class);
        }
    }

    @Override
    protected BaseQuickAdapter<CloudClassMessageBean.GroupScoreItem, ? extends BaseViewHolder> createAdapter() {
        return new CcGroupScoreListAdapter(R.layout.item_cc_group_score);
    }

    @Override
    public void initView() {
        super.initView();
        // Adds 12dp, converted to pixels, as the second spacing argument.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, ConvertUtils.dp2px(12)));
    }

    @Override
    public void initListener() {
        super.initListener();
        pd = null;
        ccScoreVM.getGroupDiffResultLiveData().observe(this, new Observer<Object[]>() {
            @Override
            public void onChanged(Object[] objects) {
                mRefreshLayout.setRefreshing(false);
                // objects[0] must be the DiffUtil.DiffResult and objects[1] the new list it was
                // computed for; the refresh spinner stops before they are applied.
                mAdapter.setNewDiffData(
                        (DiffUtil.DiffResult) objects[0],
                        (List<CloudClassMessageBean.GroupScoreItem>) objects[1]);
            }
        });
    }

    /**
     * Passes the list currently shown so the view model can diff the new data against it; the
     * result arrives through the observer in initListener.
     */
    @Override
    public void refreshData() {
        // 请求小组列表数据
        ccScoreVM.getGroupScoreList(mAdapter.getData());
    }

    @Override
    protected boolean setLazyMode() {
        return true;
    }


}
