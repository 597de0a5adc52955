/*
 * Shows the roll-call dialog: it inflates dialog_cc_roll_start and hands the current user's uid
 * and the class group id to its CcRollCallView, and initData loads nothing of its own.
 */
package com.dordenex.tcc.widget.classtools;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aries.chat.view.CcRollCallView;
import com.aries.common.manager.UserManager;
import com.dordenex.applib.util.ConvertUtils;
import com.dordenex.tcc.R;
import com.dordenex.tcc.manager.CloudClassManager;
import com.dordenex.tcc.widget.BaseToolsDialogFragment;

/**
 * 点名
 */
public class CcTeacherRollCallFragment extends BaseToolsDialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_cc_roll_start, container, false);
        return rootView;
    }

    @Override
    protected void initView(View rootView) {
        CcRollCallView rollCallView = rootView.findViewById(R.id.roll_call_view);
        rollCallView.setParams(UserManager.getInstance().getUid(), CloudClassManager.Companion.getGroupId());

    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getWidth() {
        // Fixed dialog width of 376 dp, converted to pixels for the current screen density.
        return ConvertUtils.dp2px(376);
    }
}
