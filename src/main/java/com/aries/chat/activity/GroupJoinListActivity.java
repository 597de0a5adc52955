/*
 * Shows a title bar with a back control and, on first creation, puts GroupJoinListFragment for the
 * current user and the routed group into fragment_container. onCreate runs initView, initListener
 * and initData in that order, because the listener and the fragment setup use views that initView
 * looks up.
 */
package com.aries.chat.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.chat.R;
import com.aries.chat.fragment.GroupJoinListFragment;
import com.aries.common.base.ui.CommonBaseActivity;
import com.aries.common.manager.UserManager;

/**
 * 加群申请：hosts GroupJoinListFragment for the group in the route's groupId parameter.
 */
public class GroupJoinListActivity extends CommonBaseActivity implements View.OnClickListener {

    private TextView tvTitle;
    private ImageView imgBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initData();
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.chat_activity_group_join_list;
    }

    @Override
    protected void initView() {
        tvTitle = $(R.id.common_tv_title);
        imgBack = $(R.id.common_rl_back);
        tvTitle.setText(R.string.chat_group_apply_list);
    }

    @Override
    protected void initListener() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // When the activity is recreated, the fragment manager restores the fragment already in
        // the container, so adding one only when the container is empty keeps a single list
        // instead of stacking a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, GroupJoinListFragment.newInstance(UserManager.getInstance().getUid(), getQueryParameter("groupId")))
                    .commit();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_rl_back) {
            finish();
        }
    }
}
