/*
 * Feeds a grid of images from a caller-owned list of path or URL strings, loading each with Glide.
 * While long status is on, cells show a delete icon. Entries containing the text of the
 * glide_plus_icon_string resource never get a delete icon. getDatas returns the very list passed
 * to setData, so the caller and the adapter share it.
 */
package com.cyvano.aries.module.fragment.main.meet.edit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvano.aries.R;
import com.lantalio.common.util.utils.StringUtils;

import java.util.List;

public class MeetEditImaAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private List<String> mDatas;
    private Context mContext;
    private boolean isLongStatus = true;
    private OnDeleteListener mListener;
    private OnOcrActionListener onOcrActionListener;

    public MeetEditImaAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<String> datas) {
        // Null is accepted and shows an empty grid. The list is stored as given, not copied.
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<String> getDatas() {
        return mDatas;
    }

    @Override
    public Object getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.adapter_meet_edit_image_item, viewGroup, false);
            holder = new ViewHolder();
            holder.imageView = (ImageView)view.findViewById(R.id.sdv);
            holder.ivDelete = (ImageView)view.findViewById(R.id.iv_detete);
            holder.action = (TextView)view.findViewById(R.id.action);
            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }
        // The action label is hidden on every bind, so this adapter never shows it.
        holder.action.setVisibility(View.GONE);
        if (isLongStatus) {
            // The check uses contains on the raw string, so the marker text may sit anywhere in
            // the entry.
            if (mDatas.get(i).contains(mContext.getString(R.string.glide_plus_icon_string))) {
                holder.ivDelete.setVisibility(View.GONE);
            } else {
                holder.ivDelete.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ivDelete.setVisibility(View.GONE);
        }

        // Set again on each bind so the captured position matches the recycled cell.
        // setOnDeleteListener must be called before any delete icon can be tapped.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onDeleteClick(i);
            }
        });
        // Empty entries skip loading.
        if (!StringUtils.isEmpty(mDatas.get(i))) {
            Glide.with(mContext).load(mDatas.get(i)).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);
        }

        return view;
    }

    public void setLongStatus(boolean status) {
        isLongStatus = status;
        notifyDataSetChanged();
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        mListener = listener;
    }

    public interface OnDeleteListener {
        void onDeleteClick(int i);
    }

    public interface OnOcrActionListener {
        void onAction(int position);
    }

    public static class ViewHolder {
        private ImageView imageView, ivDelete;
        private TextView action;
    }
}
