/*
 * Feeds a grid of square image cells, at most nine, from a list of image path or URL strings
 * loaded with Glide. setData caps the list and triggers a redraw. getView reuses recycled cells
 * through a ViewHolder, sizes new ones, and shows or hides the delete icon based on the
 * long-status flag and the position. A tap on that icon passes the cell position to the
 * OnDeleteListener.
 */
package com.cyvano.aries.module.fragment.main.meet.edit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvano.aries.R;
import com.cyvano.aries.view.BitmapEqualWHImageView;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

public class ImageAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private List<String> mDatas;
    private Context mContext;
    private boolean isLongStatus = true;
    private OnDeleteListener mListener;
    private long currentTime;
    //图片方格大小
    private int itemWidth = 0;

    public ImageAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<>();
        // Three equal columns from the screen width minus 78dp. On a 1080px screen at density 3,
        // (1080 - 234) / 3 = 282px per side.
        itemWidth = (int)((DensityUtil.getScreenWidth() - DensityUtil.dip2px(78)) * 1f / 3);
    }

    public void setData(List<String> datas) {
        // Null or empty input is ignored and the previous list stays, so this call cannot clear
        // the grid.
        if (datas == null || datas.size() <= 0) {
            return;
        }
        currentTime = System.currentTimeMillis();
        // Longer lists are cut to their first nine entries in a new list. A list of nine or fewer
        // is kept by reference, so later changes the caller makes show up on the next redraw.
        if (datas.size() > 9) {
            mDatas = new ArrayList<>();
            for (int i=0;i<9;i++) {
                mDatas.add(datas.get(i));
            }
        } else {
            mDatas = datas;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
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
            holder.imageView = (BitmapEqualWHImageView)view.findViewById(R.id.sdv);
            holder.ivDelete = (ImageView)view.findViewById(R.id.iv_detete);

            // Size is applied only when a cell is first inflated; recycled cells keep it. The cast
            // assumes the image's parent is a FrameLayout.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)holder.imageView.getLayoutParams();
            params.width = itemWidth;
            params.height = itemWidth;
            holder.imageView.setLayoutParams(params);

            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }
        if (i >= 9) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
        }
        if (isLongStatus) {
            if (i >= 9) {
                holder.ivDelete.setVisibility(View.GONE);
            } else {
                holder.ivDelete.setVisibility(View.VISIBLE);
                // The last position never shows the delete icon, even in long status. For example,
                // with four items, position 3 hides it.
                if (i == getCount() - 1) {
                    holder.ivDelete.setVisibility(View.GONE);
                }
            }
        } else {
            holder.ivDelete.setVisibility(View.GONE);
        }

        // Set on every bind, because a recycled cell would otherwise report the position it was
        // first bound to.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onDeleteClick(i);
                }
            }
        });
        if (!StringUtils.isEmpty(mDatas.get(i))) {
            LogCatUtil.DLog("college-tag", "currentTimie = " + currentTime);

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

    public static class ViewHolder {
        private BitmapEqualWHImageView imageView;
        private ImageView ivDelete;
    }
}
