/*
 * Backs item_students_show rows with the string list given at construction; convert sets no views,
 * so each row shows the layout as inflated.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;

import java.util.List;

public class StudentsShowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public StudentsShowAdapter(List<String> data) {
        super(R.layout.item_students_show,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
