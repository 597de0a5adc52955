/*
 * Feeds a list of image paths to an AdapterView, one square 88dp cell per path, each with a delete
 * icon. setData replaces the list and turns delete mode back on, and setLongStatus switches the
 * delete icons on or off for all cells. Both refresh the views. A delete tap reports the cell
 * position to OnDeleteListener, and removing the item is left to the caller. Cells are reused
 * through the holder stored in the view tag.
 */
package com.cyvano.aries.module.discuss.adapter;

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
import com.lantalio.common.util.utils.StringUtils;

import java.util.List;

import org.xutils.common.util.DensityUtil;

public class HorImageAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private List<String> mDatas;
    /**
     * Delete mode starts on, so delete icons are visible until setLongStatus(false) is called.
     */
    private boolean isLongStatus = true;
    private int itemWidth;
    private OnDeleteListener mListener;

    public HorImageAdapter(Context context) {
        super();
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);

        // 图片宽高
        itemWidth = DensityUtil.dip2px(88);
    }

    /**
     * Keeps the given list reference rather than a copy and resets delete mode to on before
     * refreshing.
     */
    public void setData(List<String> list) {
        this.mDatas = list;
        isLongStatus = true;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        int size = 0;

        // A null list counts as empty, so nothing is drawn before setData is called.
        if (mDatas == null) {

            size = 0;
        } else {

            size = mDatas.size();
        }


        return size;
    }

    public List<String> getData() {

        return mDatas;
    }

    @Override
    public Object getItem(int position) {

        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.adapter_meet_edit_image_item, parent, false);

            holder = new ViewHolder();
            holder.imageView = convertView.findViewById(R.id.sdv);
            holder.ivDelete = convertView.findViewById(R.id.iv_detete);


            // Sizing happens only when a cell is first inflated, since reused cells keep their
            // params. The cast requires the image's parent in this layout to be a FrameLayout.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.imageView.getLayoutParams();
            params.width = itemWidth;
            params.height = itemWidth;
            holder.imageView.setLayoutParams(params);

            convertView.setTag(holder);


        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (isLongStatus) {

            holder.ivDelete.setVisibility(View.VISIBLE);

        } else {

            holder.ivDelete.setVisibility(View.GONE);

        }

        // The listener is set again on every call because a reused cell can now show a different
        // position.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onDeleteClick(position);
                }
            }
        });

        // Disk and memory caching are both off, so every bind reloads the image from its source
        // path. An empty path clears the image so a reused cell does not show its previous
        // picture.
        if (!StringUtils.isEmpty(mDatas.get(position))) {
            Glide.with(mContext)
                    .load(mDatas.get(position))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(holder.imageView);
        } else {
            holder.imageView.setImageDrawable(null);
        }

        return convertView;
    }

    public static class ViewHolder {
        private ImageView imageView;
        private ImageView ivDelete;
    }

    /**
     * Applies to every cell at once through a full refresh.
     */
    public void setLongStatus(boolean longStatus) {
        isLongStatus = longStatus;
        notifyDataSetChanged();
    }

    public void setOnDeleteListener(OnDeleteListener listener) {

        mListener = listener;
    }

    public interface OnDeleteListener {

        void onDeleteClick(int position);
    }

}
