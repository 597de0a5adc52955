package com.aries.chat.adapter;

import android.widget.ImageView;

import com.aries.chat.R;
import com.aries.common.bean.GroupApplyListBean;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Requests to join a group: applicant's avatar and name, an agree control ("已同意" once isAgree is
 * "2") and a delete control; both controls report as child clicks.
 */
public class GroupJoinListAdapter extends BaseQuickAdapter<GroupApplyListBean.Apply, BaseViewHolder> {

    public GroupJoinListAdapter() {
        super(R.layout.chat_item_group_join);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupApplyListBean.Apply item) {
        ImageView avatar = helper.getView(R.id.iv_user_avatar);
        ViewUtils.intoUserIv(item.userAvatar, avatar);
        helper.setText(R.id.tv_name, item.userName == null ? "" : item.userName);
        boolean agreed = "2".equals(item.isAgree);
        helper.setText(R.id.tv_control, agreed ? "已同意" : "同意");
        helper.getView(R.id.tv_control).setEnabled(!agreed);
        helper.addOnClickListener(R.id.tv_control);
        helper.addOnClickListener(R.id.iv_group_del);
    }
}
