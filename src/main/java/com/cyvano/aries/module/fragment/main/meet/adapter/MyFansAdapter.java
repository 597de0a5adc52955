/*
 * Binds each fan row with a name, a description, a follow count, an avatar, and a follow button
 * whose visibility depends on the logged-in user ID stored in preferences. Taps on the button, the
 * avatar and the name are passed to the host as child clicks.
 */
package com.cyvano.aries.module.fragment.main.meet.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.module.fragment.main.meet.bean.FansInfo;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.share.R;

import java.util.List;

public class MyFansAdapter extends BaseQuickAdapter<FansInfo.Fans, BaseViewHolder> {
    public MyFansAdapter(int layoutResId, @Nullable List<FansInfo.Fans> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansInfo.Fans item) {

        helper.setText(R.id.tv_name, item.userName);

        String roleName = item.roleName;
        String roleType = "" + item.roleType;
        String describe = item.describe;

        // The description line shows roleName first, falls back to describe, and stays hidden when
        // both are empty.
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

        // The count is turned into a String, so setText shows the number instead of treating the
        // int as a resource ID.
        helper.setText(R.id.tv_follow_num, item.concernNum + "");
        // Follow button only for other users while logged in
        if (!(item.fansUid == null || item.fansUid.equals(PreferenceHelper.getString("user_info_id", "")) || PreferenceHelper.getString("user_info_id", "").equals(""))) {
            helper.setVisible(R.id.iv_follow, true);
        } else {
            helper.setVisible(R.id.iv_follow, false);
        }

        // The icon is set even when the button is hidden. Only an isConcern value of 1 counts as
        // followed.
        helper.setImageResource(R.id.iv_follow, item.isConcern == 1 ? R.mipmap.ic_followed : R.mipmap.ic_follow);

        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        // The avatar uses the default avatar placeholder, skips the fade-in, and caches both the
        // source and the transformed image on disk.
        Glide.with(mContext)
                .load(item.avatar).dontAnimate()
                .placeholder(R.mipmap.common_ic_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivAvatar);

        helper.addOnClickListener(R.id.iv_follow);
        helper.addOnClickListener(R.id.iv_avatar);
        helper.addOnClickListener(R.id.tv_name);

    }
}
