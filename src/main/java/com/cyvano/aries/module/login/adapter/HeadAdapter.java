/*
 * Shows GroupMemberBean rows, each with a name and a number, and hands the tapped row back to the
 * calling screen. A tap puts the name under "country" and the number under "country_number" in a
 * result Intent. It then sets result code 1001 on the host Activity and closes it, so the Context
 * passed in must be an Activity.
 */
package com.cyvano.aries.module.login.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.login.bean.GroupMemberBean;

import java.util.List;

public class HeadAdapter extends BaseAdapter {
    private List<GroupMemberBean> list;
    private Context context;
    public HeadAdapter(List<GroupMemberBean> list, Context context) {
        this.list=list;
        this.context =context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final GroupMemberBean mContent = list.get(position);
        // Inflates a fresh row on every call and ignores convertView, so no view is reused while
        // scrolling.
        View view= LayoutInflater.from(context).inflate(R.layout.adapter_country_hot_item,null);
        RelativeLayout mRelativeLayout= view.findViewById(R.id.head_country_search);
        TextView tvTitle= view.findViewById(R.id.name);
        ImageView imgRigth= view.findViewById(R.id.img_rigth);
        TextView tvRightNumber= view.findViewById(R.id.right);
        tvTitle.setText(list.get(position).getName());
        tvRightNumber.setText(list.get(position).getNumber());
        // The listener captures mContent, the final bean for this position, so each row reports
        // its own data.
        mRelativeLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("country", mContent.getName());
                resultIntent.putExtra("country_number", mContent.getNumber());
                ((Activity)context).setResult(1001, resultIntent);
                ((Activity)context).finish();
            }
        });
        return view;
    }
}
