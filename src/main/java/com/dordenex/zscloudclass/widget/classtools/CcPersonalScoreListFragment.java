/*
 * Lazily loaded list of individual student scores, fed by the parent fragment's CcScoreVM:
 * refreshData hands over the current items, and the observer applies the posted diff result
 * together with its new list.
 */
package com.dordenex.zscloudclass.widget.classtools;

import android.content.Context;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DiffUtil;

import com.aries.common.base.ui.BaseNoloadMoreListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordenex.zscloudclass.R;
import com.dordenex.zscloudclass.adapter.CcPersonalScoreListAdapter;
import com.dordenex.zscloudclass.bean.CloudClassMessageBean;
import com.dordenex.zscloudclass.manager.CcScoreVM;

import java.util.List;

/**
 * 个人积分列表
 */
public class CcPersonalScoreListFragment extends BaseNoloadMoreListFragment<CloudClassMessageBean.UserScoreItem> {

    private CcScoreVM ccScoreVM;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() != null) {
            // Parent-scoped view model; the fragment must be hosted in a parent fragment, because
            // initListener uses this field without a null check.
            ccScoreVM = ViewModelProviders.of(getParentFragment()).get(CcScoreVM.class);
        }
    }

    @Override
    protected BaseQuickAdapter<CloudClassMessageBean.UserScoreItem, ? extends BaseViewHolder> createAdapter() {
        return new CcPersonalScoreListAdapter(R.layout.item_cc_personal_score);
    }

    @Override
    public void initListener() {
        super.initListener();
        pd = null;

        ccScoreVM.getPersonalDiffResultLiveData().observe(this, new Observer<Object[]>() {
            @Override
            public void onChanged(Object[] objects) {
                mRefreshLayout.setRefreshing(false);
                // Expects objects[0] to be the DiffUtil.DiffResult and objects[1] the matching new
                // list; the spinner stops before they are applied.
                mAdapter.setNewDiffData((DiffUtil.DiffResult) objects[0],
                        (List<CloudClassMessageBean.UserScoreItem>) objects[1]);
            }
        });
    }

    /**
     * Gives the view model the items now shown, as the old side of the diff.
     */
    @Override
    public void refreshData() {
        // 请求个人积分列表数据
        ccScoreVM.getStudentScoreList(mAdapter.getData());
    }

    @Override
    protected boolean setLazyMode() {
        return true;
    }
}
