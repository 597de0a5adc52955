/*
 * Binds only an avatar for each manager into the caller's layout, loading it from the user's
 * avatar field through the shared image helper.
 */
package com.aries.chat.adapter;

import com.aries.chat.R;
import com.aries.common.bean.GroupListBean;
import com.aries.common.util.ViewUtils;
import com.aries.common.widget.CircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Avatars of the group's managers.
 */
public class GroupManagerAdapter extends BaseQuickAdapter<GroupListBean.User, BaseViewHolder> {

    public GroupManagerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupListBean.User item) {
        // The layout must hold a CircleImageView under iv_user_avatar, since the view is assigned
        // to that type.
        CircleImageView avatar = helper.getView(R.id.iv_user_avatar);
        ViewUtils.intoUserIv(item.avatar, avatar);
    }
}
