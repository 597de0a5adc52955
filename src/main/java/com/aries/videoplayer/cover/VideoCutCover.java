/*
 * A landscape-only player cover that records a span of the playing video and cuts it out with
 * FFmpeg. The first progress event fixes the start second, position and URI. Later events fill a
 * bar toward a maximum length from preferences, enable the cut button once 3 seconds have passed,
 * and start the cut at that limit or when playback completes. executeCut pauses the player and
 * writes the clip into the app cache. Start, result and back are reported as UI events, and
 * leaving landscape ends the cut through back().
 */
package com.aries.videoplayer.cover;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import com.dou361.ijkplayer.R;
import com.cyvano.aries.utils.TimeUtils;
import com.lantalio.common.util.cache.PreferenceHelper;

import nl.bravobit.ffmpeg.ExecuteBinaryResponseHandler;
import nl.bravobit.ffmpeg.FFmpeg;
import nl.bravobit.ffmpeg.FFtask;

import tv.danmaku.ijk.media.example.custom.IjkVideoViewKey;
import tv.danmaku.ijk.media.example.player.IPlayer;
import tv.danmaku.ijk.media.example.receiver.IReceiverGroup;
import tv.danmaku.ijk.media.example.ui.cover.BaseCover;
import tv.danmaku.ijk.media.example.util.Util;

public class VideoCutCover extends BaseCover implements View.OnClickListener, IReceiverGroup.OnGroupValueUpdateListener {
    private TextView mTvTipCut;
    private ImageView mIvVideoCuting;
    private ProgressBar mProgressBar;
    private TextView tvProgressTime;
    /**
     * Stays false until the first ACTION_PROGRESS_SEC, so initData captures the start point only
     * once.
     */
    boolean isfristBack = false;
    /**
     * The last progress second seen while still under the limit. It marks the end of the clip.
     */
    int mEndTime = 0;
    private int currentSecond;
    private Context mContext;
    /**
     * The current FFmpeg run. executeCut will not start another while it is unfinished, and it is
     * killed on detach.
     */
    FFtask mFFtask;
    private int MaxCutSecond;
    boolean isReCut = false;//已裁剪视频需要重新裁剪标记
    private String mVideoUri;
    /**
     * Holds only the file name. The full path is appCacheDir plus the separator plus this name.
     */
    String OriginalVideoPath;
    private long currentPosition = 0;

    /**
     * Static and overwritten by each new instance. The success callback reads it to build the
     * output path.
     */
    public static String appCacheDir;

    public VideoCutCover(Context context) {
        super(context);
        mContext = context;
        appCacheDir = context.getCacheDir().toString();
    }

    public void initData(Bundle bundle) {
        currentPosition = getPlayerStateGetter().getCurrentPosition();
        // The progress second at which recording begins becomes the clip's start, -ss.
        currentSecond = bundle.getInt("int_arg1");
        mVideoUri = getPlayerStateGetter().getCurrentUri().toString();

    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        mTvTipCut = (TextView) findViewById(R.id.tv_tip_cut);
        mIvVideoCuting = (ImageView) findViewById(R.id.btn_cut_ing);
        // Stays disabled until at least 3 seconds have been recorded.
        mIvVideoCuting.setEnabled(false);
        // 时间
        tvProgressTime = (TextView) findViewById(R.id.tv_progress_time);
        mProgressBar = (ProgressBar) findViewById(R.id.bottom_progress);
        mProgressBar.setProgress(0);
        findViewById(R.id.back).setOnClickListener(this);
        mIvVideoCuting.setOnClickListener(this);
        //剪切视频可裁剪最大时长
        MaxCutSecond = PreferenceHelper.getInt("video_cut_max_s", 0);
        tvProgressTime.setText("00:00/" + Util.formatTime(MaxCutSecond, false));
        getGroupValue().registerOnGroupValueUpdateListener(this);
    }

    @Override
    public void onReceiverUnBind() {
        // Unregistered before super, while getGroupValue() is still in use for this cover.
        getGroupValue().unregisterOnGroupValueUpdateListener(this);
        super.onReceiverUnBind();
    }

