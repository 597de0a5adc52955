/*
 * Wraps the system MediaPlayer, through AndroidMediaPlayer, behind BaseInternalPlayer.
 * setDataSource opens the source: the first open creates the player and registers its listeners,
 * and later opens reset that same player before it prepares asynchronously. mTargetState holds the
 * last request (start, pause, stop, reset) made while the player is not ready, and startSeekPos
 * holds a seek asked for too early; the prepared listener applies both. The listeners turn player
 * callbacks into updateVideoStatus and updateVideoEvent calls, carrying Bundles from BundlePool.
 * destroy releases the player, after which every call that checks available() does nothing until
 * the next open creates a new player.
 */
package tv.danmaku.ijk.media.example.player.playerImpl;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.lantalio.net.netr.config.CrashLogManager;

import tv.danmaku.ijk.media.example.player.BaseInternalPlayer;
import tv.danmaku.ijk.media.example.player.IPlayer;
import tv.danmaku.ijk.media.example.util.BundlePool;
import tv.danmaku.ijk.media.example.util.PLog;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.AndroidMediaPlayer;

/**
 * Adapts the system MediaPlayer (through AndroidMediaPlayer) to BaseInternalPlayer and reports state changes through updateVideoStatus
 * and updateVideoEvent using negative codes.
 */
public class SysMediaPlayer extends BaseInternalPlayer {
    private final String TAG = "SysMediaPlayer";
    private AndroidMediaPlayer mMediaPlayer;
    /**
     * Pending seek in milliseconds, where 0 means none. onPrepared applies and clears it; a seek
     * that runs at once and the first rendered frame also clear it.
     */
    private long startSeekPos;
    /**
     * The state the caller last asked for, kept apart from getCurrentState(). onPrepared reads it
     * to decide whether to start, pause or reset once preparation ends.
     */
    private int mTargetState;
    /**
     * Refreshed in onPrepared and on every size change; getVideoWidth and getVideoHeight ask the
     * player directly rather than reading these fields.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    private final Context context;
    public SysMediaPlayer(Context context) {
        super(context);
        // The context serves as the player's data-source context and as the source of the audio
        // service for audio focus.
        this.context = context;
    }

    private AndroidMediaPlayer createPlayer() {
        return new AndroidMediaPlayer();
    }

    /**
     * The super call comes before openVideo. A null uri reaches only the base class and opens
     * nothing.
     */
    public void setDataSource(Uri uri, boolean isService, boolean isLive) {
        super.setDataSource(uri, isService, isLive);
        if (uri != null) {
            openVideo(uri);
        }
    }

