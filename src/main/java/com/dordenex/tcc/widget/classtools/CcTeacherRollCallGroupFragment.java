/*
 * Shows the group roll-call dialog: it inflates dialog_cc_roll_group_start and sets up its
 * CcRollCallGroupView through two setParams overloads, one taking true with the classroom id and
 * one taking the user's uid with the group id; initData loads nothing.
 */
package com.dordenex.tcc.widget.classtools;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aries.chat.view.CcRollCallGroupView;
import com.aries.common.manager.UserManager;
import com.dordenex.applib.util.ConvertUtils;
import com.dordenex.tcc.R;
import com.dordenex.tcc.manager.CloudClassManager;
import com.dordenex.tcc.widget.BaseToolsDialogFragment;

/**
 * 分组点名
 */
public class CcTeacherRollCallGroupFragment extends BaseToolsDialogFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_cc_roll_group_start, container, false);
    }

    @Override
    protected void initView(View rootView) {
        CcRollCallGroupView rollCallView = rootView.findViewById(R.id.roll_call_view);
        rollCallView.setParams(true, CloudClassManager.Companion.getClassRoomId());
        rollCallView.setParams(UserManager.getInstance().getUid(),CloudClassManager.Companion.getGroupId());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getWidth() {
        // Same 376 dp width as the single roll-call dialog, converted to pixels for the screen
        // density.
        return ConvertUtils.dp2px(376);
    }
}
