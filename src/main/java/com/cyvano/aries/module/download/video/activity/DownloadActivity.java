/*
 * Hosts a download list fragment chosen by the subclass. It has an edit mode with a menu for
 * selecting all and deleting selected items, and a label with the space used by downloads and the
 * free external storage. initView creates and adds the fragment and listens for its
 * edit-visibility requests. updateStatusView is the one place that sets edit mode, and it passes
 * the result back to the fragment. Storage figures are recomputed whenever a
 * UserVideoDownloadDataEvent arrives on the main thread.
 */
package com.cyvano.aries.module.download.video.activity;

import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.common.base.BaseActivity;
import com.aries.common.util.FileUtils;
import com.cyvano.aries.R;
import com.cyvano.aries.db.DownLoadInfo;
import com.cyvano.aries.db.LiveChapterDownLoadInfo;
import com.cyvano.aries.db.SelfChapterDownloadInfo;
import com.cyvano.aries.module.download.event.UserVideoDownloadDataEvent;
import com.cyvano.aries.module.download.video.fragment.DownloadFragment;
import com.cyvano.aries.module.download.video.listener.EditVisibilityListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 下载界面
 */

public abstract class DownloadActivity<F extends DownloadFragment> extends BaseActivity {
    @BindView(com.dordenex.college.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_sdcard_size)
    TextView tvSdCardSize;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.ll_menu)
    LinearLayout llMenu;
    @BindView(com.necer.R.id.tv_title)
    TextView tvTitle;

    /**
     * Created in initView; null before then, so every use checks it.
     */
    protected F downloadFragment;

    @Override
    protected void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_download;
    }

    @Override
    protected void initView() {
        tvTitle.setText(R.string.download_title);
        downloadFragment = getDownloadFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.id_list_frame, downloadFragment).commit();
        // The fragment calls this to ask for edit mode on or off; updateStatusView decides the
        // final state.
        downloadFragment.setEditVisibilityListener(new EditVisibilityListener() {
            @Override
            public void update(boolean isShow) {
                updateStatusView(isShow);
            }
        });
    }

    public abstract F getDownloadFragment();


    /**
     * Current edit mode; written only by updateStatusView and read by the edit toggle and back
     * handling.
     */
    private boolean isEditMode = false;

    /**
     * Edit mode can be on only while the fragment has items: with zero items the request is
     * ignored, the edit button and menu are hidden and the mode is forced off. In both cases the
     * resulting mode is sent to the fragment so both sides agree.
     */
    private void updateStatusView(boolean isEditMode) {
        if (null != downloadFragment && downloadFragment.getItemCount() > 0) {
            this.isEditMode = isEditMode;
            tvEdit.setVisibility(View.VISIBLE);
            llMenu.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
            tvEdit.setText(getString(isEditMode ? R.string.download_cancel : R.string.download_edit));
        } else {
            this.isEditMode = false;
            llMenu.setVisibility(View.GONE);
            tvEdit.setVisibility(View.GONE);
        }
        if (null != downloadFragment) {
            downloadFragment.updateEditMode(this.isEditMode);
        }
    }

    @OnClick({R.id.tv_edit, R.id.tv_menu_all, R.id.tv_menu_delete, com.dordenex.college.R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.dordenex.college.R.id.rl_back:
                finish();
                break;
            case R.id.tv_edit:
                // Toggles the mode; when it ends up off, including when turning it on was refused
                // for an empty list, any selection is cleared.
                updateStatusView(!isEditMode);
                if (!isEditMode && null != downloadFragment) {
                    downloadFragment.unSelectAll();
                }
                break;
            case R.id.tv_menu_all:
                if (null != downloadFragment) {
                    downloadFragment.seletcAll();
                }
                break;
            case R.id.tv_menu_delete:
                showTipsDialog();
                break;
        }
    }

    /**
     * 删除选中的下载项
     */
    private void showTipsDialog() {
        if (null != downloadFragment) {
            downloadFragment.deleteSelected();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode, and only a press outside edit mode closes the screen.
        if (isEditMode) {
            updateStatusView(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Delivered on the main thread, so the label view can be updated directly; subclasses that
     * override this call super to keep the label current.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserVideoDownloadDataEvent event) {
        initRam(event.getTeamDownLoadInfoList(), event.getSelfChapterDownloadInfoList(), event.getLiveChapterDownLoadInfoList());
    }

    /**
     * 初始化存储空间
     *
     * @param downLoadedList
     */
    private void initRam(List<DownLoadInfo> downLoadedList,
                         List<SelfChapterDownloadInfo> selfChapterDownloadInfoList,
                         List<LiveChapterDownLoadInfo> liveChapterDownLoadInfoList) {
        // Adds the totalSize of every entry in the three lists; null or empty lists add nothing,
        // so with no downloads the used size is 0. For example, sizes 300 and 200 in the team list
        // and 100 in the live list give 600 used.
        long size = 0;
        long size1 = 0;
        long size2 = 0;
        if ((downLoadedList != null && downLoadedList.size() > 0) || (selfChapterDownloadInfoList != null && selfChapterDownloadInfoList.size() > 0) || (liveChapterDownLoadInfoList != null && liveChapterDownLoadInfoList.size() > 0)) {
            if (downLoadedList != null) {
                for (DownLoadInfo info : downLoadedList) {
                    size += info.getTotalSize();
                }
            }
            if (selfChapterDownloadInfoList != null) {
                for (SelfChapterDownloadInfo info : selfChapterDownloadInfoList) {
                    size1 += info.getTotalSize();
                }
            }
            if (liveChapterDownLoadInfoList != null) {
                for (LiveChapterDownLoadInfo info : liveChapterDownLoadInfoList) {
                    size2 += info.getTotalSize();
                }
            }
        }
        long usedSpace = size + size1 + size2;

        try {
            // Free space is measured on the external storage root; any exception here is printed
            // and leaves the label unchanged.
            long freeSpace = FileUtils.getFreeSpace(Environment.getExternalStorageDirectory().getAbsolutePath());
            String usedSpaceStr = FileUtils.FormetFileSize(usedSpace);
            String freeSpaceStr = FileUtils.FormetFileSize(freeSpace);
            StringBuffer sb = new StringBuffer();
            // The label is built as HTML: grey captions with tinted values, split by two
            // non-breaking spaces.
            sb.append("<font color='#999999'>")
                    .append(getString(R.string.download_used)).append("</font>")
                    .append("<font color='#A69A62'>")
                    .append(usedSpaceStr).append("</font>")
                    .append("<font color='#999999'>")
                    .append("&nbsp;&nbsp;").append(getString(R.string.download_space)).append(" ").
                    append("</font>").
                    append("<font color='#A69A62'>").append(freeSpaceStr).append("</font>");
            tvSdCardSize.setText(Html.fromHtml(sb.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
