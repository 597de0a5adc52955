/*
 * Plays a list of Song objects in the background through one MediaPlayer, created on first play
 * and dropped by release. Callers set the list and the current song; dispatch() toggles play and
 * pause or starts asynchronous preparation. onPrepared picks a resume position, starts playback
 * and starts a once-a-second progress tick on a main-looper Handler. onCompletion records the
 * listened segment, clears the saved position and may move on to the next song. Every state change
 * goes through changeState, which informs all Callbacks and refreshes the notification. Listening
 * segments are tracked in seconds by mStartTime and sent by submitProgress; per-song positions in
 * ms are kept by AudioSPUtils.
 */
package com.lantalio.audio.manager;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RemoteControlClient;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.aries.common.manager.AManager;
import com.lantalio.audio.bean.Album;
import com.lantalio.audio.bean.ChapterInfo;
import com.lantalio.audio.bean.ProgressBean;
import com.lantalio.audio.bean.Song;
import com.lantalio.audio.listener.NotificationAgent;
import com.lantalio.audio.listener.Rule;
import com.lantalio.audio.util.Utils;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.utils.LogCatUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 后台音频播放管理. One MediaPlayer plays the songs of the total list; the state numbers follow the
 * player's life cycle and are reported to every Callback, the position once a second to every
 * ProgressCallback. The TypeExpansion set by the caller decides where the list and detail screens
 * go and whether listening time is recorded.
 */
public class PlayManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {

    private static final String TAG = "PlayManager";

    /**
     * Values held in mState. Only changeState and reset write it, and the transport methods and
     * getCurrentPosition choose what to do from these values.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_INITIALIZED = 1;
    public static final int STATE_PREPARING = 2;
    public static final int STATE_PREPARED = 3;
    public static final int STATE_STARTED = 4;
    public static final int STATE_PAUSED = 5;
    public static final int STATE_STOPPED = 6;
    public static final int STATE_COMPLETED = 7;
    public static final int STATE_RELEASED = 8;
    public static final int STATE_BUFFERING = 9;

    /**
     * A fixed id, so each notification() call replaces the one player notification instead of
     * adding another.
     */
    private static final int NOTIFICATION_ID = 1;
    /**
     * Delay in ms between two progress ticks.
     */
    private static final int PROGRESS_INTERVAL = 1000;

    public static String HOST = "";

    /**
     * Process-wide instance, built by getInstance.
     */
    private static PlayManager sManager;

    /**
     * Application context, so the singleton holds no activity.
     */
    private final Context mContext;
    /**
     * Runs and cancels mProgressRunnable. Every path that stops or replaces playback removes the
     * runnable so ticks end.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Null before the first play and after release; play() then builds a new one with all four
     * listeners.
     */
    private MediaPlayer mMediaPlayer;
    private int mState = STATE_IDLE;
    /**
     * Null is never stored here: setTotalList and reset replace it with an empty list.
     */
    private List<Song> mTotalList = new ArrayList<>();
    /**
     * May be set without playing, and stays set after an error or release so a later dispatch()
     * can retry it.
     */
    private Song mCurrentSong;
    /**
     * Both listener lists are walked over copies, so a callback may register or unregister while
     * being notified without a ConcurrentModificationException.
     */
    private final List<Callback> mCallbacks = new ArrayList<>();
    private final List<ProgressCallback> mProgressCallbacks = new ArrayList<>();
    private TypeExpansion mTypeExpansion;
    private NotificationAgent mNotificationAgent;
    private String mUid;
    /**
     * Course entries searched by findCourseBean to fill the upload in submitProgress; reset clears
     * them.
     */
    private List<ChapterInfo.CoursesBean> mListCourseBean;
    /**
     * Earlier progress keyed by Utils.getLessonId of a song; its learned time is copied into new
     * uploads.
     */
    private Map<String, ProgressBean> mProgressMap;
    /**
     * Second at which the current listening segment began; submitProgress reports from here.
     */
    private int mStartTime;
    /**
     * Start and end seconds of the last submitted segment, sent again by uploadNet.
     */
    private int mLastStart;
    private int mLastEnd;

