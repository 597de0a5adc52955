/*
 * Shows personal scores in a lazily loaded list with no load-more, fed by the CcScoreVM of the
 * parent fragment. refreshData asks the view model for a student score list diffed against the
 * adapter's current data, and the observer registered in initListener applies each result and
 * stops the refresh spinner. The view model is only obtained when a parent fragment exists, and
 * initListener needs it.
 */
package com.dordenex.tcc.widget.classtools;

import android.content.Context;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DiffUtil;

import com.aries.common.base.ui.BaseNoloadMoreListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordenex.tcc.R;
import com.dordenex.tcc.adapter.CcPersonalScoreListAdapter;
import com.dordenex.tcc.bean.CloudClassMessageBean;
import com.dordenex.tcc.manager.CcScoreVM;

import java.util.List;

public class CcPersonalScoreListFragment extends BaseNoloadMoreListFragment<CloudClassMessageBean.UserScoreItem> {

    private CcScoreVM ccScoreVM;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() != null)
            ccScoreVM = ViewModelProviders.of(getParentFragment()).get(CcScoreVM.class);

    }

    @Override
    public void initListener() {
        super.initListener();
        pd = null;
        // Observing with this fragment as lifecycle owner stops updates once the fragment is
        // destroyed.
        ccScoreVM.getPersonalDiffResultLiveData().observe(this, new Observer<Object[]>() {
            @Override
            public void onChanged(Object[] objects) {
                mRefreshLayout.setRefreshing(false);
                //更新adapter
                mAdapter.setNewDiffData((DiffUtil.DiffResult) objects[0], (List<CloudClassMessageBean.UserScoreItem>) objects[1]);
            }
        });
    }

    @Override
    protected boolean setLazyMode() {
        return true;
    }


    @Override
    protected BaseQuickAdapter<CloudClassMessageBean.UserScoreItem, ? extends BaseViewHolder> createAdapter() {
        return new CcPersonalScoreListAdapter(R.layout.item_cc_personal_score);
    }

    @Override
    public void refreshData() {
        // Passing the shown rows lets the view model compute a DiffResult rather than replacing
        // the whole list.
        ccScoreVM.getStudentScoreList(mAdapter.getData());
    }


}