    @Override
    protected void onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow();
        // Stops a cut still running when the cover leaves the window.
        if (mContext != null) FFmpeg.getInstance(mContext).killRunningProcesses(mFFtask);
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.cover_videocut_view, null);
    }

    @Override
    public void onVideoEvent(int eventCode, final Bundle bundle) {
        switch (eventCode) {
        case IPlayer.ACTION_PROGRESS_SEC:// 展示进度
            // 首次进去获取播放地址start 和 第一次执行setCurrentProgress方法
            if (!isfristBack) {
                initData(bundle);
                isfristBack = true;
            }
            // int_arg1 is used as the current second. int_arg2 is only checked for being negative.
            setCurrentProgress(bundle.getInt("int_arg1"), bundle.getInt("int_arg2"));
            break;
        case IPlayer.STATE_PLAYBACK_COMPLETE:// 播放完成
            executeCut();
            break;
        }
    }

    private void setCurrentProgress(int totalTime, int duration) {
        if (duration < 0) return;
        // With a start of 120, tick 135 gives playTime 15. With a limit of 30, the bar shows 15 of
        // 30 and the button is enabled.
        int playTime = totalTime - currentSecond;
        if (playTime >= MaxCutSecond) {
            executeCut();
        } else {
            // This is not updated once the limit is reached, so the end stays at the last tick
            // below it.
            mEndTime = totalTime;
            mProgressBar.setMax(MaxCutSecond);
            mProgressBar.setProgress(playTime);
            tvProgressTime.setText(Util.formatTime(playTime, false) + "/" + Util.formatTime(MaxCutSecond, false));
            // Once enabled, the button and tip are never reset by this class.
            if (playTime >= 3) {
                mTvTipCut.setText("点击右侧按钮完成视频截取");
                mTvTipCut.setTextColor(mContext.getResources().getColor(R.color.theme_color));
                mIvVideoCuting.setEnabled(true);
                mIvVideoCuting.setBackgroundResource(R.drawable.btn_video_cuting_green);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cut_ing) {
            executeCut();
        } else if (id == R.id.back) {
            back();
        }
    }

    public void back() {
        // Resumes playback if it is paused, which is the state executeCut leaves it in.
        if (getPlayerStateGetter() != null && getPlayerStateGetter().getPlayerState() == IPlayer.STATE_PAUSED) {
            requestStart();
        }
        Bundle bundle = new Bundle();
        // Returns the start second and position captured on the first tick so the receiver can
        // restore playback there.
        bundle.putInt("beforeCutPositionTime", currentSecond);
        bundle.putLong("beforeCutPosition", currentPosition);
        notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Back, bundle);
    }

    // 处理并执行截取视频
    public void executeCut() {
        // Repeated triggers, from later ticks past the limit, completion, the button or the group
        // flag, are ignored while a run is unfinished.
        if (mFFtask != null && !mFFtask.isProcessCompleted()) return;
        // A network state of -1 aborts with a toast. A missing value defaults to 0 and proceeds.
        if (getGroupValue().getInt(IjkVideoViewKey.GroupValueKey.Value_Net_State, 0) == -1) {
            Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
            return;
        }
        //  1、先调取toast 提示用户截取中
        notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Start, null);
        //  2、执行FFmpeg剪切
        if (FFmpeg.getInstance(mContext).isSupported()) {
            // The name is kept in a field so the success callback can rebuild the same path.
            OriginalVideoPath = TimeUtils.commonFormatDate(System.currentTimeMillis()) + ".mp4";
            // With start 120 and end 149, the length is 149 - 120 + 1 = 30 seconds, inclusive of
            // both ends.
            CutVideoFFmpeg(mVideoUri, appCacheDir + File.separator + OriginalVideoPath, "" + currentSecond,
                    "" + (mEndTime - currentSecond + 1));
            // execute returns a task at once and reports through the handler, so the pause follows
            // the launch.
            requestPause();
        }
    }

    private void CutVideoFFmpeg(String path, String out, String currentSecond, String clipSec) {
        // -ss before -i seeks the input to the start second and -t limits the length. The clip is
        // re-encoded as H.264 video and AAC audio at 98k.
        String[] cmd = new String[] {"-ss", currentSecond, "-t", clipSec, "-i", path, "-c:v", "libx264", "-c:a", "aac",
                "-strict", "experimental", "-b:a", "98k", out};
        mFFtask = FFmpeg.getInstance(mContext).execute(cmd, new ExecuteBinaryResponseHandler() {
            @Override
            public void onSuccess(String s) {
                Bundle bundle = new Bundle();
                // The fields are read when the callback runs, not when the command was built.
                bundle.putString("localVideoPath", VideoCutCover.appCacheDir + File.separator + OriginalVideoPath);
                bundle.putInt("cutStartTime", VideoCutCover.this.currentSecond);
                bundle.putInt("cutEndTime", VideoCutCover.this.mEndTime);
                notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Succus, bundle);
            }

            @Override
            public void onFailure(String s) {
                // Failure sends the same code as success but with a null bundle, so receivers must
                // tell the two apart by the bundle.
                notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Succus, null);
            }
        });
    }

    /**
     * 过滤指定key的数据
     *
     * @return 过滤keys
     */
    @Override
    public String[] filterKeys() {
        return new String[] {
                IjkVideoViewKey.GroupValueKey.Value_Screen_Orientation_State,
                IjkVideoViewKey.GroupValueKey.Value_Net_State,
                IjkVideoViewKey.GroupValueKey.Value_Ui_Trysee_Cover_Need_Visiable
        };
    }

    /**
     * 数据改变动态检测
     *
     * @param key   数据key
     * @param value 数据Value
     */
    @Override
    public void onValueUpdate(String key, Object value) {
        if (TextUtils.equals(key, IjkVideoViewKey.GroupValueKey.Value_Screen_Orientation_State)) {
            // The value must be an Integer. Any orientation other than landscape leaves the cut
            // through back().
            if ((int) value != IjkVideoViewKey.OrientationType.Landscape) {// 不是横屏时执行关闭当前截取视频
                back();
            }
        } else if (TextUtils.equals(key, IjkVideoViewKey.GroupValueKey.Value_Ui_Trysee_Cover_Need_Visiable)) {
            if ((boolean) value) {// 自动执行视频截取
                executeCut();
                // Resetting the flag means only a new true value triggers another cut.
                getGroupValue().putBoolean(IjkVideoViewKey.GroupValueKey.Value_Ui_Trysee_Cover_Need_Visiable, false);
            }
        }
    }

    @Override
    public int getCoverLevel() {
        return COVER_LEVEL_HIGH;
    }

    @Override
    public void onCustomEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onGestureEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onUiReceiverEvent(int eventCode, Bundle bundle) {

    }
}
