/*
 * A background service that listens to PlayManager playback and progress callbacks and sends one
 * play record whenever a different song starts. When the record succeeds, it copies the returned
 * play count into every matching song of the total play list and posts UpdateAudioRecord over
 * EventBus. onBind returns null, so the service only works when started, and its callbacks stay
 * registered from onCreate to onDestroy.
 */
package com.lantalio.audio.manager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.aries.common.bean.SoundPlayCount;
import com.aries.common.event.UpdateAudioRecord;
import com.aries.common.manager.UserManager;
import com.lantalio.audio.bean.Album;
import com.lantalio.audio.bean.Song;
import com.lantalio.audio.listener.Rule;
import com.lantalio.audio.mvp.AbstractSoundView;
import com.lantalio.audio.mvp.SoundContract;
import com.lantalio.audio.mvp.SoundPresenter;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ListenProgressService extends Service implements PlayManager.Callback, PlayManager.ProgressCallback {

    private SoundContract.IPresenter mSoundPresenter;
    /**
     * The last song seen entering the started state; it is compared by audio id to avoid sending
     * duplicate records.
     */
    private Song tempSong;
    /**
     * The audio id of the most recent record request; the response is matched against it to pick
     * which songs get the new count.
     */
    private String currentSongAudioId;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration errors are swallowed, so the service keeps running even if it receives no
        // callbacks.
        try {
            PlayManager.getInstance(this).registerCallback(this);
            PlayManager.getInstance(this).registerProgressCallback(this);
        } catch (Exception e) {
        }
        mSoundPresenter = new SoundPresenter(new AbstractSoundView() {
            @Override
            public void onAddAudioRecord(BaseEntity<SoundPlayCount> data, String msg) {
                if (data != null && "SUCCESS".equals(data.status)) {
                    if (data.getRt() != null) {
                        final SoundPlayCount mSoundPlayCount = data.getRt();
                        List<Song> mPlayList = PlayManager.getInstance(ListenProgressService.this).getTotalList();
                        // Every song with this id is updated, and one UpdateAudioRecord event is
                        // posted for each match.
                        for (Song song : mPlayList) {
                            if (song.audioId.equals(currentSongAudioId)) {
                                song.playCount = mSoundPlayCount.playCount;
                                EventBus.getDefault().post(new UpdateAudioRecord());
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        try {
            PlayManager.getInstance(ListenProgressService.this).unregisterCallback(this);
            PlayManager.getInstance(this).unregisterProgressCallback(this);
            mSoundPresenter = null;
            tempSong = null;
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onPlayStateChanged(int state, Song song) {
        // A record is sent only on the started state and only when the audio id differs from
        // tempSong, so pausing and resuming the same song sends nothing. tempSong is updated even
        // if the type expansion disallows records.
        if (state == PlayManager.STATE_STARTED) {
            if (tempSong == null) {
                addAudioRecord();
                tempSong = song;
            } else if (!tempSong.getAudioId().equals(song.audioId)) {
                addAudioRecord();
                tempSong = song;
            }
        }
    }

    private void addAudioRecord() {
        if (PlayManager.getInstance(this).getTypeExpansion().addAudioRecordAble()) {
            String userId = UserManager.getInstance().getUid();
            // The id is taken from PlayManager's current song rather than from the song passed to
            // the callback.
            currentSongAudioId = PlayManager.getInstance(this).getCurrentSong().getAudioId();
            // "0" is sent as the user id when no uid is available.
            mSoundPresenter.addAudioRecord(currentSongAudioId, TextUtils.isEmpty(userId) ? "0" : userId);
        }
    }

    @Override
    public void onPlayFinishToNext(Song song, Song next) {

    }

    @Override
    public void onPlayListPrepared(List<Song> songs) {

    }

    @Override
    public void onPlayRuleChanged(Rule playRule) {

    }

    @Override
    public void onAlbumListPrepared(List<Album> list) {

    }

    @Override
    public void onShutdown() {

    }

    @Override
    public void onProgress(int totalProgress, int currentTime, Song song) {

    }

    @Override
    public void changePic(Song mCurrentSong) {

    }
}
