/*
 * Binds one group's score row. The group score is split into gold and silver counts by the coin
 * rate, the rank number and its color come from the adapter position, and the group's members are
 * shown in a nested three-column grid.
 */
package com.dordenex.zscloudclass.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.util.BaseBindingVH2;
import com.dordenex.zscloudclass.DataBinderMapperImpl;
import com.dordenex.zscloudclass.R;
import com.dordenex.zscloudclass.bean.CloudClassMessageBean;
import com.dordenex.zscloudclass.databinding.ItemCcGroupScoreBinding;
import com.dordenex.zscloudclass.manager.CloudClassManager;

import java.util.Locale;

/**
 * 云课堂 小组评分列表
 */
public class CcGroupScoreListAdapter extends BaseQuickAdapter<CloudClassMessageBean.GroupScoreItem, BaseBindingVH2<ItemCcGroupScoreBinding, DataBinderMapperImpl>> {

  public CcGroupScoreListAdapter(int layoutResId) {
    super(layoutResId);
  }

  @Override
  protected void convert(BaseBindingVH2<ItemCcGroupScoreBinding, DataBinderMapperImpl> helper, CloudClassMessageBean.GroupScoreItem item) {
    ItemCcGroupScoreBinding binding = helper.getBinding();
    binding.setItem(item);
    // Gold is the integer quotient and silver the remainder: with a rate of 100, a score of 250
    // shows 2 gold and 50 silver. The rate must be nonzero or the division throws.
    binding.tvGoldCount.setText(String.format(Locale.CHINA, "%d", item.getScore() / CloudClassManager.Companion.getCoinRate()));
    binding.tvSilverCount.setText(String.format(Locale.CHINA, "%d", item.getScore() % CloudClassManager.Companion.getCoinRate()));
    // Rank is position plus one; positions 0 to 2 (ranks 1 to 3) get the 0xffffa421 color, and
    // every later row gets 0xffc3c3c3.
    binding.tvSeq.setText(String.valueOf(helper.getAdapterPosition() + 1));
    binding.tvSeq.setTextColor(helper.getAdapterPosition() > 2 ? 0xffc3c3c3 : 0xffffa421);

    //组员列表
    CcScoreStudentListAdapter studentListAdapter = new CcScoreStudentListAdapter(R.layout.item_cc_group_score_student);
    // A fresh grid manager and member adapter are created on every bind, so a recycled row never
    // keeps the previous group's member list.
    binding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
    studentListAdapter.setNewData(item.getGroupInfo().users);
    binding.recyclerView.setAdapter(studentListAdapter);
  }
}
