/*
 * Extends the ijk video view with the same buffer options, navigation-bar handling and wake-lock
 * lifecycle as the hide-control variant. It adds a full-screen mode that clears the window's
 * system UI flags directly. It also gates the live replay on resume on whether a receiver's cover
 * view is showing. destroy releases the wake lock after the parent is torn down.
 */
package com.aries.videoplayer.widget;

import android.app.Activity;
import android.content.Context;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.view.View;

import com.aries.videoplayer.dkplayer.util.WindowUtil;
import com.lantalio.common.util.utils.GlobalContext;

import tv.danmaku.ijk.media.example.listener.OnSpecialMediaCreatedListener;
import tv.danmaku.ijk.media.example.receiver.ReceiverGroup;
import tv.danmaku.ijk.media.example.ui.cover.BaseCover;
import tv.danmaku.ijk.media.example.widget.IjkPlayerVideoView;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class AriesVideoView extends IjkPlayerVideoView {

    private boolean first = true;
    private boolean isLive = false;
    private PowerManager.WakeLock wakeLock;
    /**
     * Set by the host; it changes how requestScreen restores the system UI for a non-zero mode.
     */
    private boolean isFullScreenMode=false;

    public AriesVideoView(Context context) {
        super(context);
        initAriesVideoView();
    }

    public AriesVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAriesVideoView();
    }

    public AriesVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAriesVideoView();
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public void setFullScreenMode(boolean fullScreenMode){
        isFullScreenMode=fullScreenMode;
    }

    private void initAriesVideoView() {
        setOnInternalMediaCreatedListener(new OnSpecialMediaCreatedListener() {
            @Override
            public void onMediaCreated(int MediaType, IjkMediaPlayer ijkVideoView) {
                super.onMediaCreated(MediaType, ijkVideoView);

                //限制最大可缓存的缓冲区大小
                ijkVideoView.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", 100 * 1024); //100K

                // 缓存区的最小帧数
                ijkVideoView.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "min-frames", 100); //100帧
            }
        });
    }

    @Override
    public void requestScreen(int screenMode) {
        if (screenMode == 0) {
            WindowUtil.hideNavigationBar(getContext());
        } else {
            if (isFullScreenMode) {
                // getContext must be an Activity here, or the cast throws.
                int uiOptions = ((Activity) getContext()).getWindow().getDecorView().getSystemUiVisibility();
                //清除隐藏导航栏、全屏及沉浸式标记
                uiOptions &= ~(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION  | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                ((Activity) getContext()).getWindow().getDecorView().setSystemUiVisibility(uiOptions);

            } else {
                WindowUtil.showNavigationBar(getContext());
            }
        }
        super.requestScreen(screenMode);
    }

    /**
     * onPause
     */
    public void onPause() {
        screenWakeLock(false);
    }

    /**
     * onResume
     */
    @Override
    public void onResume() {
        super.onResume();
        if (first) {
            first = false;
        } else {
            //直播从后台切换到前台时刷新成最新一帧
            if (isLive && enableResumeState()) {
                replay(0);
            }
        }

        if (isLandscape()) {
            WindowUtil.hideNavigationBar(getContext());
        }
        screenWakeLock(true);
    }

    /**
     * Returns true when there is no receiver group or no receiver under that key. Otherwise it
     * returns true only when the cover's view is not VISIBLE, so both INVISIBLE and GONE allow the
     * replay.
     */
    private boolean enableResumeState() {
        ReceiverGroup mReceiverGroup = getReceiverGroup();
        if (mReceiverGroup == null) {
            return true;
        }
        // The cast assumes any receiver registered under this key is a BaseCover.
        BaseCover mTipControlCover = (BaseCover) mReceiverGroup.getReceiver("cover_moblienet_middle");
        if (mTipControlCover == null) {
            return true;
        }
        View mTipControlViewGroup = mTipControlCover.getCoverView();
        return mTipControlViewGroup.getVisibility() != View.VISIBLE;
    }

    /**
     * 屏幕常亮
     *
     * @param enable true 开启，false 释放
     */
    public void screenWakeLock(boolean enable) {
        try {
            if (enable) {
                if (wakeLock == null) {
                    final Context context = GlobalContext.getAppContext();
                    PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                    if (powerManager != null) {
                        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "Screen Lock");
                    }
                }
                if (wakeLock != null) {
                    wakeLock.acquire();
                }
            } else {
                if (wakeLock != null && wakeLock.isHeld()) {
                    wakeLock.release();
                    wakeLock = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Runs after the parent's teardown, so the screen can turn off once the view is gone.
        screenWakeLock(false);
    }
}
