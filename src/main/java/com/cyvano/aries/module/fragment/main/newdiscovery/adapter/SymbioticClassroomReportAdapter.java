/*
 * Backs item_symbiotic_classroom_report rows with the strings given at construction; convert fills
 * in nothing, so each string only makes a row exist.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;

import java.util.List;

/**
 * 共生课堂-专题报告
 *
 */
public class SymbioticClassroomReportAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SymbioticClassroomReportAdapter(List<String> data) {
        super(R.layout.item_symbiotic_classroom_report, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
