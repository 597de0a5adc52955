/*
 * Pairs calendar entries with the item_schedule_text row layout but binds no fields, so each row
 * shows only what the layout itself defines.
 */
package com.cyvano.aries.module.schedule.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.schedule.bean.CalendarListBean;

public class ScheduleItemAdapter extends BaseQuickAdapter<CalendarListBean.CalendarInfoBean, BaseViewHolder> {

    public ScheduleItemAdapter() {
        super(R.layout.item_schedule_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CalendarListBean.CalendarInfoBean item) {


    }


}
