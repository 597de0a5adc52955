/*
 * Shows one Song with its title, logo, total time, a seek bar holding percent of the duration and
 * a play button, and keeps them in step with the PlayManager singleton. setSong binds the song and
 * registers the view for play-state and progress callbacks, which onDetachedFromWindow removes
 * again. Callbacks about another song disable seeking and show the play icon; callbacks about this
 * song update the bar, the time label and mCurrentPlayTime in milliseconds. Releasing the seek bar
 * turns its percent back into milliseconds and seeks, and the play button seeds an empty total
 * list with this song before dispatching it.
 */
package com.cyvano.aries.view.audio;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aries.common.manager.UserManager;
import com.aries.common.util.FileUtils;
import com.aries.common.util.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvano.aries.R;
import com.lantalio.audio.bean.Album;
import com.lantalio.audio.bean.Song;
import com.lantalio.audio.listener.Rule;
import com.lantalio.audio.manager.PlayManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AudioReplayView extends RelativeLayout implements PlayManager.ProgressCallback, PlayManager.Callback, SeekBar.OnSeekBarChangeListener {
    /**
     * Position of the bound song in milliseconds, kept as float for the percent arithmetic.
     */
    public float mCurrentPlayTime;
    String columnId;
    private ImageView mDownLoadStatusImg, iv_logo;
    private SeekBar mSeekBar;
    private TextView mName, mCurrentTime, mTotalTime;
    public Song mSong;
    private int maxSeekDuration;

    public AudioReplayView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.activity_audio_replay_for_view, this);
        mDownLoadStatusImg = findViewById(R.id.downLoadStatusImg);
        iv_logo = findViewById(R.id.iv_logo);
        mName = findViewById(R.id.name);
        mCurrentTime = findViewById(R.id.currentTime);
        mTotalTime = findViewById(R.id.totalTime);
        mSeekBar = findViewById(R.id.seekBar);
        mSeekBar.setOnSeekBarChangeListener(this);
        // Seeking stays off until a callback about this song enables it.
        mSeekBar.setEnabled(false);

        mDownLoadStatusImg.setImageResource(R.mipmap.icon_listen_detail_play);
        mDownLoadStatusImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing loaded yet, mAutoPlayNext is set to false before the first
                // dispatch.
                if (PlayManager.getInstance(getContext()).getCurrentSong() == null) {
                    PlayManager.getInstance(getContext()).mAutoPlayNext = false;
                }
                List<Song> totalList = PlayManager.getInstance(getContext()).getTotalList();
                // A missing total list is replaced by a new one given to setTotalList.
                if (totalList == null) {
                    totalList = new ArrayList<>();
                    PlayManager.getInstance(getContext()).setTotalList(totalList);
                }
                // Only an empty list gets this song; a list that already has songs is left as it
                // is.
                if (totalList.size() == 0) {
                    if (mSong != null) {
                        totalList.add(mSong);
                    }

                }


                PlayManager.getInstance(getContext()).dispatch(mSong, null);
            }
        });
    }

    private void setName(String name) {
        mName.setText(name);
    }

    private void setTotalTime(int time) {
        // time is in milliseconds; formatTime receives whole seconds, so 185500 becomes 185.
        mTotalTime.setText(FileUtils.formatTime(time / 1000, false));
    }

    /**
     * Sets the bar to a percent and the label to preformatted text; the mm:ss parse below only
     * feeds a log, and a mismatching string throws an exception that is caught and printed after
     * the views are already set.
     */
    public void setCurrentTime(int progress, String currentTime) {
        Log.e("AudioReplayView&&&&&&&&", "  progress = " + progress + "  currentTime = " + currentTime);
        mSeekBar.setProgress(progress);
        mCurrentTime.setText(currentTime);
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
            Date curDate = formatter.parse(currentTime);
            long fff = curDate.getTime();
            Log.e("AudioReplayView-fffff", "   fffff = " + fff);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMaxSeekDuration(int maxSeekDuration) {
        this.maxSeekDuration = maxSeekDuration;
    }

    /**
     * song must be non-null; its duration is in milliseconds and sets the total-time label before
     * the view registers with PlayManager.
     */
    public void setSong(Song song) {
        mSong = song;
        setName(song.getTitle());
        setTotalTime(mSong.getDuration());
        ViewUtils.intoListIv(song.image, iv_logo);
        registerToPlayManager();

    }

    /**
     * 注册监听器，并恢复保存的播放进度
     */
    private void registerToPlayManager() {
        PlayManager.getInstance(getContext()).registerCallback(this, true);
        PlayManager.getInstance(getContext()).registerProgressCallback(this);
        String uid = UserManager.getInstance().getUid();

        // Saved positions live in a preferences file named by the current user id.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences(uid, Context.MODE_PRIVATE);
        if (mSong != null) {
            int videoProgress = sharedPreferences.getInt("videoProgress#zhssplit#" + mSong.getAudioId(), 0);
            // Restores only positions more than 2 s before the end: duration 300000 with 150000
            // saved sets the bar to 50, while 299000 saved leaves it alone.
            if (videoProgress + 2000 < mSong.getDuration()) {
                mSeekBar.setProgress((int) ((float) videoProgress / (mSong.getDuration()) * 100));
            }
        }
    }



    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching removes both callbacks so PlayManager no longer calls into this view.
        PlayManager.getInstance(getContext()).unregisterCallback(this);
        PlayManager.getInstance(getContext()).unregisterProgressCallback(this);
    }

    @Override
    public void onAlbumListPrepared(List<Album> albumList) {

    }

    @Override
    public void onPlayListPrepared(List<Song> songList) {

    }

    @Override
    public void onProgress(int progress, int duration, Song song) {
        Log.e("tmp-----AudioReplayView", "onProgress:progress=" + progress + ",duration=" + duration);

        // A null binding or another song's id makes this view look stopped.
        if (mSong == null || !mSong.getAudioId().equals(song.getAudioId())) {
            mSeekBar.setEnabled(false);
            mDownLoadStatusImg.setImageResource(R.mipmap.icon_listen_detail_play);
        } else {
            mCurrentPlayTime = progress;
            mSeekBar.setEnabled(true);
            // Uses the bound song's duration, not the duration argument: 90000 of 180000 ms sets
            // the bar to 50 and formats 90 seconds.
            setCurrentTime((int) ((mCurrentPlayTime / mSong.getDuration()) * 100f), FileUtils.formatTime((int) (mCurrentPlayTime) / 1000, false));
        }
    }

    @Override
    public void changePic(Song song) {
    }

    @Override
    public void onPlayStateChanged(int playState, Song song) {
        // Buffering returns before any view is touched.
        if (playState == PlayManager.STATE_BUFFERING) {
            return;
        }
        // A null song from the manager, no bound song or a different id all give the stopped look.
        if (song == null || mSong == null || !song.getAudioId().equals(mSong.getAudioId())) {
            mSeekBar.setEnabled(false);
            mDownLoadStatusImg.setImageResource(R.mipmap.icon_listen_detail_play);
        } else {
            // Idle to prepared and started show the animated icon, but only started and paused
            // allow seeking. Completed also resets the bar to 0.
            switch (playState) {
                case PlayManager.STATE_ERROR:
                case PlayManager.STATE_RELEASED:
                    mSeekBar.setEnabled(false);
                    mDownLoadStatusImg.setImageResource(R.mipmap.icon_listen_detail_play);
                    break;
                case PlayManager.STATE_IDLE:
                case PlayManager.STATE_INITIALIZED:
                case PlayManager.STATE_PREPARING:
                case PlayManager.STATE_PREPARED:
                    mSeekBar.setEnabled(false);
                    // Glide loads the iv_playing resource as an animated GIF into the button,
                    // caching it on disk.
                    Glide.with(getContext()).asGif().load(R.mipmap.iv_playing).diskCacheStrategy(DiskCacheStrategy.ALL).into(mDownLoadStatusImg);
                    break;
                case PlayManager.STATE_STARTED:
                    mSeekBar.setEnabled(true);
                    Log.i("tmp", "qqqq");
                    Glide.with(getContext()).asGif().load(R.mipmap.iv_playing).diskCacheStrategy(DiskCacheStrategy.ALL).into(mDownLoadStatusImg);
                    break;
                case PlayManager.STATE_PAUSED:
                    mSeekBar.setEnabled(true);
                    mDownLoadStatusImg.setImageResource(R.mipmap.icon_listen_detail_play);
                    break;
                case PlayManager.STATE_STOPPED:
                    mSeekBar.setEnabled(false);
                    mDownLoadStatusImg.setImageResource(R.mipmap.icon_listen_detail_play);
                    break;
                case PlayManager.STATE_COMPLETED:
                    mSeekBar.setEnabled(false);
                    mSeekBar.setProgress(0);
                    mDownLoadStatusImg.setImageResource(R.mipmap.icon_listen_detail_play);
                    break;
            }
            // Reread after every handled state. For completed it is pinned to the full duration,
            // although the bar shows 0.
            mCurrentPlayTime = PlayManager.getInstance(getContext()).getCurrentPosition();
            if (playState == PlayManager.STATE_COMPLETED) {
                mCurrentPlayTime = mSong.getDuration();
            }
        }
    }

    @Override
    public void onPlayRuleChanged(Rule mode) {

    }

    @Override
    public void onShutdown() {
        // Shutdown resets to position 0, so the bar shows 0 and the label zero seconds.
        mSeekBar.setEnabled(false);
        mDownLoadStatusImg.setImageResource(R.mipmap.icon_listen_detail_play);
        mCurrentPlayTime = 0;
        if (mSong != null) {
            setCurrentTime((int) ((mCurrentPlayTime / mSong.getDuration()) * 100f), FileUtils.formatTime((int) (mCurrentPlayTime) / 1000, false));
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mSong != null) {
            // Runs for user drags and also for every programmatic setProgress, including the one
            // inside setCurrentTime; the percent is turned back into milliseconds, 25 of 240000 ms
            // giving 60000.
            mCurrentPlayTime = (progress / 100f) * mSong.getDuration();
            setCurrentTime((int) ((mCurrentPlayTime / mSong.getDuration()) * 100f), FileUtils.formatTime((int) (mCurrentPlayTime) / 1000, false));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mSong != null) {
            // Seeking happens only on release, not during the drag; the bar's percent of the
            // duration becomes the target in ms, rounded down by the cast.
            mCurrentPlayTime = (seekBar.getProgress() / 100f) * mSong.getDuration();
            setCurrentTime((int) ((mCurrentPlayTime / mSong.getDuration()) * 100f), FileUtils.formatTime((int) (mCurrentPlayTime) / 1000, false));
            PlayManager.getInstance(getContext()).seekTo((int) mCurrentPlayTime);
        }
    }

}
