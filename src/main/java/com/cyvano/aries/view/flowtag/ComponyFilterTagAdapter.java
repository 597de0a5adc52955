/*
 * Supplies tag views to a container that reads an adapter. clearAndAddAll replaces every held item
 * and notifies observers. getView shows each item's String.valueOf text, so a null item reads
 * "null", and positions double as item ids.
 */
package com.cyvano.aries.view.flowtag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvano.aries.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业筛选标签：每个标签显示数据的 toString()
 */
public class ComponyFilterTagAdapter<T> extends BaseAdapter {

    private final Context mContext;
    private final List<T> mDataList = new ArrayList<>();

    public ComponyFilterTagAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when one is given, so only new rows are inflated. Passing parent with
        // attachToRoot false gives the view the parent's layout params without adding it to the
        // parent.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_compony_filter_tag, parent, false);
        TextView textView = view.findViewById(R.id.tv_tag);
        textView.setText(String.valueOf(mDataList.get(position)));
        return view;
    }

    public void clearAndAddAll(List<T> datas) {
        mDataList.clear();
        if (datas != null) {
            mDataList.addAll(datas);
        }
        // Notifying registered observers makes a host such as FlowTagLayout rebuild all its tag
        // views from the new list.
        notifyDataSetChanged();
    }
}
