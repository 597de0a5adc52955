/*
 * Plays nothing itself: it shows the PlayManager singleton's current song and turns taps into
 * PlayManager calls. onCreate binds the views, registers this activity for play state and progress
 * callbacks, shows the current song and may resume it. From then on PlayManager drives the screen
 * through onPlayStateChanged, onProgress, changePic and onShutdown. The seek bar works in percent
 * of the song's duration and is converted to ms when the user lets go. onDestroy unregisters both
 * callbacks and stops the cover animation.
 */
package com.lantalio.audio;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.lantalio.audio.bean.Album;
import com.lantalio.audio.bean.Song;
import com.lantalio.audio.listener.Rule;
import com.lantalio.audio.manager.PlayManager;
import com.lantalio.audio.util.Utils;
import com.lantalio.audio.view.ShadowImageView;
import com.lantalio.common.util.utils.StringUtils;

import java.util.List;

/**
 * 音频播放详情页: the current song's turning cover, title, progress and previous/play/next
 * controls, with the way to the play list and, for course audio, to the course documents.
 * Opened from a video ("from" = "1") it continues the song at "seekTo" ms.
 */
public class CircleAudioPlayActivity extends AppCompatActivity implements PlayManager.Callback,
        PlayManager.ProgressCallback, View.OnClickListener {

    /**
     * Set by the course screen when the course has documents.
     */
    public static boolean showJumpDocumentIcon = false;

    private ShadowImageView ivAlbum;
    private TextView tvTitle;
    private TextView tvArtist;
    private TextView tvCurrentTime;
    private TextView tvTotalTime;
    private SeekBar seekBar;
    private ImageView ivPlayToggle;
    private ImageView ivDocument;
    /**
     * True while the user drags the seek bar, so onProgress leaves the thumb under the finger.
     */
    private boolean isTracking;
    /**
     * When set, the document button stays hidden and the artist replaces the course name under the
     * title.
     */
    private boolean fromAriesSound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_audio_play);
        ivAlbum = findViewById(R.id.iv_album);
        tvTitle = findViewById(R.id.tv_title);
        tvArtist = findViewById(R.id.tv_artist);
        tvCurrentTime = findViewById(R.id.tv_current_time);
        tvTotalTime = findViewById(R.id.tv_total_time);
        seekBar = findViewById(R.id.seek_bar);
        ivPlayToggle = findViewById(R.id.iv_play_toggle);
        ivDocument = findViewById(R.id.iv_document);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_play_last).setOnClickListener(this);
        findViewById(R.id.iv_play_next).setOnClickListener(this);
        findViewById(R.id.iv_play_list).setOnClickListener(this);
        ivPlayToggle.setOnClickListener(this);
        ivDocument.setOnClickListener(this);
        // Max 100 makes progress a percentage of the song's duration.
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Converted back to ms on release: 25 of a 200000 ms song seeks to 50000 ms; a
                // song with duration 0 is not seeked.
                isTracking = false;
                Song song = PlayManager.getInstance(CircleAudioPlayActivity.this).getCurrentSong();
                if (song != null && song.getDuration() > 0) {
                    PlayManager.getInstance(CircleAudioPlayActivity.this).seekTo(seekBar.getProgress() * song.getDuration() / 100);
                }
            }
        });

        fromAriesSound = getIntent().getBooleanExtra("fromAriesSound", false);
        // The intent extra wins; otherwise the from query parameter of the launching Uri is used.
        String from = getIntent().getStringExtra("from");
        Uri data = getIntent().getData();
        if (from == null && data != null) {
            from = data.getQueryParameter("from");
        }
        ivDocument.setVisibility(showJumpDocumentIcon && !fromAriesSound ? View.VISIBLE : View.GONE);

        PlayManager playManager = PlayManager.getInstance(this);
        playManager.registerCallback(this, true);
        playManager.registerProgressCallback(this);
        Song song = playManager.getCurrentSong();
        showSong(song);
        // From a video the song continues where the video stood.
        if ("1".equals(from) && song != null && !playManager.isPlaying()) {
            // Runs only when the song is not already playing; seekTo is in ms and is narrowed to
            // int, and 0 or less keeps the song's own lastTime.
            long seekTo = getIntent().getLongExtra("seekTo", 0);
            if (seekTo > 0) {
                song.lastTime = (int) seekTo;
            }
            playManager.mAutoPlayNext = true;
            // dispatch is the same call the play toggle button makes.
            playManager.dispatch();
        }
    }

    private void showSong(Song song) {
        // With no song only title and artist are reset; the time, toggle and cover keep what they
        // showed.
        if (song == null) {
            tvTitle.setText(R.string.app_name);
            tvArtist.setText("");
            return;
        }
        tvTitle.setText(Utils.generateCourseName(song).trim());
        // Shows the course name, or the artist when this screen came from Aries sound or the song
        // has no course name.
        tvArtist.setText(fromAriesSound || StringUtils.isEmpty(song.getCourseName()) ? song.getArtist() : song.getCourseName());
        // Duration is in ms and formatTime gets seconds, for example 185000 becomes 185.
        tvTotalTime.setText(Utils.formatTime(song.getDuration() / 1000, false));
        ivPlayToggle.setSelected(PlayManager.getInstance(this).isPlaying());
        // With no image the previous cover stays.
        if (!StringUtils.isEmpty(song.getImage())) {
            Glide.with(this).load(song.getImage()).into(ivAlbum);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        PlayManager playManager = PlayManager.getInstance(this);
        // Read once per click; the list and document buttons need both a song and a type
        // expansion, or the tap does nothing.
        Song song = playManager.getCurrentSong();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_play_last) {
            playManager.previous();
        } else if (id == R.id.iv_play_next) {
            playManager.next();
        } else if (id == R.id.iv_play_toggle) {
            playManager.dispatch();
        } else if (id == R.id.iv_play_list) {
            if (song != null && playManager.getTypeExpansion() != null) {
                playManager.getTypeExpansion().onJumpListActivity(this, song);
            }
        } else if (id == R.id.iv_document) {
            if (song != null && playManager.getTypeExpansion() != null) {
                playManager.getTypeExpansion().onJumpDetailActivity(this, song, 0);
            }
        }
    }

    @Override
    public void onPlayStateChanged(int state, Song song) {
        // Every state change redraws the song, which also sets the toggle from PlayManager's
        // isPlaying.
        showSong(song);
        switch (state) {
            case PlayManager.STATE_STARTED:
                ivAlbum.resumeRotateAnimation();
                break;
            case PlayManager.STATE_PAUSED:
                ivAlbum.pauseRotateAnimation();
                break;
            case PlayManager.STATE_COMPLETED:
                // On completion the bar is pinned at 100 and the cover stops rather than pausing.
                seekBar.setProgress(100);
                ivAlbum.cancelRotateAnimation();
                break;
            // Any other state also stops the cover.
            default:
                ivAlbum.cancelRotateAnimation();
                break;
        }
    }

    @Override
    public void onProgress(int progress, int duration, Song song) {
        // The time label follows progress even during a drag; only the thumb is held back.
        tvCurrentTime.setText(Utils.formatTime(progress / 1000, false));
        if (!isTracking && duration > 0) {
            // Float division keeps the fraction: 30000 of 120000 ms gives 25, where int division
            // would give 0.
            seekBar.setProgress((int) ((float) progress / duration * 100));
        }
    }

    @Override
    public void changePic(Song song) {
        showSong(song);
    }

    @Override
    public void onPlayListPrepared(List<Song> songs) {
    }

    @Override
    public void onAlbumListPrepared(List<Album> albums) {
    }

    @Override
    public void onShutdown() {
        // Only the bar and toggle reset; the labels keep their last text.
        seekBar.setProgress(0);
        ivPlayToggle.setSelected(false);
    }

    @Override
    public void onPlayRuleChanged(Rule rule) {
    }

    @Override
    protected void onDestroy() {
        // Both registrations from onCreate are undone, so PlayManager stops calling into this
        // activity once it is destroyed.
        PlayManager.getInstance(this).unregisterCallback(this);
        PlayManager.getInstance(this).unregisterProgressCallback(this);
        ivAlbum.stopAnimation();
        super.onDestroy();
    }
}
