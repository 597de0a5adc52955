/*
 * Binds each followed-user row with a name, a description, a follow count, a follow-state icon and
 * an avatar. Unlike the fans list, this adapter never changes the follow button's visibility. Taps
 * on the button, the avatar and the name reach the host as child clicks.
 */
package com.cyvano.aries.module.fragment.main.meet.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.module.fragment.main.meet.bean.MyFollowInfo;
import com.lantalio.share.R;

import java.util.List;

public class MyFollowAdapter extends BaseQuickAdapter<MyFollowInfo.FocusListBean, BaseViewHolder> {
    public MyFollowAdapter(int layoutResId, @Nullable List<MyFollowInfo.FocusListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFollowInfo.FocusListBean item) {

        helper.setText(R.id.tv_name, item.getUserName());

        String roleName = item.getRoleName();
        String describe = item.getDescribe();

        // The description line shows the role name first, falls back to describe, and is hidden
        // when both are empty.
        helper.setVisible(R.id.tv_des, false);
        if (!TextUtils.isEmpty(roleName)) {
            helper.setText(R.id.tv_des, roleName);
            helper.setVisible(R.id.tv_des, true);
        } else if (!TextUtils.isEmpty(describe)) {
            helper.setText(R.id.tv_des, describe);
            helper.setVisible(R.id.tv_des, true);
        } else {
            helper.setVisible(R.id.tv_des, false);
        }

        helper.setText(R.id.tv_follow_num, item.getConcernNum());

        // The follow flag alone chooses between the followed and follow icons.
        helper.setImageResource(R.id.iv_follow, item.isFollowStatus() ? R.mipmap.ic_followed : R.mipmap.ic_follow);

        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        // The avatar loads with the default avatar placeholder, without the fade-in animation, and
        // with full disk caching.
        Glide.with(mContext)
                .load(item.getAvatar()).dontAnimate()
                .placeholder(R.mipmap.common_ic_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivAvatar);

        // These child views send their taps to the adapter's child-click listener, which the host
        // registers.
        helper.addOnClickListener(R.id.iv_follow);
        helper.addOnClickListener(R.id.iv_avatar);
        helper.addOnClickListener(R.id.tv_name);

    }
}
