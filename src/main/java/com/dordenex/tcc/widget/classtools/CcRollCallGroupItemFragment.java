/*
 * Renders one page of the group roll-call dialog: it reads a single GroupBean from its arguments,
 * titles the page with the group name and member count, and lists the members horizontally.
 */
package com.dordenex.tcc.widget.classtools;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.chat.model.RollCallBean;
import com.aries.common.base.BaseFragment;
import com.dordenex.tcc.R;

import java.util.Locale;

public class CcRollCallGroupItemFragment extends BaseFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int doGetLayoutResId() {
        return R.layout.item_cc_roll_call_group_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The creator must store the GroupBean under the "list" key, as
        // CcRollCallGroupSuccessDialogFragment does for each page.
        RollCallBean.GroupBean groupBean =
                (RollCallBean.GroupBean) getArguments().getSerializable("list");
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        // For a group named A with 3 members the title reads "A 共3人"; the fixed locale keeps
        // number formatting the same on every device.
        tvTitle.setText(String.format(Locale.CHINA, "%1$s 共%2$d人"
                , groupBean.groupName
                , groupBean.groupMemberList.size()));

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // Members scroll sideways in one row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        final CcRollCallGroupSuccessAdapter adapter = new CcRollCallGroupSuccessAdapter(R.layout.item_cc_chat_roll_group_item,
                groupBean.groupMemberList);
        recyclerView.setAdapter(adapter);
    }
}
