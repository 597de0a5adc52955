/*
 * Shows one item_live_sign row per data item; convert binds nothing, so every row appears exactly
 * as inflated, whatever the item holds.
 */
package com.cyvano.aries.module.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;

public class LiveSignBottomAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    public LiveSignBottomAdapter() {
        super(R.layout.item_live_sign);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

    }
}
