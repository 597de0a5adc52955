/*
 * Binds each filter group row by setting its title and giving the row a new flow-tag adapter
 * filled with that group's tags. Selection lives on the tag objects in item.list: each tag click
 * flips that entry's selected flag, and the adapter is then refilled from the same list. Any code
 * that reads the chosen filters therefore reads item.list, not the tag views.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter;

import android.view.View;

import com.aries.common.bean.ComponyFilterTagListData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.view.flowtag.ComponyFilterTagAdapter;
import com.cyvano.aries.view.flowtag.FlowTagLayout;
import com.cyvano.aries.view.flowtag.OnTagClickListener;
import com.cyvano.aries.view.flowtag.OnTagSelectListener;

import java.util.List;

public class FilterComponyMainAdapter extends BaseQuickAdapter<ComponyFilterTagListData.ComponyFilterTagList, BaseViewHolder> {
    /**
     * Replaced on every convert call, so it only ever refers to the tag adapter of the row bound
     * most recently.
     */
    private ComponyFilterTagAdapter mTagAdapter;

    public FilterComponyMainAdapter() {
        super(R.layout.item_filter_compony_main_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ComponyFilterTagListData.ComponyFilterTagList item) {
        helper.setText(R.id.tv_title,item.name);
        mTagAdapter = new ComponyFilterTagAdapter(mContext );
        helper.<FlowTagLayout>getView(R.id.ftl_filter_tag).setTagCheckedMode(2);
        helper.<FlowTagLayout>getView(R.id.ftl_filter_tag).setAdapter(mTagAdapter);
        helper.<FlowTagLayout>getView(R.id.ftl_filter_tag).setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {

            }
        });

        helper.<FlowTagLayout>getView(R.id.ftl_filter_tag).setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // The position indexes item.list, the same list passed to clearAndAddAll below, so
                // tag views and entries line up one to one. A second click on the same tag flips
                // the flag back.
                item.list.get(position).selected=!item.list.get(position).selected;
            }


        });
        // Runs after the mode, adapter and listeners are set, so the tags are filled into a layout
        // that is already fully set up.
        mTagAdapter.clearAndAddAll(item.list);

    }
}
