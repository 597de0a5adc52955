/*
 * Adapts a SimpleExoPlayer to the IMediaPlayer interface. The constructor registers one
 * Player.Listener, which forwards ExoPlayer's callbacks to whichever IMediaPlayer listeners are
 * set at that moment. Three flags, mIsPrepared, mIsBuffering and mIsSeeking, turn ExoPlayer's
 * repeated state changes into one-time events: prepared, a single start and end per stall, and
 * seek complete. setDataSource and reset clear those flags. The expected order is setDataSource,
 * then prepareAsync, then start, and onPrepared arrives on the first READY state after that.
 */
package tv.danmaku.ijk.media.exo.demo;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * ExoPlayer behind the IMediaPlayer callbacks: prepared once the first READY state comes, buffering
 * start/end as info 701/702, completion at ENDED, errors through both the error listener and
 * the ExoPlaybackException listener.
 */
public class ExoMediaPlayer implements IMediaPlayer {

    /**
     * Reports a change of the current item when a list of items was set.
     */
    public interface OnMediaItemTransitionListener {
        void onMediaItemTransition(MediaItem mediaItem, int reason);
    }

    /**
     * Receives the raw ExoPlaybackException, unlike IMediaPlayer's error listener, which only gets
     * codes.
     */
    public interface OnErrorListener {
        void onExoPlaybackException(Exception error);
    }

    private final Context mAppContext;
    private final int mEnableCachePlaying;
    private final SimpleExoPlayer mPlayer;

    private IMediaPlayer.OnPreparedListener mOnPreparedListener;
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
    private IMediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;
    private IMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private IMediaPlayer.OnErrorListener mOnErrorListener;
    private IMediaPlayer.OnInfoListener mOnInfoListener;
    private OnMediaItemTransitionListener mOnMediaItemTransitionListener;
    private OnErrorListener mOnExoPlaybackException;

    private boolean mIsPrepared;
    private boolean mIsBuffering;
    private boolean mIsSeeking;
    private int mVideoWidth;
    private int mVideoHeight;

