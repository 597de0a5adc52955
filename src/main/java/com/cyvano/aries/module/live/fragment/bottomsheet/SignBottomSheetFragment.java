/*
 * Sets up the base sheet's mRecyclerView: initView gives it a vertical linear layout manager, and
 * initData attaches a new LiveSignBottomAdapter.
 */
package com.cyvano.aries.module.live.fragment.bottomsheet;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyvano.aries.module.live.adapter.LiveSignBottomAdapter;

/**
 * 签到底部弹框：列表用 LiveSignBottomAdapter 展示签到行
 */
public class SignBottomSheetFragment extends BaseBottomSheetDialogFragment {

    @Override
    protected void initView(View view) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void initData() {
        // Each initData call attaches a fresh adapter.
        mRecyclerView.setAdapter(new LiveSignBottomAdapter());
    }
}
