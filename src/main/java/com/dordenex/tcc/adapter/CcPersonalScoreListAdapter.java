/*
 * Binds one person's row in a score ranking. The item goes on the binding, and the score is split
 * into gold and silver counts by the coin rate. The portrait is passed to ViewUtils.intoUserIv
 * with the iv_avatar image, and the row position sets the rank text and colour.
 */
package com.dordenex.tcc.adapter;

import android.widget.ImageView;

import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.util.BaseBindingVH2;
import com.dordenex.tcc.DataBinderMapperImpl;
import com.dordenex.tcc.R;
import com.dordenex.tcc.bean.CloudClassMessageBean;
import com.dordenex.tcc.databinding.ItemCcPersonalScoreBinding;
import com.dordenex.tcc.manager.CloudClassManager;

import java.util.Locale;

public class CcPersonalScoreListAdapter extends BaseQuickAdapter<CloudClassMessageBean.UserScoreItem, BaseBindingVH2<ItemCcPersonalScoreBinding, DataBinderMapperImpl>> {

    public CcPersonalScoreListAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseBindingVH2<ItemCcPersonalScoreBinding, DataBinderMapperImpl> helper, CloudClassMessageBean.UserScoreItem item) {
        ItemCcPersonalScoreBinding binding = helper.getBinding();
        binding.setItem(item);
        // This is the same split as the group list, so 130 with a rate of 100 gives 1 gold and 30
        // silver.
        binding.tvGoldCount.setText(String.format(Locale.CHINA,"%d",item.getScore()/ CloudClassManager.Companion.getCoinRate()));
        binding.tvSilverCount.setText(String.format(Locale.CHINA,"%d",item.getScore()% CloudClassManager.Companion.getCoinRate()));
        // The avatar view is found by id on the binding root and cast, so iv_avatar must be an
        // ImageView in the layout or the cast throws.
        ViewUtils.intoUserIv(item.getUserInfo().getPortrait(),(ImageView) binding.getRoot().findViewById(R.id.iv_avatar));
        binding.tvSeq.setText(String.valueOf(helper.getAdapterPosition()+1));
        // Only positions 0 to 2, the top three ranks, get the orange highlight.
        binding.tvSeq.setTextColor(helper.getAdapterPosition()>2?0xFFC3C3C3:0xFFFFA421);
    }
}
