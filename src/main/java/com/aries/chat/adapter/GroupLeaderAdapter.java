package com.aries.chat.adapter;

import android.widget.ImageView;

import com.aries.chat.R;
import com.aries.common.bean.GroupLeaderListBean;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Class officers or group members: avatar, name and role title. Used with the grid cell and the
 * list row layout, which both hold these three views.
 */
public class GroupLeaderAdapter extends BaseQuickAdapter<GroupLeaderListBean.GroupLeaderBean, BaseViewHolder> {

    public GroupLeaderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupLeaderListBean.GroupLeaderBean item) {
        ImageView avatar = helper.getView(R.id.iv_user_avatar);
        ViewUtils.intoUserIv(item.userAvatar, avatar);
        helper.setText(R.id.tv_name, item.userName == null ? "" : item.userName);
        helper.setText(R.id.tv_role, item.roleTitle == null ? "" : item.roleTitle);
    }
}
