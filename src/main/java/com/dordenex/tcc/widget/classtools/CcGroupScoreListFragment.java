/*
 * Shows group scores in a lazily loaded list with no load-more, filled from a CcScoreVM scoped to
 * the parent fragment. onAttach fetches that view model, initListener subscribes to its group diff
 * results, and refreshData asks it to build a new list against the adapter's current data. Each
 * emission stops the refresh spinner and applies the diff to the adapter. initListener
 * dereferences the view model, so the fragment must be attached under a parent fragment.
 */
package com.dordenex.tcc.widget.classtools;

import android.content.Context;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DiffUtil;

import com.aries.common.base.ui.BaseNoloadMoreListFragment;
import com.aries.common.decoration.SpacesItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordenex.applib.util.ConvertUtils;
import com.dordenex.tcc.R;
import com.dordenex.tcc.adapter.CcGroupScoreListAdapter;
import com.dordenex.tcc.bean.CloudClassMessageBean;
import com.dordenex.tcc.manager.CcScoreVM;

import java.util.List;

public class CcGroupScoreListFragment extends BaseNoloadMoreListFragment<CloudClassMessageBean.GroupScoreItem> {
    private CcScoreVM ccScoreVM;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        pd = null;
        // Scoping to the parent fragment gives this list the same CcScoreVM instance as the parent
        // and its other children.
        if (getParentFragment() != null)
            ccScoreVM = ViewModelProviders.of(getParentFragment()).get(CcScoreVM.class);

    }

    @Override
    protected BaseQuickAdapter<CloudClassMessageBean.GroupScoreItem, ? extends BaseViewHolder> createAdapter() {
        return new CcGroupScoreListAdapter(R.layout.item_cc_group_score);
    }

    @Override
    public void initView() {
        super.initView();
        // Adds spacing whose second argument is 12dp converted to pixels for the device density.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, ConvertUtils.dp2px(12.0F)));
    }

    @Override
    public void initListener() {
        super.initListener();
        pd = null;
        ccScoreVM.getGroupDiffResultLiveData().observe(this, new Observer<Object[]>() {
            @Override
            public void onChanged(Object[] objects) {
                mRefreshLayout.setRefreshing(false);
                // The emitted array must hold the DiffResult at index 0 and the new list at index
                // 1, or these casts throw ClassCastException.
                mAdapter.setNewDiffData((DiffUtil.DiffResult) objects[0], (List<CloudClassMessageBean.GroupScoreItem>) objects[1]);
            }
        });
    }

    @Override
    protected boolean setLazyMode() {
        return true;
    }

    @Override
    public void refreshData() {
        // The current adapter data is handed over so the view model can diff the new scores
        // against what is shown.
        ccScoreVM.getGroupScoreList(mAdapter.getData());
    }
}
