/*
 * Page for one roll-call group: a title with the group's name and member count above a horizontal
 * row of its members.
 */
package com.dordenex.zscloudclass.widget.classtools;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.chat.model.RollCallBean;
import com.aries.common.base.BaseFragment;
import com.dordenex.zscloudclass.R;

import java.util.Locale;

/**
 * 点名分组结果中单个分组的页面
 */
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
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The "list" argument holds a single GroupBean here, not a list, and it must be set before
        // the view is created.
        RollCallBean.GroupBean item = (RollCallBean.GroupBean) getArguments().getSerializable("list");

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        // For a group named A with 3 members this reads "A 共3人"; Locale.CHINA fixes how the number
        // is formatted.
        tvTitle.setText(String.format(Locale.CHINA, "%1$s 共%2$d人", item.groupName, item.groupMemberList.size()));

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // Members scroll sideways in a single row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));

        CcRollCallGroupSuccessAdapter adapter = new CcRollCallGroupSuccessAdapter(R.layout.item_cc_chat_roll_group_item, item.groupMemberList);
        recyclerView.setAdapter(adapter);
    }
}
