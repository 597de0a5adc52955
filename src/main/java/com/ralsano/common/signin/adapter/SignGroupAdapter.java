/*
 * Binds one group member to each grid cell: the name, the avatar loaded through ViewUtils, and a
 * sign-state label chosen from isSign.
 */
package com.ralsano.common.signin.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsano.common.signin.R;
import com.ralsano.common.signin.bean.SignGroupList;

class SignGroupAdapter extends BaseQuickAdapter<SignGroupList.SignGroupInfo, BaseViewHolder> {

    public SignGroupAdapter() {
        super(R.layout.item_sign_group_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignGroupList.SignGroupInfo item) {
        helper.setText(R.id.tv_name, item.userName);
        TextView tvState = helper.getView(R.id.tv_sign_state);
        ImageView imageView = helper.getView(R.id.iv_head);
        // Only isSign == 1 counts as signed. Any other value, including 0, shows the unsigned
        // label and clears the selected state, so the view's selected state always matches the
        // label.
        tvState.setText(item.isSign == 1 ? "已签" : "未签");
        tvState.setSelected(item.isSign == 1);
        ViewUtils.intoUserIv(item.userAvatar, imageView);
    }
}