    /**
     * Ordering note: a call to start, pause or seekTo must come after this method to survive,
     * because it overwrites mTargetState with PREPARING. It reports IDLE, INITIALIZED and
     * PREPARING in that order, and prepareAsync returns at once, leaving the result to onPrepared
     * or onError.
     */
    private void openVideo(Uri uri) {
        try {
            // Listeners and mMediaCreatedListener are hooked up only when the player is created. A
            // reused player keeps its listeners across reset().
            if (null == mMediaPlayer) {
                mMediaPlayer = createPlayer();
                mMediaPlayer.setOnPreparedListener(mPreparedListener);
                mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
                mMediaPlayer.setOnCompletionListener(mCompletionListener);
                mMediaPlayer.setOnErrorListener(mErrorListener);
                mMediaPlayer.setOnInfoListener(mInfoListener);
                mMediaPlayer.setOnSeekCompleteListener(mOnSeekCompleteListener);
                mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
                if (mMediaCreatedListener != null) {
                    mMediaCreatedListener.onMediaCreated(mMediaPlayer);
                }
            } else {
                mMediaPlayer.reset();
            }
            // Focus is requested with no change listener on every open, including each replay.
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            am.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
            mTargetState = IPlayer.STATE_IDLE;
            updateVideoStatus(IPlayer.STATE_IDLE, null);
            if (uri != null) {
                mMediaPlayer.setDataSource(context, uri);
                mTargetState = IPlayer.STATE_INITIALIZED;
                updateVideoStatus(IPlayer.STATE_INITIALIZED, null);
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.setScreenOnWhilePlaying(true);
                mMediaPlayer.prepareAsync();
                mTargetState = IPlayer.STATE_PREPARING;
                updateVideoStatus(IPlayer.STATE_PREPARING, null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (uri != null) {
                mTargetState = IPlayer.STATE_PREPARING;
            } else {
                mTargetState = IPlayer.STATE_INITIALIZED;
            }
            Bundle bundle = BundlePool.obtain();
            bundle.putString("string_arg1", ex.toString());
            updateVideoStatus(IPlayer.STATE_ERROR, bundle);
        }
    }

    /**
     * PREPARED is reported before the pending seek and the target state are applied. Example:
     * setDataSource, then seekTo(30000) and start() while preparing; both only record intent, so
     * here the player seeks to 30000 ms and start() runs. If the target is still PREPARING, the
     * player stays prepared and idle.
     */
    IMediaPlayer.OnPreparedListener mPreparedListener = new IMediaPlayer.OnPreparedListener() {
        public void onPrepared(IMediaPlayer mp) {
            PLog.d(TAG, "onPrepared...");
            updateVideoStatus(IPlayer.STATE_PREPARED, null);
            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();
            if (startSeekPos != 0) {
                seekTo(startSeekPos);
                startSeekPos = 0L;
            }
            PLog.d(TAG, "mTargetState = " + mTargetState);
            if (mTargetState == IPlayer.STATE_STARTED) {
                start();
            } else if (mTargetState == IPlayer.STATE_PAUSED) {
                pause();
            } else if (mTargetState == IPlayer.STATE_STOPPED || mTargetState == IPlayer.STATE_IDLE) {
                reset();
            }
        }
    };

    /**
     * True from the first open until destroy; reset() keeps the player, so it stays true.
     */
    private boolean available() {
        return null != mMediaPlayer;
    }

    /**
     * Excludes the states before preparation finishes and the error and released states, in which
     * start and seekTo are held back and only recorded.
     */
    private boolean isInPlaybackState() {
        return (mMediaPlayer != null
                && getCurrentState() != IPlayer.STATE_ERROR
                && getCurrentState() != IPlayer.STATE_IDLE
                && getCurrentState() != IPlayer.STATE_END
                && getCurrentState() != IPlayer.STATE_INITIALIZED
                && getCurrentState() != IPlayer.STATE_PREPARING);
    }

    @Override
    public void start() {
        // The target is recorded even when the player cannot start yet, so onPrepared starts it
        // later.
        mTargetState = IPlayer.STATE_STARTED;
        if (available() && isInPlaybackState()) {
            mMediaPlayer.start();
            updateVideoStatus(IPlayer.STATE_STARTED, null);
            PLog.d(TAG, "start...");
        }
    }

    @Override
    public void start(long msc) {
        // 0 reopens the source from the start. A positive value seeks there, or is kept as a
        // pending seek until prepared. A negative value only starts playback.
        if (msc == 0) {
            // replay(0) leaves startSeekPos at 0, so onPrepared applies no seek and playback
            // begins at the start.
            replay(0);
        } else {
            if (msc > 0) {
                seekTo(msc);
            }
            // With no player yet, nothing is recorded here; a positive msc was still stored as a
            // pending seek by seekTo.
            if (available()) {
                start();
            }
        }
    }

    /**
     * Reopens the current source and stores track as the pending seek for onPrepared. The start()
     * call sets the target to STARTED after openVideo has set PREPARING, so playback resumes once
     * prepared. Returns false, changing nothing, when there is no current uri.
     */
    @Override
    public boolean replay(long track) {
        if (getCurrentUri() != null) {
            startSeekPos = track;
            openVideo(getCurrentUri());
            start();
            return true;
        }
        return false;
    }

    @Override
    public void pause() {
        // The target is set before the check, so a pause asked for while preparing makes
        // onPrepared call pause() instead of start(). The try guards the calls on the player.
        mTargetState = IPlayer.STATE_PAUSED;
        try {
            if (available() && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                updateVideoStatus(IPlayer.STATE_PAUSED, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void seekTo(long msc) {
        // Example: seekTo(30000) while PREPARING stores 30000 in startSeekPos. In a playback state
        // it seeks at once, sends ACTION_SEEKTO with "long_arg1" = 30000 and drops any pending
        // seek.
        if (available() && isInPlaybackState()) {
            Log.d(TAG, "msc:" + msc);
            mMediaPlayer.seekTo(msc);
            Bundle bundle = BundlePool.obtain();
            bundle.putLong("long_arg1", msc);
            updateVideoEvent(IPlayer.ACTION_SEEKTO, bundle);
            startSeekPos = 0L;
        } else {
            startSeekPos = msc;
        }
    }

    @Override
    public void stop() {
        // Unlike start, stop also acts while initialized or preparing. The STOPPED target makes
        // onPrepared call reset() if preparation still completes.
        mTargetState = IPlayer.STATE_STOPPED;
        if (available() && (isInPlaybackState()
                || getCurrentState() == IPlayer.STATE_PREPARING
                || getCurrentState() == IPlayer.STATE_INITIALIZED)) {
            mMediaPlayer.stop();
            updateVideoStatus(IPlayer.STATE_STOPPED, null);
        }
    }

    @Override
    public void reset() {
        // The player is kept and returns to idle, so the next openVideo reuses it without creating
        // a new one.
        mTargetState = IPlayer.STATE_IDLE;
        if (available()) {
            mMediaPlayer.reset();
            updateVideoStatus(IPlayer.STATE_IDLE, null);
        }
    }

    @Override
    public boolean isPlaying() {
        // Reports false once an error state has been reported, whatever the player itself says.
        return available()
                && getCurrentState() != IPlayer.STATE_ERROR
                && mMediaPlayer.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        // Position in milliseconds, or 0 before the first open and after destroy.
        if (available()) {
            return (int)mMediaPlayer.getCurrentPosition();
        } else {
            return 0;
        }
    }

    @Override
    public long getDuration() {
        if (available()) {
            return (int) mMediaPlayer.getDuration();
        } else {
            return 0;
        }
    }

    @Override
    public int getVideoWidth() {
        if (available()) {
            return mMediaPlayer.getVideoWidth();
        } else {
            return 0;
        }
    }

    @Override
    public int getVideoHeight() {
        if (available()) {
            return mMediaPlayer.getVideoHeight();
        } else {
            return 0;
        }
    }

    @Override
    public void destroy() {
        // Listeners are detached before release so the released player delivers no further
        // callbacks. Nulling the field makes later calls do nothing and makes the next open build
        // a new player. Focus is abandoned only if a player existed.
        mTargetState = IPlayer.STATE_END;
        if (available()) {
            resetListener();
            mMediaPlayer.release();
            mMediaPlayer = null;
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            am.abandonAudioFocus(null);
            updateVideoStatus(IPlayer.STATE_END, null);
        }
    }

    @Override
    public void setLooping(boolean isLooping) {
        // Like setVolume and setRate, this applies only to the current player. A value set before
        // setDataSource creates it is dropped, and it is not kept for a player created after
        // destroy.
        if (available()) {
            mMediaPlayer.setLooping(isLooping);
        }
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        try {
            // The surface must be set after setDataSource has created the player; earlier calls
            // are ignored, and ACTION_HOLDER_UPDATE is sent only when the holder was applied.
            if (available()) {
                mMediaPlayer.setDisplay(holder);
                updateVideoEvent(IPlayer.ACTION_HOLDER_UPDATE, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setSurface(Surface surface) {
        try {
            if (available()) {
                mMediaPlayer.setSurface(surface);
                updateVideoEvent(IPlayer.ACTION_SURFACE_UPDATE, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (available()) {
            mMediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    @Override
    public void setRate(float rate) {
        if (available()) {
            mMediaPlayer.setSpeed(rate);
        }
    }

    /**
     * Sends the new size with the aspect ratio parts: "int_arg1" width, "int_arg2" height,
     * "int_arg3" sar_num, "int_arg4" sar_den.
     */
    private IMediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();
            Bundle bundle = BundlePool.obtain();
            bundle.putInt("int_arg1", mVideoWidth);
            bundle.putInt("int_arg2", mVideoHeight);
            bundle.putInt("int_arg3", sar_num);
            bundle.putInt("int_arg4", sar_den);
            updateVideoEvent(IPlayer.ACTION_VIDEO_SIZE_CHANGE, bundle);
        }
    };

    /**
     * Called from destroy before release.
     */
    private void resetListener() {
        if (mMediaPlayer == null) {
            return;
        }
        mMediaPlayer.setOnPreparedListener(null);
        mMediaPlayer.setOnVideoSizeChangedListener(null);
        mMediaPlayer.setOnCompletionListener(null);
        mMediaPlayer.setOnErrorListener(null);
        mMediaPlayer.setOnInfoListener(null);
        mMediaPlayer.setOnBufferingUpdateListener(null);
    }

    private IMediaPlayer.OnCompletionListener mCompletionListener =
            new IMediaPlayer.OnCompletionListener() {
                public void onCompletion(IMediaPlayer mp) {
                    // Both the target and the reported state become complete, so isInPlaybackState
                    // still passes and start() or seekTo act at once afterwards.
                    mTargetState = IPlayer.STATE_PLAYBACK_COMPLETE;
                    updateVideoStatus(IPlayer.STATE_PLAYBACK_COMPLETE, null);
                }
            };

    private IMediaPlayer.OnInfoListener mInfoListener =
            new IMediaPlayer.OnInfoListener() {
                public boolean onInfo(IMediaPlayer mp, int arg1, int arg2) {
                    // Only rendering start, buffering start and end, accurate seek complete and
                    // video seek rendering start become events; the other codes are only logged.
                    // Returning true marks each info as handled.
                    switch (arg1) {
                        case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                            PLog.d(TAG, "MEDIA_INFO_VIDEO_RENDERING_START");
                            // Once the first frame is rendered, a seek still pending is dropped so
                            // a later prepare does not jump back to it.
                            startSeekPos = 0;
                            updateVideoEvent(IPlayer.ACTION_VIDEO_RENDER_START, null);
                            break;
                        case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                            PLog.d(TAG, "MEDIA_INFO_BUFFERING_START:");
                            updateVideoEvent(IPlayer.ACTION_BUFFERING_START, null);
                            break;
                        case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                            PLog.d(TAG, "MEDIA_INFO_BUFFERING_END:");
                            updateVideoEvent(IPlayer.ACTION_BUFFERING_END, null);
                            break;
                        case IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH:
                            break;
                        case IMediaPlayer.MEDIA_INFO_MEDIA_ACCURATE_SEEK_COMPLETE:
                            PLog.d(TAG, "MEDIA_INFO_VIDEO_SEEK_RENDERING_START:");
                            updateVideoEvent(IPlayer.ACTION_MEDIA_INFO_MEDIA_ACCURATE_SEEK_COMPLETE, null);
                            break;
                        case IMediaPlayer.MEDIA_INFO_VIDEO_SEEK_RENDERING_START:
                            PLog.d(TAG, "MEDIA_INFO_VIDEO_SEEK_RENDERING_START:");
                            updateVideoEvent(IPlayer.ACTION_VIDEO_SEEK_RENDERING_START, null);
                            break;
                        case IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
                            PLog.d(TAG, "MEDIA_INFO_AUDIO_RENDERING_START:");
                            break;
                        case IMediaPlayer.MEDIA_INFO_AUDIO_DECODED_START:
                            PLog.d(TAG, "MEDIA_INFO_AUDIO_DECODED_START:");
                            break;
                        case IMediaPlayer.MEDIA_INFO_AUDIO_SEEK_RENDERING_START:
                            PLog.d(TAG, "MEDIA_INFO_AUDIO_SEEK_RENDERING_START:");
                            break;
                        case IMediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                            PLog.d(TAG, "MEDIA_INFO_BAD_INTERLEAVING:");
                            break;
                        case IMediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                            PLog.d(TAG, "MEDIA_INFO_NOT_SEEKABLE:");
                            break;
                        case IMediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                            PLog.d(TAG, "MEDIA_INFO_METADATA_UPDATE:");
                            break;
                        case IMediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE:
                            PLog.d(TAG, "MEDIA_INFO_UNSUPPORTED_SUBTITLE:");
                            break;
                        case IMediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT:
                            PLog.d(TAG, "MEDIA_INFO_SUBTITLE_TIMED_OUT:");
                            break;
                        case IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                            PLog.d(TAG, "MEDIA_INFO_VIDEO_ROTATION_CHANGED: " + arg2);
                            break;
                        case IMediaPlayer.MEDIA_INFO_TIMED_TEXT_ERROR:
                            PLog.d(TAG, "MEDIA_INFO_TIMED_TEXT_ERROR:");
                            break;
                        case IMediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                            PLog.d(TAG, "MEDIA_INFO_VIDEO_TRACK_LAGGING:");
                            break;
                        default:
                            PLog.d(TAG, arg1 + ":");
                            break;
                    }
                    return true;
                }
            };

    private IMediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer mp) {
            PLog.d(TAG, "EVENT_CODE_SEEK_COMPLETE");
        }
    };

    /**
     * State of the error window read by ensureReplayCondition. The -1 start makes the first error
     * always fall outside the window.
     */
    private long lastErrorTime = -1;
    private int errorCount = 1;

    // Allows a replay unless errors keep arriving within five seconds of each other.
    private boolean ensureReplayCondition() {
        // Example: errors at 0 s, 2 s and 4 s are allowed, with errorCount 0, 1 and 2. One at 5.5
        // s makes errorCount 3 and is refused, and lastErrorTime stays at 4 s. An error at 9.1 s
        // is more than 5 s after 4 s, so the count restarts and a replay is allowed.
        boolean canReplay;
        long now = System.currentTimeMillis();
        if (now - lastErrorTime > 5000) {
            errorCount = 0;
            lastErrorTime = now;
            canReplay = true;
        } else {
            errorCount++;
            canReplay = errorCount < 3;
            if (canReplay) {
                lastErrorTime = now;
            }
        }
        return canReplay;
    }

    private IMediaPlayer.OnErrorListener mErrorListener =
            new IMediaPlayer.OnErrorListener() {
                public boolean onError(IMediaPlayer mp, int framework_err, int impl_err) {
                    PLog.d(TAG, "Error: " + framework_err + "," + impl_err);
                    CrashLogManager.INSTANCE.saveCatchException(Thread.currentThread(), new Throwable("IMediaPlayer.OnErrorListener_onError------framework_err = "+ framework_err +" impl_err ="+impl_err));
                    // Only the system player's error codes, unknown (1) and server died (100),
                    // trigger a replay or an error report. Any other code is logged and saved to
                    // the crash log, then swallowed, because true is returned.
                    if (framework_err == MediaPlayer.MEDIA_ERROR_UNKNOWN || framework_err == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
                        if (ensureReplayCondition()) {
                            // The position is read before the reopen, so playback resumes about
                            // where the error struck.
                            replay(getCurrentPosition());
                        } else {
                            // After too many quick errors no replay is tried; the codes are
                            // reported as STATE_ERROR under "string_arg1".
                            mTargetState = IPlayer.STATE_ERROR;
                            Bundle bundle = BundlePool.obtain();
                            bundle.putString("string_arg1", "Error: " + framework_err + "," + impl_err);
                            updateVideoStatus(IPlayer.STATE_ERROR, bundle);
                        }
                    }
                    return true;
                }
            };

    private IMediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener =
            new IMediaPlayer.OnBufferingUpdateListener() {
                // The buffered percentage goes out under "int_arg1" with ACTION_BUFFERING_UPDATE
                // on every update.
                public void onBufferingUpdate(IMediaPlayer mp, int percent) {
                    Bundle bundle = BundlePool.obtain();
                    bundle.putInt("int_arg1", percent);
                    updateVideoEvent(IPlayer.ACTION_BUFFERING_UPDATE, bundle);
                }
            };
}
