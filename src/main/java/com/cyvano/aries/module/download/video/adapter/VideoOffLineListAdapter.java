/*
 * Shows DownLoadInfo records through a BaseAdapter for list views, using the same row layout as
 * the chapter list and the view-holder pattern to reuse inflated rows. getView fills title,
 * duration, size, study progress, a progress ring computed from byte counts, a state icon and an
 * optional selection icon, and wires the progress area to report its position through
 * OnBarClickListener. The data list and the selection-mode flag are held by reference and read
 * only in getView; setData refreshes the list, while setLongClick and edits to the list's contents
 * need a separate notifyDataSetChanged to appear.
 */
package com.cyvano.aries.module.download.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aries.common.util.FileUtils;
import com.aries.common.util.ViewUtils;
import com.cyvano.aries.R;
import com.cyvano.aries.db.DownLoadInfo;
import com.cyvano.aries.module.download.config.DownloadState;
import com.cyvano.aries.view.DownloadRoundProgressBar;
import com.lantalio.common.util.utils.TimeFormat;

import java.util.List;

public class VideoOffLineListAdapter extends BaseAdapter {
    /**
     * Held by reference, so edits to the caller's list show after the next notifyDataSetChanged;
     * null until setData is called.
     */
    private List<DownLoadInfo> mInfos;
    private final Context mContext;
    private OnBarClickListener mListener;
    private final LayoutInflater inflater;
    /**
     * Selection-mode flag; when true every row shows its choose icon.
     */
    private boolean isLongClick = false;

    public VideoOffLineListAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<DownLoadInfo> infos) {
        this.mInfos = infos;
        notifyDataSetChanged();
    }

    public List<DownLoadInfo> getData() {
        return mInfos;
    }


    @Override
    public int getCount() {
        // A null list reports zero rows, so no positions are requested before setData.
        return mInfos == null ? 0 : mInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids are not stable when the list changes.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OffLineViewHolder holder;
        // Inflate and look up child views only for new rows; reused rows get their holder back
        // from the view tag.
        if (convertView == null) {
            holder = new OffLineViewHolder();
            convertView = inflater.inflate(R.layout.adapter_off_line_video_list_item, parent, false);
            holder.tvCouseName = convertView.findViewById(com.lantalio.share.R.id.tv_name);
            holder.tvTime = convertView.findViewById(R.id.tv_video_time);
            holder.tvProgress = convertView.findViewById(R.id.tv_process);
            holder.tvTotalSize = convertView.findViewById(R.id.tv_size);
            holder.bar = convertView.findViewById(R.id.downLoadProgressBar);
            holder.ivDownState = convertView.findViewById(R.id.iv_down_state);
            holder.rlDownBar = convertView.findViewById(R.id.rl_progress_bar);
            holder.rlDownSuccess = convertView.findViewById(R.id.rl_download_success);
            holder.ivChooseView = convertView.findViewById(R.id.iv_download_un_choose);
            convertView.setTag(holder);
        } else {
            holder = (OffLineViewHolder) convertView.getTag();
        }
        DownLoadInfo info = mInfos.get(position);
        holder.tvCouseName.setText(info.getTitle());
        holder.tvTime.setText(TimeFormat.getTime(info.getTimeLength()));
        holder.tvTotalSize.setText(ViewUtils.getContent(FileUtils.FormetFileSize(info.getTotalSize())));
        // Progress text is set for every item, with no team-study check, and hidden only when
        // progress is zero or less.
        holder.tvProgress.setText(String.format(mContext.getString(R.string.have_learn_progress), info.getStudyProgress()));
        if (info.getStudyProgress() <= 0) {
            holder.tvProgress.setVisibility(View.GONE);
        } else {
            holder.tvProgress.setVisibility(View.VISIBLE);
        }
        //校正下载进度
        holder.bar.setForColumnUse(true);
        holder.bar.setMax(100);
        // Both sizes must be positive to avoid dividing by zero; e.g. 300 of 1200 bytes gives 0.25
        // × 100 = 25.
        if (info.getCurrentSize() > 0 && info.getTotalSize() > 0) {
            holder.bar.setProgress((int) (((info.getCurrentSize() * 1.0f) / info.getTotalSize()) * 100));
        } else {
            holder.bar.setProgress(0);
        }
        // Reset to the progress layout before the state check, since a reused row may still show
        // the success layout.
        holder.rlDownSuccess.setVisibility(View.GONE);
        holder.rlDownBar.setVisibility(View.VISIBLE);
        if (info.getDownState() == DownloadState.WAITING) {
            holder.ivDownState.setImageResource(R.mipmap.iv_download_waiting);
        } else if (info.getDownState() == DownloadState.STOPPED || info.getDownState() == DownloadState.ERROR) {
            holder.ivDownState.setImageResource(R.mipmap.iv_download_pause);
        } else if (info.getDownState() == DownloadState.LOADING) {
            holder.ivDownState.setImageResource(R.mipmap.iv_downloading);
        } else if (info.getDownState() == DownloadState.SUCCESS) {
            holder.rlDownSuccess.setVisibility(View.VISIBLE);
            holder.rlDownBar.setVisibility(View.GONE);
        } else {
            holder.rlDownSuccess.setVisibility(View.GONE);
            holder.rlDownBar.setVisibility(View.VISIBLE);
            holder.ivDownState.setImageResource(R.mipmap.iv_download_click);
        }
        // A new listener is set on each bind so the captured position matches the row's current
        // item; mListener is read at click time, so it can be set after rows are shown.
        holder.rlDownBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(position);
                }
            }
        });
        // Both visibility and image are set in every case, so reused rows do not keep the previous
        // item's selection look.
        if (isLongClick) {
            holder.ivChooseView.setVisibility(View.VISIBLE);
        } else {
            holder.ivChooseView.setVisibility(View.GONE);
        }

        if (info.getIsSelected()) {
            holder.ivChooseView.setImageResource(R.mipmap.iv_download_down_choose);
        } else {
            holder.ivChooseView.setImageResource(R.mipmap.iv_download_un_choose);
        }
        return convertView;
    }

    /**
     * Only stores the flag; call notifyDataSetChanged to apply it to visible rows.
     */
    public void setLongClick(boolean b) {
        isLongClick = b;
    }

    public boolean getIsLongClick() {
        return isLongClick;
    }


    /**
     * Passing null clears the callback, and clicks on the progress area are then ignored.
     */
    public void setBarOnClick(OnBarClickListener l) {
        this.mListener = l;
    }

    public interface OnBarClickListener {
        void onClick(int position);
    }

    /**
     * Filled once per inflated row and kept as the view tag so getView skips repeated findViewById
     * calls.
     */
    public static class OffLineViewHolder {
        public TextView tvCouseName, tvTime, tvProgress, tvTotalSize;
        public DownloadRoundProgressBar bar;
        public ImageView ivDownState, ivChooseView;
        public RelativeLayout rlDownBar, rlDownSuccess;
    }

}
