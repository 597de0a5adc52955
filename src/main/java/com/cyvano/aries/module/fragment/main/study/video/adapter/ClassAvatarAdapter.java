/*
 * Shows a row of avatars from a list of image URL strings. Glide loads each one into the row's
 * iv_avatar view, with the default avatar as placeholder, and the caller supplies the item layout.
 */
package com.cyvano.aries.module.fragment.main.study.video.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;

import java.util.List;

/**
 * 描述:头像
 */
public class ClassAvatarAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ClassAvatarAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView icon = helper.getView(R.id.iv_avatar);
        // dontAnimate drops the fade, so recycled rows switch straight from the placeholder to the
        // image.
        Glide.with(mContext).load(item).dontAnimate().
                placeholder(R.mipmap.iv_default_avator)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(icon);
    }
}
