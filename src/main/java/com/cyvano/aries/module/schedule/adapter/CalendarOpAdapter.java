/*
 * Binds each operation-log entry from the calendar list bean to an item_schedule_op row. Each row
 * shows the entry's prepared title and description strings unchanged; the adapter does no
 * formatting of its own.
 */
package com.cyvano.aries.module.schedule.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.schedule.bean.CalendarListBean;

import java.util.List;

public class CalendarOpAdapter extends BaseQuickAdapter<CalendarListBean.CalCalendarOperationLogOpenDto, BaseViewHolder> {

    public CalendarOpAdapter(List<CalendarListBean.CalCalendarOperationLogOpenDto> list) {
        super(R.layout.item_schedule_op, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CalendarListBean.CalCalendarOperationLogOpenDto op) {

        helper.setText(com.necer.R.id.tv_title, op.showTitle);
        helper.setText(R.id.tv_desc, op.showDesc);
    }
}
