/*
 * A compound download control that inflates a state icon inside a round progress ring, plus a
 * separate success view, and switches between them. Callers drive it with setDownState for the
 * current DownloadState and with setProgress for the fill. The ring's maximum is fixed at 100 in
 * initView, so progress is a percentage.
 */
package com.cyvano.aries.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyvano.aries.R;
import com.cyvano.aries.module.download.config.DownloadState;

public class AriesDownLoadBar extends FrameLayout {

    private Context mContext;

    private ImageView ivDownState;
    private View rl_download_success;
    private View rl_progress_bar;
    private DownloadRoundProgressBar downLoadProgressBar;

    public AriesDownLoadBar(Context context) {
        this(context, null);
    }

    public AriesDownLoadBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AriesDownLoadBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.assemble_down_bar, this);
        ivDownState = (ImageView) findViewById(R.id.iv_down_state);
        rl_progress_bar = findViewById(R.id.rl_progress_bar);
        rl_download_success = findViewById(R.id.rl_download_success);
        downLoadProgressBar = (DownloadRoundProgressBar) findViewById(R.id.downLoadProgressBar);
        downLoadProgressBar.setForColumnUse(true);
        downLoadProgressBar.setMax(100);
    }



    /**
     * After each call exactly one of the success view and the progress group is visible. WAITING
     * and LOADING each get their own icon, and STOPPED and ERROR share the pause icon. SUCCESS
     * shows the success view and leaves the icon as it was. Any other value shows the progress
     * group with the click-to-download icon.
     */
    public void setDownState(int downState) {
        {
            if (downState == DownloadState.WAITING) {
                // 等待下载
                rl_download_success.setVisibility(GONE);
                rl_progress_bar.setVisibility(VISIBLE);
                ivDownState.setImageResource(R.mipmap.iv_download_waiting);
            } else if (downState == DownloadState.STOPPED || downState == DownloadState.ERROR) {
                // 暂停
                rl_download_success.setVisibility(GONE);
                rl_progress_bar.setVisibility(VISIBLE);
                ivDownState.setImageResource(R.mipmap.iv_download_pause);
            } else if (downState == DownloadState.LOADING) {
                // 下载中
                rl_download_success.setVisibility(GONE);
                rl_progress_bar.setVisibility(VISIBLE);
                ivDownState.setImageResource(R.mipmap.iv_downloading);
            } else if (downState == DownloadState.SUCCESS) {
                // 下载完成
                rl_download_success.setVisibility(VISIBLE);
                rl_progress_bar.setVisibility(GONE);
            } else{
                rl_download_success.setVisibility(GONE);
                rl_progress_bar.setVisibility(VISIBLE);
                ivDownState.setImageResource(R.mipmap.iv_download_click);
            }
        }
    }

    public void setProgress(int progress) {
        // Zero and negative values are clamped to 0, so -5 draws an empty ring. Values above 100
        // are passed to the bar unchanged.
        if (progress <= 0) {
            downLoadProgressBar.setProgress(0);
        } else {
            downLoadProgressBar.setProgress(progress);
        }
    }
}
