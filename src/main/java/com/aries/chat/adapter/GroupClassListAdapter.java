/*
 * Binds one study group per row into the layout the caller chooses; a missing name or description
 * shows as empty.
 */
package com.aries.chat.adapter;

import com.aries.chat.R;
import com.aries.common.bean.GroupClassListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Study groups of a class: name, description and member count.
 */
public class GroupClassListAdapter extends BaseQuickAdapter<GroupClassListBean.GroupClassInfo, BaseViewHolder> {

    public GroupClassListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupClassListBean.GroupClassInfo item) {
        helper.setText(R.id.tv_group_name, item.groupName == null ? "" : item.groupName);
        helper.setText(R.id.tv_desc, item.desc == null ? "" : item.desc);
        // A null member list counts as 0, so the row reads "0人"; three members give "3人".
        int count = item.groupMembers == null ? 0 : item.groupMembers.size();
        helper.setText(R.id.tv_member_count, count + "人");
    }
}
