/*
 * Shows a fixed list of toolkit menu entries, each with a title and a bundled icon resource id
 * taken from the entry.
 */
package com.cyvano.aries.module.newaries.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.newaries.databean.ToolKitMenu;

import java.util.List;

public class ToolkitMenuAdapter extends BaseQuickAdapter<ToolKitMenu, BaseViewHolder> {

    public ToolkitMenuAdapter(List<ToolKitMenu> data) {
        super(R.layout.item_toolkit_menu_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ToolKitMenu item) {
        ImageView iv = helper.getView(R.id.img);
        helper.setText(com.necer.R.id.tv_title, item.getTitle());
        // The icon resource is given to Glide and is also set directly on the ImageView right
        // away.
        Glide.with(mContext).load(item.getSourceMipmap()).into(iv);
        iv.setImageResource(item.getSourceMipmap());
    }

}
