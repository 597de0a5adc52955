/*
 * Renders company filter tags as single-text rows in item_stu_compony_tag; no click handling or
 * styling is set here.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter;

import com.aries.common.bean.ComponyFilterTagListData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;

public class StuComponyTagAdapter extends BaseQuickAdapter<ComponyFilterTagListData.ComponyFilterTag, BaseViewHolder> {

    public StuComponyTagAdapter() {
        super(R.layout.item_stu_compony_tag);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComponyFilterTagListData.ComponyFilterTag item) {
        // Only the tag's name is shown; other fields of the tag are not used here.
        helper.setText(R.id.tv_tag_students_compony,item.name);
    }
}
