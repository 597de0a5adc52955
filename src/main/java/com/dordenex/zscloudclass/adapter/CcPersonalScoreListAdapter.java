/*
 * Binds one student's score row the same way as the group list. The score is split by the coin
 * rate into gold and silver counts, the portrait is loaded into the avatar image, and the position
 * sets the rank number and its color.
 */
package com.dordenex.zscloudclass.adapter;

import android.widget.ImageView;

import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.util.BaseBindingVH2;
import com.dordenex.zscloudclass.DataBinderMapperImpl;
import com.dordenex.zscloudclass.R;
import com.dordenex.zscloudclass.bean.CloudClassMessageBean;
import com.dordenex.zscloudclass.databinding.ItemCcPersonalScoreBinding;
import com.dordenex.zscloudclass.manager.CloudClassManager;

import java.util.Locale;

/**
 * Description: 个人评分列表
 */

public class CcPersonalScoreListAdapter extends BaseQuickAdapter<CloudClassMessageBean.UserScoreItem, BaseBindingVH2<ItemCcPersonalScoreBinding, DataBinderMapperImpl>> {

  public CcPersonalScoreListAdapter(int layoutResId) {
    super(layoutResId);
  }

  @Override
  protected void convert(BaseBindingVH2<ItemCcPersonalScoreBinding, DataBinderMapperImpl> helper, CloudClassMessageBean.UserScoreItem item) {
    ItemCcPersonalScoreBinding binding = helper.getBinding();
    binding.setItem(item);
    // Quotient and remainder by the coin rate: a score of 37 at a rate of 10 shows 3 gold and 7
    // silver. A zero rate throws ArithmeticException.
    binding.tvGoldCount.setText(String.format(Locale.CHINA, "%d", item.getScore() / CloudClassManager.Companion.getCoinRate()));
    binding.tvSilverCount.setText(String.format(Locale.CHINA, "%d", item.getScore() % CloudClassManager.Companion.getCoinRate()));
    // The avatar view is found by id under the binding root rather than through a binding field.
    ViewUtils.intoUserIv(item.getUserInfo().getPortrait(), (ImageView) binding.getRoot().findViewById(R.id.iv_avatar));
    binding.tvSeq.setText(String.valueOf(helper.getAdapterPosition() + 1));
    // Only the top three positions (0 to 2) get the 0xffffa421 color; later rows get 0xffc3c3c3.
    binding.tvSeq.setTextColor(helper.getAdapterPosition() > 2 ? 0xffc3c3c3 : 0xffffa421);
  }
}
