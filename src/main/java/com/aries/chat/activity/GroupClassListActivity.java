/*
 * Lists study groups passed in through the intent extra "list_show_data", with no network load.
 * Pull-to-refresh and load-more are disabled. refreshData fills the adapter with the whole list at
 * once and ends paging. Tapping a row opens GroupLeaderListActivity with that group's members, its
 * name and the "mine" flag set to false.
 */
package com.aries.chat.activity;

import android.content.Intent;
import android.view.View;

import com.aries.chat.R;
import com.aries.chat.adapter.GroupClassListAdapter;
import com.aries.common.base.ui.CommBaseListActivity;
import com.aries.common.base.ui.CommBaseListFragment;
import com.aries.common.bean.GroupClassListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class GroupClassListActivity extends CommBaseListActivity<GroupClassListBean.GroupClassInfo, GroupClassListAdapter> {

    @Override
    protected GroupClassListAdapter createAdapter() {
        return new GroupClassListAdapter(R.layout.chat_group_class_list_item);
    }

    @Override
    protected void initCustomView() {
        mRefreshLayout.setEnabled(false);
        mAdapter.setEnableLoadMore(false);
        mTitleView.setTitle("学习小组");
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(GroupClassListActivity.this, GroupLeaderListActivity.class);
                // The row's members go under the same "list_show_data" key that
                // GroupLeaderListActivity reads.
                intent.putParcelableArrayListExtra("list_show_data", mAdapter.getData().get(position).groupMembers);
                intent.putExtra("groupName", mAdapter.getData().get(position).groupName);
                // With false, the member screen picks the title used for other users' groups.
                intent.putExtra("mine", false);
                startActivity(intent);
            }
        });



    }

    @Override
    protected void refreshData() {
        fillLoadData(getIntent().getParcelableArrayListExtra("list_show_data"));
        // The whole list is already filled, so paging ends at once.
        mAdapter.loadMoreEnd(true);
    }

    @Override
    protected void loadMoreData() {
        // Never fetches more; it only ends paging again.
        mAdapter.loadMoreEnd(true);
    }

    @Override
    protected CommBaseListFragment.ListConfig configListFragment() {
        // First page size Integer.MAX_VALUE keeps the full list within one page.
        return new CommBaseListFragment.ListConfig.Builder()
                .setShowEmptyErrorInAdapter(true)
                .setShowProgressDialog(false)
                .setFirstPageSize(Integer.MAX_VALUE)
                .create();
    }
}
