/*
 * Shows each string item as an image URL, loaded by Glide into the row's iv_logo view.
 */
package com.cyvano.aries.module.fragment.main.meet.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.lantalio.common.util.utils.CircleTransform;

import java.util.List;

public class CareListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public CareListAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {

        ImageView logoView = helper.getView(R.id.iv_logo);

        // The image is cropped to a circle, and the logo drawable is shown while it loads or if no
        // image arrives. mContext is the context supplied by the base adapter.
        Glide.with(mContext).load(item).placeholder(R.mipmap.logo)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new CircleTransform())
                .into(logoView);

    }
}