    public ExoMediaPlayer(Context context, int enable_cache_playing) {
        // The player lives as long as this object, so it is built on the application context where
        // there is one. It falls back to the given context when getApplicationContext returns
        // null.
        mAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mEnableCachePlaying = enable_cache_playing;
        mPlayer = new SimpleExoPlayer.Builder(mAppContext).build();
        mPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                handleState(state);
            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                mVideoWidth = videoSize.width;
                mVideoHeight = videoSize.height;
                if (mOnVideoSizeChangedListener != null) {
                    // ExoPlayer's pixel aspect ratio is not passed on; the sample ratio is always
                    // reported as 1 over 1.
                    mOnVideoSizeChangedListener.onVideoSizeChanged(ExoMediaPlayer.this, videoSize.width, videoSize.height, 1, 1);
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                if (mOnExoPlaybackException != null) {
                    mOnExoPlaybackException.onExoPlaybackException(error);
                }
                if (mOnErrorListener != null) {
                    // The error kind goes out as the extra code, with what always set to
                    // MEDIA_ERROR_UNKNOWN.
                    mOnErrorListener.onError(ExoMediaPlayer.this, MEDIA_ERROR_UNKNOWN, error.type);
                }
            }

            @Override
            public void onMediaItemTransition(MediaItem mediaItem, int reason) {
                // A null item is not passed on.
                if (mOnMediaItemTransitionListener != null && mediaItem != null) {
                    mOnMediaItemTransitionListener.onMediaItemTransition(mediaItem, reason);
                }
            }
        });
    }

    /**
     * Maps ExoPlayer states to IMediaPlayer events. For example, READY, then BUFFERING twice, then
     * READY gives prepared and rendering start, then one BUFFERING_START, then one BUFFERING_END.
     */
    private void handleState(int state) {
        if (state == Player.STATE_BUFFERING) {
            // Buffering before the first READY is part of preparing and gives no info event. The
            // second check keeps repeated BUFFERING states from starting a second stall.
            if (mIsPrepared && !mIsBuffering) {
                mIsBuffering = true;
                notifyInfo(MEDIA_INFO_BUFFERING_START);
            }
            if (mOnBufferingUpdateListener != null) {
                // The buffering percentage is reported on every BUFFERING state, prepared or not.
                mOnBufferingUpdateListener.onBufferingUpdate(this, mPlayer.getBufferedPercentage());
            }
        } else if (state == Player.STATE_READY) {
            // Only the first READY after a new source or reset reports prepared and rendering
            // start. The flag is set even when no prepared listener is registered.
            if (!mIsPrepared) {
                mIsPrepared = true;
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(this);
                }
                notifyInfo(MEDIA_INFO_VIDEO_RENDERING_START);
            }
            if (mIsBuffering) {
                mIsBuffering = false;
                notifyInfo(MEDIA_INFO_BUFFERING_END);
            }
            // mIsSeeking is cleared only here, so a seek is reported complete on the next READY
            // state this listener receives.
            if (mIsSeeking) {
                mIsSeeking = false;
                if (mOnSeekCompleteListener != null) {
                    mOnSeekCompleteListener.onSeekComplete(this);
                }
            }
        } else if (state == Player.STATE_ENDED) {
            // ENDED only reports completion; none of the three flags are reset here.
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(this);
            }
        }
    }

    private void notifyInfo(int what) {
        if (mOnInfoListener != null) {
            // Info events carry no extra value, so 0 is sent.
            mOnInfoListener.onInfo(this, what, 0);
        }
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        mPlayer.setVideoSurfaceHolder(sh);
    }

    @Override
    public void setSurface(Surface surface) {
        mPlayer.setVideoSurface(surface);
    }

    @Override
    public void setDataSource(Context context, Uri uri) {
        // Clearing the flag makes the next READY report prepared again for the new source.
        mIsPrepared = false;
        mPlayer.setMediaItem(MediaItem.fromUri(uri));
    }

    /**
     * The list form starts at item startWindowIndex, startPositionMs into it, and also resets the
     * prepared flag.
     */
    public void setDataSource(List<MediaItem> mediaItems, int startWindowIndex, long startPositionMs) {
        mIsPrepared = false;
        mPlayer.setMediaItems(mediaItems, startWindowIndex, startPositionMs);
    }

    @Override
    public void prepareAsync() {
        // Preparing with playWhenReady off loads the media without playing; start() later switches
        // it on.
        mPlayer.setPlayWhenReady(false);
        mPlayer.prepare();
    }

    @Override
    public void start() {
        mPlayer.setPlayWhenReady(true);
    }

    @Override
    public void stop() {
        mPlayer.stop();
    }

    @Override
    public void pause() {
        mPlayer.setPlayWhenReady(false);
    }

    /** Plays the current item again from its start. */
    public void replay() {
        // Setting the flag makes the coming READY also report seek complete.
        mIsSeeking = true;
        mPlayer.seekTo(0);
        mPlayer.setPlayWhenReady(true);
    }

    public void setRate(float rate) {
        // The rate is applied as ExoPlayer playback parameters built from this one value.
        mPlayer.setPlaybackParameters(new PlaybackParameters(rate));
    }

    public void setOnMediaItemTransitionListener(OnMediaItemTransitionListener listener) {
        mOnMediaItemTransitionListener = listener;
    }

    public void setOnExoPlaybackException(OnErrorListener listener) {
        mOnExoPlaybackException = listener;
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        // true selects ExoPlayer's local wake mode and false turns wake handling off.
        mPlayer.setWakeMode(screenOn ? com.google.android.exoplayer2.C.WAKE_MODE_LOCAL : com.google.android.exoplayer2.C.WAKE_MODE_NONE);
    }

    @Override
    public int getVideoWidth() {
        return mVideoWidth;
    }

    @Override
    public int getVideoHeight() {
        return mVideoHeight;
    }

    @Override
    public boolean isPlaying() {
        // Also counts as playing while set to play but stalled in BUFFERING, so a stall does not
        // look like a pause.
        return mPlayer.isPlaying() || (mPlayer.getPlayWhenReady() && mPlayer.getPlaybackState() == Player.STATE_BUFFERING);
    }

    @Override
    public void seekTo(long msec) {
        // The seek is reported complete through handleState on the next READY state.
        mIsSeeking = true;
        mPlayer.seekTo(msec);
    }

    @Override
    public long getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        long duration = mPlayer.getDuration();
        // ExoPlayer gives TIME_UNSET until the length is known; this returns 0 instead.
        return duration == com.google.android.exoplayer2.C.TIME_UNSET ? 0 : duration;
    }

    @Override
    public void release() {
        mPlayer.release();
    }

    @Override
    public void reset() {
        // All three flags are cleared, so an old stall or seek is not reported against the next
        // source.
        mIsPrepared = false;
        mIsBuffering = false;
        mIsSeeking = false;
        mPlayer.stop();
        mPlayer.clearMediaItems();
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        // ExoPlayer has one volume, so the two channels are averaged: left 1.0 and right 0.0 give
        // 0.5.
        mPlayer.setVolume((leftVolume + rightVolume) / 2);
    }

    @Override
    public void setAudioStreamType(int streamtype) {
    }

    @Override
    public void setLooping(boolean looping) {
        // Looping repeats the whole item list; with a single item that is the item itself.
        mPlayer.setRepeatMode(looping ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
    }

    @Override
    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
    }
}
