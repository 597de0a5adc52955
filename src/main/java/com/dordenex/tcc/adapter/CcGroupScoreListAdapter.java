/*
 * Binds one group's row in a score ranking. The item is set on the binding, and its score is split
 * into gold and silver counts by the coin rate read from CloudClassManager on each bind. The row
 * position becomes the rank number and colour. The group's users are shown in a nested
 * three-column grid through CcScoreStudentListAdapter.
 */
package com.dordenex.tcc.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.util.BaseBindingVH2;
import com.dordenex.tcc.DataBinderMapperImpl;
import com.dordenex.tcc.R;
import com.dordenex.tcc.bean.CloudClassMessageBean;
import com.dordenex.tcc.databinding.ItemCcGroupScoreBinding;
import com.dordenex.tcc.manager.CloudClassManager;

import java.util.Locale;

public class CcGroupScoreListAdapter extends BaseQuickAdapter<CloudClassMessageBean.GroupScoreItem, BaseBindingVH2<ItemCcGroupScoreBinding,DataBinderMapperImpl>> {

    public CcGroupScoreListAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseBindingVH2<ItemCcGroupScoreBinding, DataBinderMapperImpl> helper, CloudClassMessageBean.GroupScoreItem grp) {
        ItemCcGroupScoreBinding binding = helper.getBinding();
        binding.setItem(grp);
        // Gold is the whole part of the score divided by the coin rate, and silver is the
        // remainder, so with a rate of 100 a score of 250 shows 2 gold and 50 silver.
        binding.tvGoldCount.setText(String.format(Locale.CHINA,"%d",grp.getScore()/ CloudClassManager.Companion.getCoinRate()));
        binding.tvSilverCount.setText(String.format(Locale.CHINA,"%d",grp.getScore()% CloudClassManager.Companion.getCoinRate()));
        // The rank is the position plus one, so positions 0 to 2 (ranks 1 to 3) get the orange
        // colour and all later rows get grey.
        binding.tvSeq.setText(String.valueOf(helper.getAdapterPosition()+1));
        binding.tvSeq.setTextColor(helper.getAdapterPosition()>2?0xFFC3C3C3:0xFFFFA421);
        // A new student adapter and layout manager are made on every bind, so a recycled row does
        // not keep the previous group's users.
        CcScoreStudentListAdapter studentListAdapter = new CcScoreStudentListAdapter(R.layout.item_cc_group_score_student);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
        studentListAdapter.setNewData(grp.getGroupInfo().users);
        binding.recyclerView.setAdapter(studentListAdapter);
    }
}
