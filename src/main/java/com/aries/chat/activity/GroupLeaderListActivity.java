/*
 * Lists group members passed through the intent extra "list_show_data" in its own layout. With no
 * "groupName" extra, the title shows the class committee and the name label stays as the layout
 * sets it. Otherwise the "mine" flag chooses between two titles and the label shows the group
 * name. Tapping a member opens that user's home page, and refresh and load-more are disabled.
 */
package com.aries.chat.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.aries.chat.R;
import com.aries.chat.adapter.GroupLeaderAdapter;
import com.aries.common.base.ui.CommBaseListActivity;
import com.aries.common.base.ui.CommBaseListFragment;
import com.aries.common.bean.GroupLeaderListBean;
import com.aries.common.manager.AManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class GroupLeaderListActivity extends CommBaseListActivity<GroupLeaderListBean.GroupLeaderBean, GroupLeaderAdapter> {

    @Override
    protected GroupLeaderAdapter createAdapter() {
        return new GroupLeaderAdapter(R.layout.chat_item_group_leader_list);
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_class_group;
    }

    @Override
    protected void initCustomView() {

        String groupName = getIntent().getStringExtra("groupName");
        TextView textView = findViewById(R.id.tv_name);
        mRefreshLayout.setEnabled(false);
        mAdapter.setEnableLoadMore(false);
        // TextUtils.isEmpty treats both a missing extra and "" as having no group name.
        if (TextUtils.isEmpty(groupName)){
            mTitleView.setTitle("班委成员");

        } else {
            // Defaults to false when the extra is absent; GroupClassListActivity always sends
            // false.
            if (getIntent().getBooleanExtra("mine",false)){
                mTitleView.setTitle("我的小组");
            }else {
                mTitleView.setTitle("小组成员");
            }
            textView.setText("组名: "+groupName);
            textView.setVisibility(View.VISIBLE);
        }

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the home page for the tapped row's userId.
                AManager.getInstance().startUserHomePage(GroupLeaderListActivity.this, mAdapter.getData().get(position).userId);
            }
        });

    }

    @Override
    protected void refreshData() {
        // The caller supplies the whole list, so one fill shows everything and paging ends.
        fillLoadData(getIntent().getParcelableArrayListExtra("list_show_data"));
        mAdapter.loadMoreEnd(true);
    }

    @Override
    protected void loadMoreData() {
        mAdapter.loadMoreEnd(true);
    }

    @Override
    protected CommBaseListFragment.ListConfig configListFragment() {
        // Integer.MAX_VALUE as first page size keeps all members on one page.
        return new CommBaseListFragment.ListConfig.Builder()
                .setShowEmptyErrorInAdapter(true)
                .setShowProgressDialog(false)
                .setFirstPageSize(Integer.MAX_VALUE)
                .create();
    }
}
