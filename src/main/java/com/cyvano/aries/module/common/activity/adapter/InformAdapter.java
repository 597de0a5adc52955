/*
 * Fills a list with a fixed set of six report reasons. A check image marks the row at
 * mSelectIndex, and the divider is hidden under the last row.
 */
package com.cyvano.aries.module.common.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvano.aries.R;

/**
 * 举报类型数据
 */
public class InformAdapter extends BaseAdapter {

    /**
     * Read on every getView, so a change shows only after the list redraws. The default 0 selects
     * the first reason.
     */
    public int mSelectIndex = 0;//选中的item

    /**
     * The rows come only from this array; its order sets the position numbers that mSelectIndex
     * refers to.
     */
    private String mDesc[] = new String[]{"广告或垃圾信息", "色情、暴力、血腥等违法内容", "辱骂、歧视、挑衅等不友善言论", "政治敏感内容", "恶意灌水", "其他"};
    private Context mContext;

    public InformAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mDesc.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns no item and id 0, so callers must use the position to index the reasons.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.list_informl, parent, false);
            holder.desc = (TextView) view.findViewById(R.id.tv_desc1);
            view.setTag(holder);
            holder.array = (ImageView) view.findViewById(R.id.array);
            holder.line = view.findViewById(R.id.line);
        } else {
            // A recycled row reuses its holder, so every field below is set again to clear state
            // from the row's previous position.
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        holder.desc.setText(mDesc[position]);
        if (position == mSelectIndex) {//显示选中
            holder.array.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the mark's space, so the text does not shift between selected and
            // unselected rows.
            holder.array.setVisibility(View.INVISIBLE);
        }

        // Only the final row, position 5 here, loses its divider.
        if (position == getCount() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

        return view;
    }

    class ViewHolder {
        TextView desc;
        ImageView array;
        View line;
    }
}
