/*
 * Shows a placeholder tab: onCreateView builds one TextView with a fixed label instead of
 * inflating a layout, so the layout hook returns 0 and the three init hooks are empty.
 */
package com.cyvano.aries.module.fragment.main.team;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aries.common.base.BaseFragment;

public class TeamFragment extends BaseFragment {

    /**
     * Returns a new instance with no arguments bundle set.
     */
    public static TeamFragment newINstance() {
        TeamFragment teamFragment = new TeamFragment();
        return teamFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getActivity());
        view.setText("团队");
        return view;
    }

    @Override
    public int doGetLayoutResId() {
        return 0;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
