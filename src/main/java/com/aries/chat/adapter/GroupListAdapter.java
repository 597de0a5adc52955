/*
 * Binds each group's cover image, name and member count into the layout the caller gives.
 */
package com.aries.chat.adapter;

import android.widget.ImageView;

import com.aries.chat.R;
import com.aries.common.bean.GroupListBean;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * My groups: cover, name and member count.
 */
public class GroupListAdapter extends BaseQuickAdapter<GroupListBean.Group, BaseViewHolder> {

    public GroupListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupListBean.Group item) {
        ImageView cover = helper.getView(R.id.iv_group_cover);
        // The cover loads through the same helper used for user avatars.
        ViewUtils.intoUserIv(item.cover, cover);
        helper.setText(R.id.tv_group_name, item.groupName == null ? "" : item.groupName);
        // The count is the size of the users list, or 0 when the list is null; for example, 12
        // users show as "12人".
        int count = item.users == null ? 0 : item.users.size();
        helper.setText(R.id.tv_member_count, count + "人");
    }
}
