/*
 * Extends the ijk hide-control video view with screen and lifecycle handling. Each new media
 * player gets buffer options. Switching screen mode toggles the navigation bar. The host forwards
 * onResume and onPause: resume keeps the screen on and, after the first resume, restarts live
 * streams. Pause releases the wake lock.
 */
package com.aries.videoplayer.widget;

import android.content.Context;
import android.os.PowerManager;
import android.util.AttributeSet;

import com.aries.videoplayer.dkplayer.util.WindowUtil;
import com.lantalio.common.util.utils.GlobalContext;

import tv.danmaku.ijk.media.example.listener.OnSpecialMediaCreatedListener;
import tv.danmaku.ijk.media.example.widget.IjkPlayerHideControlVideoView;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class AriesHideControlVideoView extends IjkPlayerHideControlVideoView {

    /**
     * Marks the first onResume, which must not trigger a replay.
     */
    private boolean first = true;
    private boolean isLive = false;
    private PowerManager.WakeLock wakeLock;

    public AriesHideControlVideoView(Context context) {
        super(context);
        initAriesVideoView();
    }

    public AriesHideControlVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAriesVideoView();
    }

    public AriesHideControlVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAriesVideoView();
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    private void initAriesVideoView() {
        setOnInternalMediaCreatedListener(new OnSpecialMediaCreatedListener() {
            @Override
            public void onMediaCreated(int MediaType, IjkMediaPlayer ijkVideoView) {
                // The parent's setup runs first, and the buffer options are then added on top of
                // it.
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
        // Mode 0 hides the navigation bar, and any other value shows it, before the parent applies
        // the mode.
        if (screenMode == 0) {
            WindowUtil.hideNavigationBar(getContext());
        } else {
            WindowUtil.showNavigationBar(getContext());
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
        } else if (isLive) {
            // Live streams replay from position 0 on every resume after the first one.
            replay(0);
        }

        // Re-hides the navigation bar, which may have reappeared while the view was in the
        // background.
        if (isLandscape()) {
            WindowUtil.hideNavigationBar(getContext());
        }
        screenWakeLock(true);
    }

    /**
     * The lock is created lazily from the application context and acquired without a timeout.
     * Disabling releases it only if held and then nulls it, so the next enable creates a new lock.
     * Any exception is printed and swallowed.
     */
    private void screenWakeLock(boolean enable) {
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
}
