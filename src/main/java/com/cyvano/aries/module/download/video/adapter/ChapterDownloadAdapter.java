/*
 * Binds downloaded chapter models into list rows showing name, duration, file size, optional study
 * progress, download state and, in edit mode, a selection icon. convert fills the text and
 * selection views and hands the progress ring and state icon to ChapterHolder.updateState, which
 * can also refresh one row's download status on its own. The edit-mode flag is shared by all rows
 * and read only while binding, so rows already on screen change only after they are rebound.
 * Clicks on the row body, progress area and delete button are registered as child clicks for the
 * adapter's listener.
 */
package com.cyvano.aries.module.download.video.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aries.common.util.FileUtils;
import com.aries.common.util.ViewUtils;
import com.aries.common.widget.SwipeItemLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.download.config.DownloadState;
import com.cyvano.aries.module.download.entiy.ChapterDownloadModel;
import com.cyvano.aries.view.DownloadRoundProgressBar;
import com.lantalio.common.util.utils.TimeFormat;

public class ChapterDownloadAdapter extends BaseQuickAdapter<ChapterDownloadModel, ChapterDownloadAdapter.ChapterHolder> {


    /**
     * Shared by every row; when true, convert shows the selection icon and closes any open swipe
     * menu.
     */
    private boolean isEditMode;

    public ChapterDownloadAdapter(boolean isEditMode) {
        super(R.layout.adapter_off_line_video_list_item);
        this.isEditMode = isEditMode;
    }

    /**
     * Only stores the flag; the caller has to refresh the adapter for visible rows to pick it up.
     */
    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    @Override
    protected void convert(ChapterHolder helper, ChapterDownloadModel downLoadInfo) {
        // Registered ids are dispatched to the adapter's item-child click listener, so the row
        // body, progress area and delete button each report their own clicks.
        helper.addOnClickListener(R.id.ll_chapter);
        TextView tvName = (TextView) helper.getView(com.lantalio.share.R.id.tv_name);
        TextView tvVideoTime = (TextView) helper.getView(R.id.tv_video_time);
        TextView tvProcess = (TextView) helper.getView(R.id.tv_process);
        TextView tvSize = (TextView) helper.getView(R.id.tv_size);
        ImageView ivUnChoose = (ImageView) helper.getView(R.id.iv_download_un_choose);

        tvName.setText(downLoadInfo.getChapterName());
        tvVideoTime.setText(TimeFormat.getTime((int) downLoadInfo.getDuration()));
        tvSize.setText(ViewUtils.getContent(FileUtils.FormetFileSize(downLoadInfo.getSize())));
        // Study progress appears only for team-study chapters with a positive value; zero or less
        // hides it, and non-team chapters always hide it, which also resets reused rows.
        if (downLoadInfo.isTeamStudy()) {
            tvProcess.setText(String.format(mContext.getString(R.string.have_learn_progress), downLoadInfo.getStudyProgress()));
            if (downLoadInfo.getStudyProgress() <= 0) {
                tvProcess.setVisibility(View.GONE);
            } else {
                tvProcess.setVisibility(View.VISIBLE);
            }
        } else {
            tvProcess.setVisibility(View.GONE);
        }
        // Download ring and state icon live in the holder so the same logic can refresh a row
        // without a full rebind.
        helper.updateState(downLoadInfo);
        helper.addOnClickListener(R.id.rl_progress_bar);
        SwipeItemLayout swipeMenuLayout = helper.getView(R.id.swipeMenuLayout);
        if (isEditMode) {
            ivUnChoose.setVisibility(View.VISIBLE);
            // Closing here stops a row that was swiped open from keeping its menu visible while
            // selection icons are shown.
            if (swipeMenuLayout.isOpen()) {
                swipeMenuLayout.close();
            }

        } else {
            ivUnChoose.setVisibility(View.GONE);
        }

        // The icon image follows the selected flag even outside edit mode, so it is already right
        // when the icon becomes visible.
        if (downLoadInfo.isSelected()) {
            ivUnChoose.setImageResource(R.mipmap.iv_download_down_choose);
        } else {
            ivUnChoose.setImageResource(R.mipmap.iv_download_un_choose);
        }
        helper.addOnClickListener(R.id.iv_chapter_del);

    }

    /**
     * Holder that adds updateState on top of the base holder's view lookup.
     */
    public static final class ChapterHolder extends BaseViewHolder {

        public ChapterHolder(View view) {
            super(view);
        }

        /**
         * Resets the row to the progress layout first, because holders are reused and a row last
         * bound as SUCCESS would otherwise keep the success layout.
         */
        public void updateState(ChapterDownloadModel downLoadInfo) {
            DownloadRoundProgressBar progressBar = (DownloadRoundProgressBar) getView(R.id.downLoadProgressBar);
            ImageView ivDownState = (ImageView) getView(R.id.iv_down_state);
            RelativeLayout rlProgressBar = getView(R.id.rl_progress_bar);
            RelativeLayout rlDownloadSuccess = getView(R.id.rl_download_success);
            progressBar.setForColumnUse(true);
            progressBar.setMax(100);
            // Both sizes must be positive to avoid dividing by zero; the float ratio is scaled by
            // 100 and truncated, e.g. 512 of 2048 bytes gives 25 and 1023 of 1024 gives 99.
            if (downLoadInfo.getCurrentSize() > 0 && downLoadInfo.getSize() > 0) {
                progressBar.setProgress((int) (((downLoadInfo.getCurrentSize() * 1.0f) / downLoadInfo.getSize()) * 100));
            } else {
                progressBar.setProgress(0);
            }
            rlDownloadSuccess.setVisibility(View.GONE);
            rlProgressBar.setVisibility(View.VISIBLE);
            // WAITING, STOPPED or ERROR, and LOADING only swap the state icon; SUCCESS replaces
            // the progress area with the success layout; any other state shows the
            // click-to-download icon.
            if (downLoadInfo.getState() == DownloadState.WAITING) {
                ivDownState.setImageResource(R.mipmap.iv_download_waiting);
            } else if (downLoadInfo.getState() == DownloadState.STOPPED || downLoadInfo.getState() == DownloadState.ERROR) {
                ivDownState.setImageResource(R.mipmap.iv_download_pause);
            } else if (downLoadInfo.getState() == DownloadState.LOADING) {
                ivDownState.setImageResource(R.mipmap.iv_downloading);
            } else if (downLoadInfo.getState() == DownloadState.SUCCESS) {
                rlDownloadSuccess.setVisibility(View.VISIBLE);
                rlProgressBar.setVisibility(View.GONE);
            } else {
                rlDownloadSuccess.setVisibility(View.GONE);
                rlProgressBar.setVisibility(View.VISIBLE);
                ivDownState.setImageResource(R.mipmap.iv_download_click);
            }

        }
    }


}