    /**
     * Whether a finished song goes on to the next one of the list.
     */
    public boolean mAutoPlayNext;
    /**
     * Set to 0 by the list screens when they rebuild from getTotalList().
     */
    public int refreshList;
    /**
     * Notification artwork, 300x300, keyed by image URL.
     */
    public Map<String, Bitmap> mImageCacheMap = new HashMap<>();
    public RemoteControlClient myRemoteControlClient;

    /**
     * Sends position and duration to each ProgressCallback and reposts itself every
     * PROGRESS_INTERVAL ms. It stops by itself once the state leaves STATE_STARTED, so pause or
     * buffering ends the loop until something posts it again.
     */
    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mState == STATE_STARTED && mCurrentSong != null) {
                int position = getCurrentPosition();
                for (ProgressCallback callback : new ArrayList<>(mProgressCallbacks)) {
                    callback.onProgress(position, getDuration(), mCurrentSong);
                }
                mHandler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    /**
     * Synchronized so two first calls at once create only one instance; the application context is
     * kept, whatever context is passed.
     */
    public static synchronized PlayManager getInstance(Context context) {
        if (sManager == null) {
            sManager = new PlayManager(context.getApplicationContext());
        }
        return sManager;
    }

    private PlayManager(Context context) {
        mContext = context;
        // Media buttons (headset, lock screen, notification) arrive at RemoteControlReceiver.
        ComponentName receiver = new ComponentName(context.getPackageName(), RemoteControlReceiver.class.getName());
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        mediaButtonIntent.setComponent(receiver);
        // The intent is complete here, so it is made immutable; newer Android versions require a
        // mutability flag on PendingIntents.
        PendingIntent mediaPendingIntent = PendingIntent.getBroadcast(context, 0, mediaButtonIntent, PendingIntent.FLAG_IMMUTABLE);
        myRemoteControlClient = new RemoteControlClient(mediaPendingIntent);
        if (audioManager != null) {
            audioManager.registerMediaButtonEventReceiver(receiver);
            audioManager.registerRemoteControlClient(myRemoteControlClient);
        }
        // Play records and the lock-screen player follow the playback from their own services.
        try {
            context.startService(new Intent(context, ListenProgressService.class));
            context.startService(new Intent(context, ScreenListenerService.class));
        } catch (Exception e) {
            LogCatUtil.ELog(TAG, "start service: " + e.getMessage());
        }
    }

    public void setNotificationAgent(NotificationAgent notificationAgent) {
        mNotificationAgent = notificationAgent;
    }

    public void setUid(String uid) {
        mUid = uid;
    }

    public void setTypeExpansion(TypeExpansion typeExpansion) {
        mTypeExpansion = typeExpansion;
    }

    public TypeExpansion getTypeExpansion() {
        return mTypeExpansion;
    }

    /**
     * The expansion's flag, or -1 when none is set.
     */
    public int getTypeExpansionFlag() {
        return mTypeExpansion == null ? -1 : mTypeExpansion.getFlag();
    }

    public void registerCallback(Callback callback) {
        registerCallback(callback, false);
    }

    /**
     * With updateNow the callback at once receives the current state and song.
     */
    public void registerCallback(Callback callback, boolean updateNow) {
        // A duplicate registration is ignored, yet updateNow still replays the state to a callback
        // that was already registered.
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
        // Nothing is replayed before a song has been chosen.
        if (updateNow && mCurrentSong != null) {
            callback.onPlayStateChanged(mState, mCurrentSong);
        }
    }

    public void unregisterCallback(Callback callback) {
        mCallbacks.remove(callback);
    }

    public void registerProgressCallback(ProgressCallback callback) {
        if (!mProgressCallbacks.contains(callback)) {
            mProgressCallbacks.add(callback);
        }
    }

    public void unregisterProgressCallback(ProgressCallback callback) {
        mProgressCallbacks.remove(callback);
    }

    public List<Song> getTotalList() {
        return mTotalList;
    }

    /**
     * Keeps the caller's list: the screens index it with their adapter positions.
     */
    public void setTotalList(List<Song> totalList) {
        // Every callback then rebuilds from this same list instance.
        mTotalList = totalList == null ? new ArrayList<Song>() : totalList;
        for (Callback callback : new ArrayList<>(mCallbacks)) {
            callback.onPlayListPrepared(mTotalList);
        }
    }

    public Song getCurrentSong() {
        return mCurrentSong;
    }

    /**
     * Makes song the current one without playing it; the next dispatch() plays it.
     */
    public void setCurrentSong(Song song) {
        mCurrentSong = song;
    }

    public void setmListCourseBean(List<ChapterInfo.CoursesBean> listCourseBean) {
        mListCourseBean = listCourseBean;
    }

    public void setProgressMap(Map<String, ProgressBean> progressMap) {
        mProgressMap = progressMap;
    }

    /**
     * Start second of the next song dispatched, and of the listening segment.
     */
    public void setCurrentTime(int currentTime) {
        mStartTime = currentTime;
    }

    /**
     * Also true for an empty list. Otherwise it is true only when no song's course id equals
     * courseId; TextUtils.equals counts two nulls as equal.
     */
    public boolean isAudioListEmptyByCourseId(String courseId) {
        if (mTotalList == null || mTotalList.isEmpty()) {
            return true;
        }
        for (Song song : mTotalList) {
            if (TextUtils.equals(song.getCourseId(), courseId)) {
                return false;
            }
        }
        return true;
    }

    public int getMediaState() {
        return mState;
    }

    public boolean isPlaying() {
        return mState == STATE_STARTED;
    }

    public boolean isPaused() {
        return mState == STATE_PAUSED;
    }

    /**
     * Position in ms; the duration once the song completed, 0 without a prepared player.
     */
    public int getCurrentPosition() {
        if (mMediaPlayer == null) {
            return 0;
        }
        // The player is asked only in states where it holds a prepared source; every other state
        // gives 0.
        switch (mState) {
            case STATE_STARTED:
            case STATE_PAUSED:
            case STATE_PREPARED:
            case STATE_BUFFERING:
                return mMediaPlayer.getCurrentPosition();
            // After completion the full duration is given, so a progress bar ends full.
            case STATE_COMPLETED:
                return getDuration();
            default:
                return 0;
        }
    }

    private int getDuration() {
        // The song's own duration in ms wins when it is positive. The player is asked only when
        // prepared, started or paused; otherwise the result is 0.
        if (mCurrentSong != null && mCurrentSong.getDuration() > 0) {
            return mCurrentSong.getDuration();
        }
        if (mMediaPlayer != null && (mState == STATE_STARTED || mState == STATE_PAUSED || mState == STATE_PREPARED)) {
            return mMediaPlayer.getDuration();
        }
        return 0;
    }

    /**
     * Play/pause toggle: pauses a playing song, resumes a paused one, otherwise plays the current
     * song from the start.
     */
    public void dispatch() {
        // Buffering counts as playing, so a tap during a stall pauses.
        if (mState == STATE_STARTED || mState == STATE_BUFFERING) {
            pause();
        } else if (mState == STATE_PAUSED) {
            resume();
        } else if (mCurrentSong != null) {
            play(mCurrentSong);
        }
    }

    /**
     * Plays song; for the current song it toggles play and pause instead. from names the caller
     * for the log.
     */
    public void dispatch(Song song, String from) {
        if (song == null) {
            return;
        }
        LogCatUtil.DLog(TAG, "dispatch " + song.getAudioId() + " from " + from);
        // For the same audio id in an active state it toggles instead of reloading, so the
        // position is kept. Example: tapping the playing item pauses it; tapping a completed item
        // fails this test and plays it again.
        if (mCurrentSong != null && TextUtils.equals(mCurrentSong.getAudioId(), song.getAudioId())
                && (mState == STATE_STARTED || mState == STATE_PAUSED || mState == STATE_BUFFERING)) {
            dispatch();
            return;
        }
        play(song);
    }

    /**
     * Plays the list from its first song and goes on through it.
     */
    public void playAllListSingle() {
        if (mTotalList == null || mTotalList.isEmpty()) {
            return;
        }
        // Turns auto-advance on, so onCompletion goes on through the list after the first song.
        mAutoPlayNext = true;
        play(mTotalList.get(0));
    }

    public void next() {
        // Null at the end of the list or when the current song is not in it; then nothing happens.
        Song next = neighbour(1);
        if (next != null) {
            // The old song's segment is recorded before play switches mCurrentSong. mStartTime is
            // then zeroed, so the new song starts at a lastTime or saved position if onPrepared
            // finds one, else at 0.
            submitProgress("progress_action_pre_or_next", -1, -1);
            mStartTime = 0;
            EventBus.getDefault().post(new MessageEvent<>("audio_next", next));
            play(next);
        }
    }

    public void previous() {
        Song previous = neighbour(-1);
        if (previous != null) {
            submitProgress("progress_action_pre_or_next", -1, -1);
            mStartTime = 0;
            EventBus.getDefault().post(new MessageEvent<>("audio_pre", previous));
            play(previous);
        }
    }

    /**
     * Example: list of 3 with the current song at index 2 and step 1 gives target 3, which is not
     * below size, so null. A current song missing from the list gives index -1 and null.
     */
    private Song neighbour(int step) {
        if (mTotalList == null || mTotalList.isEmpty() || mCurrentSong == null) {
            return null;
        }
        int index = indexOf(mCurrentSong);
        int target = index + step;
        if (index < 0 || target < 0 || target >= mTotalList.size()) {
            return null;
        }
        return mTotalList.get(target);
    }

    private int indexOf(Song song) {
        for (int i = 0; i < mTotalList.size(); i++) {
            // Identity first, then audio id, so an equal copy of a list item is still found; when
            // ids repeat the first match wins.
            if (mTotalList.get(i) == song || TextUtils.equals(mTotalList.get(i).getAudioId(), song.getAudioId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * position is in ms. The listening segment restarts at the second sought to, so the jump is
     * not counted as listened. Example: seekTo(95500) sets mStartTime to 95.
     */
    public void seekTo(int position) {
        if (mMediaPlayer != null && (mState == STATE_STARTED || mState == STATE_PAUSED || mState == STATE_PREPARED)) {
            mMediaPlayer.seekTo(position);
            mStartTime = position / 1000;
        }
    }

    public void stop() {
        if (mMediaPlayer != null && (mState == STATE_STARTED || mState == STATE_PAUSED || mState == STATE_PREPARED)) {
            // The position is saved before stop(), while the player is still in a state that
            // reports it.
            saveProgress();
            mMediaPlayer.stop();
            changeState(STATE_STOPPED);
        }
    }

    /**
     * Frees the player; the current song and list stay for a later dispatch.
     */
    public void release() {
        // The tick is cancelled first so it never reads a released player.
        mHandler.removeCallbacks(mProgressRunnable);
        if (mMediaPlayer != null) {
            // Only a started or paused player has a position worth keeping.
            if (mState == STATE_STARTED || mState == STATE_PAUSED) {
                saveProgress();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // This runs even without a player, so callbacks see STATE_RELEASED before onShutdown.
        changeState(STATE_RELEASED);
        for (Callback callback : new ArrayList<>(mCallbacks)) {
            callback.onShutdown();
        }
    }

    /**
     * Stops playing and forgets the list, before a new list is set.
     */
    public void reset() {
        mHandler.removeCallbacks(mProgressRunnable);
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        }
        // The state is set directly, not through changeState, so no callback or notification hears
        // of the reset.
        mState = STATE_IDLE;
        mCurrentSong = null;
        // A new list instead of clear(), so a list that setTotalList received and a screen still
        // holds is left as it was.
        mTotalList = new ArrayList<>();
        mListCourseBean = null;
        mProgressMap = null;
    }

    private void play(Song song) {
        // song must not be null. An empty path leaves the song current in STATE_ERROR without
        // touching the player.
        if (TextUtils.isEmpty(song.getPath())) {
            LogCatUtil.ELog(TAG, "no path: " + song);
            mCurrentSong = song;
            changeState(STATE_ERROR);
            return;
        }
        // Compared by identity: a different object with the same audio id still counts as a change
        // and fires changePic.
        boolean changed = mCurrentSong != song;
        mCurrentSong = song;
        if (changed) {
            for (Callback callback : new ArrayList<>(mCallbacks)) {
                callback.changePic(song);
            }
        }
        // Stops the previous song's ticks until onPrepared starts them again.
        mHandler.removeCallbacks(mProgressRunnable);
        try {
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.setOnPreparedListener(this);
                mMediaPlayer.setOnCompletionListener(this);
                mMediaPlayer.setOnErrorListener(this);
                mMediaPlayer.setOnInfoListener(this);
            } else {
                // reset returns the player to the idle state, the only state where setDataSource
                // is allowed.
                mMediaPlayer.reset();
            }
            mMediaPlayer.setDataSource(song.getPath());
            changeState(STATE_INITIALIZED);
            // Preparation runs asynchronously: onPrepared goes on from here, or onError reports a
            // failure. An exception from setDataSource or prepareAsync ends in STATE_ERROR.
            mMediaPlayer.prepareAsync();
            changeState(STATE_PREPARING);
        } catch (Exception e) {
            LogCatUtil.ELog(TAG, "play " + song.getPath() + ": " + e);
            changeState(STATE_ERROR);
        }
    }

    private void pause() {
        if (mMediaPlayer != null && (mState == STATE_STARTED || mState == STATE_BUFFERING)) {
            mMediaPlayer.pause();
            // Saved after pausing, so the stored position matches where playback halted.
            saveProgress();
            mHandler.removeCallbacks(mProgressRunnable);
            changeState(STATE_PAUSED);
        }
    }

    private void resume() {
        if (mMediaPlayer != null && mState == STATE_PAUSED) {
            mMediaPlayer.start();
            // A new segment starts at the resume second, so paused time is not counted as
            // listened.
            mStartTime = mMediaPlayer.getCurrentPosition() / 1000;
            changeState(STATE_STARTED);
            mHandler.post(mProgressRunnable);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        changeState(STATE_PREPARED);
        // Resume where the song was left: its own last time, the start time set by the caller, or
        // the progress saved for the user.
        int start = 0;
        // lastTime is used once and cleared, so replaying the same object later does not jump
        // there again.
        if (mCurrentSong.lastTime > 0) {
            start = mCurrentSong.lastTime;
            mCurrentSong.lastTime = 0;
        } else if (mStartTime > 0) {
            // mStartTime is in seconds: 90 seeks to 90000 ms.
            start = mStartTime * 1000;
        } else {
            int saved = AudioSPUtils.getAudioProgress(mCurrentSong.getAudioId());
            // A saved position within 2 s of the end is ignored, so a nearly finished song starts
            // over. Example: duration 300000 and saved 299000 give 301000, which is not below
            // 300000, so start stays 0.
            if (saved + 2000 < getDuration()) {
                start = saved;
            }
        }
        if (start > 0) {
            mp.seekTo(start);
        }
        // Aligns the segment start, in seconds, with the real start.
        mStartTime = start / 1000;
        mp.start();
        changeState(STATE_STARTED);
        mHandler.post(mProgressRunnable);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mHandler.removeCallbacks(mProgressRunnable);
        Song song = mCurrentSong;
        // The segment runs to the full length: a duration of 245000 ms gives end 245.
        submitProgress("progress_action_one_minute", -1, getDuration() / 1000);
        mStartTime = 0;
        // Clears the saved position so the next play of this song starts at 0.
        AudioSPUtils.saveAudioProgress(song.getAudioId(), 0);
        changeState(STATE_COMPLETED);
        Song next = neighbour(1);
        // Without auto-advance, or at the end of the list, playback stays completed.
        if (mAutoPlayNext && next != null) {
            for (ProgressCallback callback : new ArrayList<>(mProgressCallbacks)) {
                callback.onPlayFinishToNext(song, next);
            }
            EventBus.getDefault().post(new MessageEvent<>("audio_next", next));
            play(next);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        LogCatUtil.ELog(TAG, "onError what=" + what + " extra=" + extra);
        mHandler.removeCallbacks(mProgressRunnable);
        changeState(STATE_ERROR);
        // Returning true marks the error as handled, so MediaPlayer does not call onCompletion as
        // well.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            changeState(STATE_BUFFERING);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && mp.isPlaying()) {
            changeState(STATE_STARTED);
            mHandler.removeCallbacks(mProgressRunnable);
            mHandler.post(mProgressRunnable);
        }
        return false;
    }

    /**
     * The single path for state changes: callbacks get the new state with the song, then only
     * these four states refresh the notification.
     */
    private void changeState(int state) {
        mState = state;
        for (Callback callback : new ArrayList<>(mCallbacks)) {
            callback.onPlayStateChanged(state, mCurrentSong);
        }
        if (state == STATE_STARTED || state == STATE_PAUSED || state == STATE_STOPPED || state == STATE_COMPLETED) {
            notification(state);
        }
    }

    /**
     * Posts (or refreshes) the player notification built by the notification agent.
     */
    public void notification(int mode) {
        // Skipped until an agent is set and a song is current. A failure while building or posting
        // is logged, not thrown.
        if (mNotificationAgent == null || mCurrentSong == null) {
            return;
        }
        try {
            NotificationManagerCompat.from(mContext).notify(NOTIFICATION_ID,
                    mNotificationAgent.getBuilder(mContext, this, mode, mCurrentSong).build());
            mNotificationAgent.afterNotify();
        } catch (Exception e) {
            LogCatUtil.ELog(TAG, "notification: " + e);
        }
    }

    /**
     * Stores the position in ms under the audio id; callers check the player state first.
     */
    private void saveProgress() {
        if (mCurrentSong != null && mMediaPlayer != null) {
            AudioSPUtils.saveAudioProgress(mCurrentSong.getAudioId(), mMediaPlayer.getCurrentPosition());
        }
    }

    /**
     * Records the listening segment of the current song from start to end (seconds; -1 takes the
     * segment start and the current position). The position is kept for the user; course audio
     * whose expansion uploads is written to the study progress as the video player does it.
     */
    public void submitProgress(String action, int start, int end) {
        if (mCurrentSong == null) {
            return;
        }
        // -1 picks the defaults. Example: a segment that began at second 30 with the position at
        // 95400 ms gives start 30 and end 95.
        if (start < 0) {
            start = mStartTime;
        }
        if (end < 0) {
            end = getCurrentPosition() / 1000;
        }
        LogCatUtil.DLog(TAG, "submitProgress " + action + " " + start + "-" + end);
        if (mMediaPlayer != null && (mState == STATE_STARTED || mState == STATE_PAUSED)) {
            saveProgress();
        }
        mLastStart = start;
        mLastEnd = end;
        // The next segment begins where this one ended, even when nothing is uploaded.
        mStartTime = end;
        // Empty or backward segments, and songs or expansions that do not upload, are saved only
        // locally.
        if (end <= start || mTypeExpansion == null || !mTypeExpansion.getUpLoadNetAble() || !mCurrentSong.isNeedUpNet) {
            return;
        }
        ChapterInfo.CoursesBean bean = findCourseBean(mCurrentSong);
        if (bean == null) {
            return;
        }
        ProgressBean progressBean = new ProgressBean();
        progressBean.setWatchState(2);
        progressBean.setCourseId(mCurrentSong.getCourseId());
        progressBean.setLessonId(bean.getLessonId());
        progressBean.setChapterId(bean.getChapterId());
        progressBean.setSectionId(bean.getLessonVideoId());
        progressBean.setAudioId(bean.getAudioId());
        progressBean.setVideoId(bean.getVideoId());
        progressBean.setType(bean.getType());
        progressBean.setStart(start);
        progressBean.setEnd(end);
        progressBean.currentTime = end;
        progressBean.setTotalSec(bean.getTotalVideoSec());
        progressBean.setUid(mUid);
        progressBean.setRecruitId(bean.getRecruitId());
        progressBean.setClassId(bean.getClassId());
        progressBean.courseCategory = String.valueOf(bean.getCourseCategory());
        // When earlier progress for this lesson is known, its learned time is carried over.
        if (mProgressMap != null) {
            ProgressBean old = mProgressMap.get(Utils.getLessonId(mCurrentSong));
            if (old != null) {
                progressBean.setHaveLearnTime(old.getHaveLearnTime());
            }
        }
        Intent intent = new Intent();
        intent.setAction("action_db_update_bean");
        intent.putExtra("progress", progressBean);
        AManager.getInstance().startMyIntentService(mContext, intent);
    }

    /**
     * Writes the last submitted segment of a consumer (ToC or company) course to the local
     * progress, under the action prefixed with "to_c_".
     */
    public void uploadNet(String action) {
        // It ignores isNeedUpNet and sends the last stored segment, so submitProgress must run
        // first to bring mLastStart and mLastEnd up to date.
        if (mCurrentSong == null || mTypeExpansion == null || !mTypeExpansion.getUpLoadNetAble()) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("to_c_" + action);
        intent.putExtra("courseId", mCurrentSong.getCourseId());
        intent.putExtra("chapterId", mCurrentSong.getChapterId());
        intent.putExtra("sectionId", mCurrentSong.getLessonId());
        intent.putExtra("videoId", mCurrentSong.getVideoId());
        intent.putExtra("intent_key_progress_last_time", mLastStart);
        intent.putExtra("intent_key_current_time", mLastEnd);
        // Song duration converted from ms to seconds.
        intent.putExtra("totalTime", mCurrentSong.getDuration() / 1000);
        intent.putExtra("courseCategory", mCurrentSong.getCourseType());
        AManager.getInstance().startMyIntentService(mContext, intent);
    }

    /**
     * Compares the song's lesson id with the id field chosen by the bean's type: 1 chapter id, 2
     * lesson id, 3 lesson video id; other types are skipped. The first match wins, and an empty
     * song id matches nothing.
     */
    private ChapterInfo.CoursesBean findCourseBean(Song song) {
        if (mListCourseBean == null) {
            return null;
        }
        String id = Utils.getLessonId(song);
        for (ChapterInfo.CoursesBean bean : mListCourseBean) {
            String beanId;
            if (bean.getType() == 1) {
                beanId = bean.getChapterId();
            } else if (bean.getType() == 2) {
                beanId = bean.getLessonId();
            } else if (bean.getType() == 3) {
                beanId = bean.getLessonVideoId();
            } else {
                continue;
            }
            if (!TextUtils.isEmpty(id) && id.equals(beanId)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * 播放状态回调. States: -1 error, 0 idle, 1 initialized, 2 preparing, 3 prepared, 4 playing,
     * 5 paused, 6 stopped, 7 completed, 8 released, 9 buffering.
     */
    public interface Callback {
        void onPlayListPrepared(List<Song> songs);

        void onAlbumListPrepared(List<Album> albums);

        void onPlayStateChanged(int state, Song song);

        void onShutdown();

        void onPlayRuleChanged(Rule rule);

        /**
         * Called by play when a different Song object becomes current, before preparation starts.
         */
        void changePic(Song song);
    }

    /**
     * 播放进度回调: position and duration in ms, once a second while playing.
     */
    public interface ProgressCallback {
        void onProgress(int progress, int duration, Song song);

        /**
         * Does nothing by default, so implementations need only onProgress. It is called before
         * the next song is played.
         */
        default void onPlayFinishToNext(Song song, Song nextSong) {
        }
    }

    /**
     * 如果每一个类型下来列表／详情跳转不一致，则实现该接口
     */
    public interface TypeExpansion {
        void onJumpListActivity(Context context, Song currentSong);

        void onJumpDetailActivity(Context context, Song currentSong, int type);

        void onJumpAudioCircleActivity(Context context);

        /**
         * Whether listening time is written to the course progress.
         */
        boolean getUpLoadNetAble();

        /**
         * Whether each played song is recorded with ariesAudio/addAudioRecord.
         */
        boolean addAudioRecordAble();

        /**
         * Returned by getTypeExpansionFlag.
         */
        int getFlag();
    }
}
