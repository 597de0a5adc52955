/*
 * Binds timetable entries to item_timetable rows. Each row shows a date whose icon and colour
 * follow the closed state, a line with the weekday and times, the course name, the address and an
 * optional note block.
 */
package com.cyvano.aries.module.classes.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.aries.common.bean.Timetable;
import com.aries.common.util.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.lantalio.common.util.utils.StringUtils;

import java.util.Date;

public class TimetableAdapter extends BaseQuickAdapter<Timetable, BaseViewHolder> {

    public TimetableAdapter() {
        super(R.layout.item_timetable);
    }

    @Override
    protected void convert(BaseViewHolder holder, Timetable item) {
        // A null item returns early, so a recycled row keeps whatever the previous item set.
        if (item == null)
            return;
        // Begin and end times are epoch milliseconds, wrapped in Date for the DateUtils
        // formatters.
        Date dateBegin = new Date(item.getBeginTime());
        Date dateEnd = new Date(item.getEndTime());
        holder.setText(R.id.tv_date, DateUtils.date2MMdd2(dateBegin));
        TextView textView = holder.getView(R.id.tv_date);
        // Closed entries get the off icon and the common_font_dark colour; open entries get the
        // regular icon and the common_font_green_blue colour.
        Drawable drawable = item.isClosed() ? holder.itemView.getResources().getDrawable(R.mipmap.ic_timetable_off) :
                holder.itemView.getResources().getDrawable(R.mipmap.ic_timetable);
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        int textColor = item.isClosed() ? holder.itemView.getResources().getColor(R.color.common_font_dark) :
                holder.itemView.getResources().getColor(R.color.common_font_green_blue);
        textView.setTextColor(textColor);

        holder.setVisible(R.id.tv_close, item.isClosed());

        // The timetable_begin_end format takes three arguments in order: the weekday, the start
        // time as HH:mm and the end time as HH:mm.
        holder.setText(R.id.tv_time, holder.itemView.getResources().getString(R.string.timetable_begin_end, DateUtils.getWeek(dateBegin), DateUtils.date2HHmm(dateBegin), DateUtils.date2HHmm(dateEnd)));
        holder.setText(R.id.tv_name, item.getCourseName());
        holder.setText(R.id.tv_address, item.getAddress());
        // BaseViewHolder.setGone shows a view when its flag is true and sets it GONE when false.
        // An empty note therefore hides the divider, icon and note text together, and a non-empty
        // note shows all three.
        if (StringUtils.isEmpty(item.getNote())) {
            holder.setGone(R.id.view_line, false);
            holder.setGone(R.id.iv_notice, false);
            holder.setGone(R.id.tv_note, false);
        } else {
            holder.setGone(R.id.view_line, true);
            holder.setGone(R.id.iv_notice, true);
            holder.setGone(R.id.tv_note, true);
            holder.setText(R.id.tv_note, item.getNote());
        }
    }
}
