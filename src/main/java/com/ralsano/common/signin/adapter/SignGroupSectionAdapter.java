/*
 * Shows sign-in groups as sections. Each header row shows a group name with its signed and
 * unsigned counts. Each content row holds its own three-column grid of members, bound through
 * SignGroupAdapter.
 */
package com.ralsano.common.signin.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsano.common.signin.R;
import com.ralsano.common.signin.bean.SignGroupList;

import java.util.List;

public class SignGroupSectionAdapter  extends BaseSectionQuickAdapter<SignGroupList.SignGroup1, BaseViewHolder> {

    /**
     * Every nested grid shares this pool, so member cell views can be reused across sections
     * instead of each grid keeping its own.
     */
    private final RecyclerView.RecycledViewPool recycledViewPool  = new RecyclerView.RecycledViewPool();

    public SignGroupSectionAdapter(int layoutResId, int sectionHeadResId, List<SignGroupList.SignGroup1> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SignGroupList.SignGroup1 item) {
        // The header must have the form name#signed#unsigned; for example "Class A#12#3" yields
        // "Class A", "12" and "3". With fewer than three parts, counts[1] or counts[2] throws.
        String [] counts = item.header.split("#");
        helper.setText(R.id.tv_group_name,counts[0]);
        helper.setText(R.id.tv_sign_count,counts[1]);
        helper.setText(R.id.tv_unsign_count,counts[2]);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignGroupList.SignGroup1 item) {
        RecyclerView rv =  helper.getView(R.id.recycler_view);
        rv.setRecycledViewPool(recycledViewPool);
        // A new adapter and layout manager are built on every bind, so a recycled row shows only
        // this section's members.
        SignGroupAdapter adapter = new SignGroupAdapter();
        rv.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter.setNewData(item.groupMembers);
        rv.setAdapter(adapter);
    }
}
