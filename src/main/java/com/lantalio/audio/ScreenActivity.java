/*
 * Shows a lock-screen music controller over the keyguard with a clock, the current song's title,
 * artist and cover, and previous/play/next buttons that forward to the shared PlayManager. Song
 * info and the play button's selected state come from PlayManager at creation and then from its
 * callbacks. A self-rescheduling runnable keeps the clock current. The screen closes on a
 * completed swipe, on a "USER_LOGIN_OUT" EventBus message, or when a system-dialog close broadcast
 * gives the home-key reason. The back key is swallowed.
 */
package com.lantalio.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.lantalio.audio.bean.Album;
import com.lantalio.audio.bean.EventCenter;
import com.lantalio.audio.bean.Song;
import com.lantalio.audio.listener.Rule;
import com.lantalio.audio.manager.PlayManager;
import com.lantalio.audio.util.HandlerUtil;
import com.lantalio.audio.view.SildingFinishLayout;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.utils.LogCatUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScreenActivity extends AppCompatActivity implements PlayManager.Callback, View.OnClickListener {
    private static final String TAG = ScreenActivity.class.getSimpleName();
    private TextView mTime;
    private TextView mDate;
    private TextView mMusicName;
    private TextView mMusicArtsit;
    private ImageView pre;
    private ImageView play;
    private ImageView next;
    private ImageView mBack;
    private Handler mHandler;
    private SildingFinishLayout mView;
    private ImageView lock_music_lrc;
    private HomeKeyRecevier homeKeyrecevier;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the window appear over the lock screen, wake the display, keep it lit
        // while shown and dismiss a non-secure keyguard.
        getWindow().addFlags( WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON|
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        setContentView(R.layout.activity_screen);
        homeKeyrecevier=new HomeKeyRecevier();
        // Registration is needed for onEvent to receive messages; onDestroy undoes it.
        EventBus.getDefault().register(this);
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // A home-key press sends ACTION_CLOSE_SYSTEM_DIALOGS with a "reason" extra, which
        // HomeKeyRecevier checks.
        registerReceiver(homeKeyrecevier, intentFilter);
        mHandler=HandlerUtil.getInstance(this);
        // The runnable writes to mTime and mDate, which initView assigns below.
        mHandler.post(updateRunnable);
        initView();
        Song mSong = PlayManager.getInstance(this).getCurrentSong();
        // The button's selected state stands for "playing"; later changes arrive through
        // onPlayStateChanged.
        play.setSelected(PlayManager.getInstance(this).isPlaying());
        showSong(mSong);
    }

    private void initView() {
        mTime=findViewById(R.id.lock_time);
        mDate=findViewById(R.id.lock_date);
        mMusicName=findViewById(R.id.lock_music_name);
        mMusicArtsit=findViewById(R.id.lock_music_artsit);
        pre=findViewById(R.id.lock_music_pre);
        play=findViewById(R.id.lock_music_play);
        next=findViewById(R.id.lock_music_next);
        mBack=findViewById(R.id.lock_background);
        lock_music_lrc = findViewById(R.id.lock_music_lrc);
        mView= findViewById(R.id.lock_root);
        mView.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {
            @Override
            public void onSildingFinish() {
                // A sticky post is kept by EventBus, so a subscriber that registers later still
                // receives it.
                EventBus.getDefault().postSticky(new EventCenter<>("play_screen_stop_f"));
                ScreenActivity.this.finish();
            }
        });
        mView.setTouchView(getWindow().getDecorView());
        pre.setOnClickListener(this);
        play.setOnClickListener(this);
        next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each button only forwards to PlayManager; the UI is refreshed when the manager calls
        // back into onPlayStateChanged.
        int id = v.getId();
        if (id == R.id.lock_music_pre) {
            PlayManager.getInstance(this).previous();
        } else if (id == R.id.lock_music_play) {
            PlayManager.getInstance(v.getContext()).dispatch();
        } else if (id == R.id.lock_music_next) {
            LogCatUtil.DLog("college-tag", "eext....");
            PlayManager.getInstance(this).next();
        }
    }

    Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            // The pattern holds a single "-" literal, so splitting yields the 12-hour time (for
            // example "03:07") and then the month, day and weekday text.
            SimpleDateFormat formatter = new SimpleDateFormat("hh:mm-MM月dd日 E", Locale.CHINESE);
            Date date = new Date();
            String str = formatter.format(date);
            String[] split = str.split("-");
            mTime.setText(split[0]);
            mDate.setText(split[1]);
            // Re-posting itself keeps the clock ticking about every 300 ms until onDestroy removes
            // the callback.
            mHandler.postDelayed(updateRunnable, 300);
        }
    };

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Registering after onCreate has finished means initView has already assigned the views
        // the callbacks touch.
        PlayManager.getInstance(this).registerCallback(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        switch (message) {
            case "USER_LOGIN_OUT":
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        PlayManager.getInstance(this).unregisterCallback(this);
        // Without this removal the runnable keeps re-posting and keeps a reference to this
        // destroyed activity.
        mHandler.removeCallbacks(updateRunnable);
        super.onDestroy();
        // unregisterReceiver throws for a receiver that is not registered; here it runs after
        // super.onDestroy.
        if (homeKeyrecevier!=null){
            unregisterReceiver(homeKeyrecevier);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return disableKeycode(keyCode,event);
    }

    private boolean disableKeycode(int keyCode, KeyEvent event) {
        // The code read from the event decides the outcome; only KEYCODE_BACK is consumed, so back
        // cannot close the lock screen.
        int keyAction=event.getKeyCode();
        switch (keyAction){
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPlayRuleChanged(Rule rule) {

    }

    @Override
    public void onShutdown() {

    }

    @Override
    public void onPlayStateChanged(int state, Song mSong) {
        // Song info is refreshed for every state, even those that only log.
        showSong(mSong);
        switch (state) {
            // STATE_INITIALIZED only logs; every other listed state also re-reads isPlaying for
            // the button.
            case PlayManager.STATE_INITIALIZED:
                LogCatUtil.DLog(TAG, "播放器初始化状态");
                break;
            case PlayManager.STATE_ERROR:
                LogCatUtil.DLog(TAG, "播放错误状态");
                play.setSelected(PlayManager.getInstance(this).isPlaying());
                break;
            case PlayManager.STATE_COMPLETED://播放完成回调
                LogCatUtil.DLog(TAG, "播放器播放完状态");
                play.setSelected(PlayManager.getInstance(this).isPlaying());
                break;
            case PlayManager.STATE_STARTED:
                LogCatUtil.DLog(TAG, "播放器开启状态");
                play.setSelected(PlayManager.getInstance(this).isPlaying());
                break;
            case PlayManager.STATE_STOPPED:
                LogCatUtil.DLog(TAG, "播放器停止状态");
                play.setSelected(PlayManager.getInstance(this).isPlaying());
                break;
            case PlayManager.STATE_PAUSED:
                LogCatUtil.DLog(TAG, "播放器暂停状态");
                play.setSelected(PlayManager.getInstance(this).isPlaying());
                break;
            case PlayManager.STATE_RELEASED:
                LogCatUtil.DLog(TAG, "播放器释放（销毁）状态");
                play.setSelected(PlayManager.getInstance(this).isPlaying());
                break;
            default:
                break;
        }
    }


    private void showSong(Song song) {
        // With no song both text fields show the app name and no cover is loaded, so any previous
        // cover image stays.
        if (song == null) {
            mMusicName.setText(R.string.app_name);
            mMusicArtsit.setText(R.string.app_name);
            return;
        }
        mMusicName.setText(song.getTitle());
        mMusicArtsit.setText(song.getArtist());
        Glide.with(ScreenActivity.this)
                .load(song.getImage()).centerCrop().into(lock_music_lrc);
    }

    @Override
    public void changePic(Song song) {
        showSong(song);
    }

    /**
     * Being an inner class, its finish() call closes the enclosing activity.
     */
    class HomeKeyRecevier extends BroadcastReceiver {
        final String SYSTEM_DIALOG_REASON_KEY = "reason";
        final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
        @Override
        public void onReceive(Context context, Intent intent) {
            String action=intent.getAction();
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)){
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                // Other close reasons, or a missing reason extra, leave the screen open.
                if(reason!=null&&reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)){
                    finish();
                }
            }
        }
    }

    @Override
    public void onAlbumListPrepared(List<Album> albumList) {
    }

    @Override
    public void onPlayListPrepared(List<Song> playList) {
    }
}
