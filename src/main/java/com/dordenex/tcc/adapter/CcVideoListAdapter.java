/*
 * Binds each CcVideoItem to a data-binding row, passing both the item and this adapter as the
 * binding's host so the layout can call onJumpPlay. onJumpPlay forwards the item to the listener
 * stored by setOnJumpPlayListener, and does nothing when none is set.
 */
package com.dordenex.tcc.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.util.BaseBindingVH2;
import com.dordenex.tcc.DataBinderMapperImpl;
import com.dordenex.tcc.bean.CcVideoList;
import com.dordenex.tcc.databinding.ItemCcVideoBinding;

import java.util.function.Function;

public class CcVideoListAdapter extends BaseQuickAdapter<CcVideoList.CcVideoInfo.CcVideoItem, BaseBindingVH2<ItemCcVideoBinding, DataBinderMapperImpl>> {
    /**
     * Only the call's side effect matters; the Void result is ignored.
     */
    private Function<CcVideoList.CcVideoInfo.CcVideoItem, Void> function;

    public CcVideoListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseBindingVH2<ItemCcVideoBinding, DataBinderMapperImpl> helper, CcVideoList.CcVideoInfo.CcVideoItem item) {
        ItemCcVideoBinding binding = helper.getBinding();
        binding.setItem(item);
        binding.setHost(this);
    }

    public void onJumpPlay(CcVideoList.CcVideoInfo.CcVideoItem item) {
        if (function != null) {
            function.apply(item);
        }
    }

    public void setOnJumpPlayListener(Function<CcVideoList.CcVideoInfo.CcVideoItem, Void> function) {
        this.function = function;
    }
}
