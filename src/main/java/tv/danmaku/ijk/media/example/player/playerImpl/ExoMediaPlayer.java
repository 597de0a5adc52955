/*
 * Adapts an inner ExoPlayer-based player to the BaseInternalPlayer/IPlayer contract used by the
 * rest of the program. The constructor creates the inner player and attaches listener objects, and
 * those callbacks turn its callbacks into updateVideoStatus and updateVideoEvent calls that carry
 * pooled Bundles. Control methods record mTargetState before they act, and the prepared callback
 * reads it so that a start or pause asked for during preparation is applied once the media is
 * ready. startSeekPos keeps a requested start position until preparation or the first rendered
 * frame clears it.
 */
package tv.danmaku.ijk.media.example.player.playerImpl;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.lantalio.net.netr.config.CrashLogManager;

import java.io.IOException;
import java.util.List;

import tv.danmaku.ijk.media.example.player.BaseInternalPlayer;
import tv.danmaku.ijk.media.example.player.IPlayer;
import tv.danmaku.ijk.media.example.util.BundlePool;
import tv.danmaku.ijk.media.example.util.PLog;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class ExoMediaPlayer extends BaseInternalPlayer implements tv.danmaku.ijk.media.exo.demo.ExoMediaPlayer.OnMediaItemTransitionListener,
		tv.danmaku.ijk.media.exo.demo.ExoMediaPlayer.OnErrorListener {
	private final String TAG = "ExoMediaPlayer";
	private final Context mAppContext;
	private tv.danmaku.ijk.media.exo.demo.ExoMediaPlayer mMediaPlayer;

	private int mVideoWidth;
	private int mVideoHeight;
	private int mTargetState;
	private long startSeekPos;

	/**
	 * Runs when async preparation ends: caches the size, applies any pending start position, then
	 * moves to the state the caller last asked for.
	 */
	IMediaPlayer.OnPreparedListener mPreparedListener = new IMediaPlayer.OnPreparedListener() {
		@Override
		public void onPrepared(IMediaPlayer mp) {
			PLog.d(TAG, "onPrepared...");

			mVideoWidth = mp.getVideoWidth();
			mVideoHeight = mp.getVideoHeight();

			// A nonzero startSeekPos means a seek was requested before the media was ready, for
			// example start(30000) during preparation, so the seek is repeated here and then
			// cleared.
			if (startSeekPos != 0) {
				seekTo(startSeekPos);
				startSeekPos = 0;
			}

			PLog.d(TAG, "mTargetState = " + mTargetState);
			// mTargetState was set by start() or pause() before preparation finished, so the
			// request is carried out now; any other target leaves the prepared player as it is.
			if (mTargetState == IPlayer.STATE_STARTED) {
				start();
			} else if (mTargetState == IPlayer.STATE_PAUSED) {
				pause();
			}
		}
	};

	/**
	 * Sizes are read back from the player rather than taken from the arguments; the sample aspect
	 * numerator and denominator are passed through as int_arg3 and int_arg4.
	 */
	IMediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
		@Override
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
	 * The target is set to complete as well, so a later prepared callback for the same player will
	 * not restart playback.
	 */
	private IMediaPlayer.OnCompletionListener mCompletionListener = new IMediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(IMediaPlayer mp) {
			mTargetState = IPlayer.STATE_PLAYBACK_COMPLETE;
			updateVideoStatus(IPlayer.STATE_PLAYBACK_COMPLETE, null);
		}
	};

	private IMediaPlayer.OnInfoListener mInfoListener = new IMediaPlayer.OnInfoListener() {
		@Override
		public boolean onInfo(IMediaPlayer mp, int what, int extra) {
			switch (what) {
				case IMediaPlayer.MEDIA_INFO_AUDIO_DECODED_START:
					PLog.d(TAG, "MEDIA_INFO_AUDIO_DECODED_START:");
					break;
				case IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
					PLog.d(TAG, "MEDIA_INFO_AUDIO_RENDERING_START:");
					break;
				case IMediaPlayer.MEDIA_INFO_AUDIO_SEEK_RENDERING_START:
					PLog.d(TAG, "MEDIA_INFO_AUDIO_SEEK_RENDERING_START:");
					break;

				case IMediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
					PLog.d(TAG, "MEDIA_INFO_BAD_INTERLEAVING:");
					break;

				// Only buffering start and end, first video frame and code -195 reach listeners;
				// every other info code is only logged.
				case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
					PLog.d(TAG, "MEDIA_INFO_BUFFERING_START:");
					updateVideoEvent(IPlayer.ACTION_BUFFERING_START, null);
					break;
				case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
					PLog.d(TAG, "MEDIA_INFO_BUFFERING_END:");
					updateVideoEvent(IPlayer.ACTION_BUFFERING_END, null);
					break;
				case IMediaPlayer.MEDIA_INFO_METADATA_UPDATE:
					PLog.d(TAG, "MEDIA_INFO_METADATA_UPDATE:");
					break;

				case IMediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
					PLog.d(TAG, "MEDIA_INFO_NOT_SEEKABLE:");
					break;
				case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
					PLog.d(TAG, "MEDIA_INFO_VIDEO_RENDERING_START");
					// Once a frame is drawn the start position has taken effect, so a later
					// prepared callback must not seek to it again.
					startSeekPos = 0;
					updateVideoEvent(IPlayer.ACTION_VIDEO_RENDER_START, null);
					break;
				case IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
					PLog.d(TAG, "MEDIA_INFO_VIDEO_ROTATION_CHANGED: " + extra);
					break;
				case IMediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
					PLog.d(TAG, "MEDIA_INFO_VIDEO_TRACK_LAGGING:");
					break;

				case IMediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE:
					PLog.d(TAG, "MEDIA_INFO_UNSUPPORTED_SUBTITLE:");
					break;
				case IMediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT:
					PLog.d(TAG, "MEDIA_INFO_SUBTITLE_TIMED_OUT:");
					break;

				case IMediaPlayer.MEDIA_INFO_TIMED_TEXT_ERROR:
					PLog.d(TAG, "MEDIA_INFO_TIMED_TEXT_ERROR:");
					break;
				// For this code, STATE_READY is sent as an event, and the status moves to STARTED
				// unless it already is, which avoids a duplicate status report.
				case -195:
					updateVideoEvent(IPlayer.STATE_READY, null);
					if (getCurrentState() != IPlayer.STATE_STARTED) {
						updateVideoStatus(IPlayer.STATE_STARTED, null);
					}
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

	private IMediaPlayer.OnErrorListener mErrorListener = new IMediaPlayer.OnErrorListener() {
		@Override
		public boolean onError(IMediaPlayer mp, int framework_err, int impl_err) {
			PLog.d(TAG, "Error: " + framework_err + "," + impl_err);
			// Each error is recorded with the crash log manager before anything else happens.
			CrashLogManager.INSTANCE.saveCatchException(Thread.currentThread(), new Throwable("exoplayer_onError------framework_err = " + framework_err + " impl_err ="
                                                                                                                       + impl_err));

			// Only MEDIA_ERROR_UNKNOWN is counted, because the short-circuit skips
			// ensureReplayCondition for other codes; those, and unknown errors still within the
			// allowance, are only logged and never reach STATE_ERROR.
			if (framework_err == IMediaPlayer.MEDIA_ERROR_UNKNOWN && !ensureReplayCondition()) {
				mTargetState = IPlayer.STATE_ERROR;
				Bundle bundle = BundlePool.obtain();
				bundle.putString("string_arg1", "Error: " + framework_err + "," + impl_err);
				updateVideoStatus(IPlayer.STATE_ERROR, bundle);
			}
			return true;
		}
	};

	/**
	 * Detaches the callbacks before release so that none fire afterwards; the seek-complete,
	 * item-transition and exception listeners stay attached.
	 */
	private void resetListener() {
		if (mMediaPlayer == null)
			return;
		mMediaPlayer.setOnPreparedListener(null);
		mMediaPlayer.setOnVideoSizeChangedListener(null);
		mMediaPlayer.setOnCompletionListener(null);
		mMediaPlayer.setOnErrorListener(null);
		mMediaPlayer.setOnInfoListener(null);
		mMediaPlayer.setOnBufferingUpdateListener(null);
	}

	/**
	 * Time of the last error that was let through, in wall-clock milliseconds; -1 makes the first
	 * call fall into the reset branch.
	 */
	private long lastErrorTime = -1;
	private int errorCount = 1;

	/**
	 * Returns false when unknown errors come too close together. Trace at t=0, 1000, 2000, 3000
	 * ms: the first call resets the count to 0, the next two raise it to 1 and 2 and return true,
	 * and the fourth reaches 3 and returns false.
	 */
	private boolean ensureReplayCondition() {
		long cur = System.currentTimeMillis();

	    // A gap of more than 5000 ms since the last accepted error starts a new window with a
	    // count of zero.
	    if(cur - lastErrorTime > 5000){
	        errorCount = 0;
	        lastErrorTime = cur;

            return true;
        }

	    // A rejected error does not update lastErrorTime, so the quiet period is measured from the
	    // last accepted error.
	    if(++errorCount >= 3){
	        return false;
        }

	    lastErrorTime = cur;

	    return true;
	}

	/**
	 * Forwards the buffered percentage to listeners as int_arg1.
	 */
	private IMediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
		@Override
		public void onBufferingUpdate(IMediaPlayer mp, int percent) {
			Bundle bundle = BundlePool.obtain();
			bundle.putInt("int_arg1", percent);
			updateVideoEvent(IPlayer.ACTION_BUFFERING_UPDATE, bundle);
		}
	};

	/**
	 * enable_cache_playing is passed straight to the inner player; the one-argument constructor
	 * passes 0.
	 */
	public ExoMediaPlayer(Context context, int enable_cache_playing) {
		super(context);
		mAppContext = context;
		mMediaPlayer = new tv.danmaku.ijk.media.exo.demo.ExoMediaPlayer(context, enable_cache_playing);

		// The created player is handed out before this class attaches its own listeners.
		if (mMediaCreatedListener != null) {
			mMediaCreatedListener.onMediaCreated(mMediaPlayer);
		}

		mMediaPlayer.setOnPreparedListener(mPreparedListener);
		mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
		mMediaPlayer.setOnCompletionListener(mCompletionListener);
		mMediaPlayer.setOnErrorListener(mErrorListener);
		mMediaPlayer.setOnInfoListener(mInfoListener);
		mMediaPlayer.setOnSeekCompleteListener(mOnSeekCompleteListener);
		mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
		mMediaPlayer.setOnMediaItemTransitionListener(this);
		mMediaPlayer.setOnExoPlaybackException(this);
	}

	public ExoMediaPlayer(Context context) {
		this(context, 0);
	}

	/**
	 * Playlist variant: playback starts at startWindowIndex and startPositionMs. An empty or null
	 * list leaves the player reset and IDLE without preparing, and any exception thrown while
	 * setting up is reported as STATE_ERROR.
	 */
	public void setDataSource(List<MediaItem> mediaItems, int startWindowIndex, long startPositionMs) {
		try {
			if (mMediaPlayer == null)
				return;
			reset();
			mTargetState = IPlayer.STATE_IDLE;
			updateVideoStatus(IPlayer.STATE_IDLE, null);
			// Preparation is async; the result arrives through mPreparedListener or
			// mErrorListener.
			if (mediaItems != null && mediaItems.size() > 0) {
				mMediaPlayer.setDataSource(mediaItems, startWindowIndex, startPositionMs);
				mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mMediaPlayer.setScreenOnWhilePlaying(true);
				mMediaPlayer.prepareAsync();
			}
		} catch (Exception e) {
			e.printStackTrace();
			updateVideoStatus(IPlayer.STATE_ERROR, null);
		}
	}

	@Override
	public void setDataSource(final Uri uri, boolean fullScreenOnly, boolean cache_playing) {
		super.setDataSource(uri, fullScreenOnly, cache_playing);
		if (uri != null) {
			openVideo(uri);
		}
	}

	/**
	 * Same reset, configure and prepareAsync sequence as the playlist overload, for a single Uri.
	 */
	private void openVideo(final Uri uri) {
		try {
			if (mMediaPlayer == null)
				return;
			reset();
			mTargetState = IPlayer.STATE_IDLE;
			updateVideoStatus(IPlayer.STATE_IDLE, null);
			if (uri != null) {
				mMediaPlayer.setDataSource(mAppContext, uri);
				mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mMediaPlayer.setScreenOnWhilePlaying(true);
				mMediaPlayer.prepareAsync();
			}
		} catch (Exception e) {
			e.printStackTrace();
			updateVideoStatus(IPlayer.STATE_ERROR, null);
		}
	}

	private boolean available() {
		return mMediaPlayer != null;
	}

	/**
	 * Looks at the status last reported through the base class, not the inner player, so this is
	 * true only after STARTED was reported.
	 */
	private boolean isInPlaybackState() {
		return (mMediaPlayer != null && getCurrentState() == IPlayer.STATE_STARTED);
	}

	@Override
	public void start() {
		mTargetState = IPlayer.STATE_STARTED;
		// Skipping the inner start when already STARTED avoids a second start; if still preparing,
		// the stored target lets onPrepared start later.
		if (available() && !isInPlaybackState()) {
			mMediaPlayer.start();
		}
		PLog.d(TAG, "start...");
	}

	//msc==0 默认从头播放
	@Override
	public void start(long msc) {
		// A value of zero or less skips the seek, so playback continues from the position the
		// player already has.
		if (msc > 0) {
			seekTo(msc);
			// Set after seekTo, because seekTo clears it; keeping it lets onPrepared seek again if
			// the player was still preparing.
			startSeekPos = msc;
		}
		if (available()) {
			start();
		}
	}

	@Override
	public boolean replay(long msc) {
        mMediaPlayer.replay();
		return true;
	}

	@Override
	public void pause() {
		// PAUSED is reported immediately after the inner pause, and exceptions from the inner
		// player are swallowed.
		mTargetState = IPlayer.STATE_PAUSED;
		try {

			if (available()) {
				mMediaPlayer.pause();

				updateVideoStatus(IPlayer.STATE_PAUSED, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void seekTo(long msc) {
		if (available()) {
			mMediaPlayer.seekTo(msc);
			Bundle bundle = BundlePool.obtain();
			bundle.putLong("long_arg1", msc);
			updateVideoEvent(IPlayer.ACTION_SEEKTO, bundle);
			startSeekPos = 0;
		} else {
			// With no player, the position is kept and applied in onPrepared.
			startSeekPos = msc;
		}
	}

	@Override
	public void stop() {
		// The inner player is stopped only when the reported status is STARTED; otherwise only the
		// target changes.
		mTargetState = IPlayer.STATE_STOPPED;
		if (available() && isInPlaybackState()) {
			mMediaPlayer.stop();
			updateVideoStatus(IPlayer.STATE_STOPPED, null);
		}
	}

	@Override
	public void reset() {
		// Also used by both setDataSource paths before new media is loaded.
		mTargetState = IPlayer.STATE_IDLE;
		if (available()) {
			mMediaPlayer.reset();
			updateVideoStatus(IPlayer.STATE_IDLE, null);
		}
	}

	@Override
	public boolean isPlaying() {
		// Once the reported status is STATE_ERROR, this returns false without asking the inner
		// player.
		if (!available() || getCurrentState() == IPlayer.STATE_ERROR) {
			return false;
		}
		return mMediaPlayer.isPlaying();
	}

	@Override
	public long getCurrentPosition() {
		if (available()) {
			// The inner position is narrowed to int before being returned as long; getDuration
			// does the same.
			return (int) mMediaPlayer.getCurrentPosition();
		}
		return 0;
	}

	@Override
	public long getDuration() {
		if (available()) {
			return (int) mMediaPlayer.getDuration();
		}
		return 0;
	}

	@Override
	public int getVideoWidth() {
		if (available()) {
			return mMediaPlayer.getVideoWidth();
		}
		return 0;
	}

	@Override
	public int getVideoHeight() {
		if (available()) {
			return mMediaPlayer.getVideoHeight();
		}
		return 0;
	}

	@Override
	public void destroy() {
		// Listeners are detached before release, and END is reported once release has returned.
		mTargetState = IPlayer.STATE_END;
		if (available()) {
			resetListener();
			mMediaPlayer.release();
			updateVideoStatus(IPlayer.STATE_END, null);
		}
	}

	@Override
	public void setLooping(boolean looping) {
		mMediaPlayer.setLooping(looping);
	}

	@Override
	public void setDisplay(final SurfaceHolder surfaceHolder) {
		try {
			if (available()) {
				mMediaPlayer.setDisplay(surfaceHolder);
				// Listeners are told the holder changed only after the inner player has accepted
				// it.
				updateVideoEvent(IPlayer.ACTION_HOLDER_UPDATE, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setSurface(final Surface surface) {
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
	public void setRate(float speed) {
		if (available())
			mMediaPlayer.setRate(speed);
	}

	@Override
	public void onMediaItemTransition(MediaItem mediaItem, int contentType) {
		// A fresh Bundle is used here, not the pool; the item's tag, if present, is sent as
		// videoName.
		Bundle bundle = new Bundle();

		if (mediaItem.playbackProperties != null) {
			if (mediaItem.playbackProperties.tag != null)
				bundle.putString("videoName", mediaItem.playbackProperties.tag.toString());
		}

		updateVideoEvent(IPlayer.ACTION_VIDEO_MEDIAITEM_TRANSITION, bundle);
	}

	@Override
	public void onExoPlaybackException(Exception error) {
		if (error instanceof ExoPlaybackException) {
			ExoPlaybackException e = (ExoPlaybackException) error;
			// Only source errors are handled; other exception types are ignored here.
			switch (e.type) {
				case ExoPlaybackException.TYPE_SOURCE:
					IOException sourceException = e.getSourceException();

					// HTTP data source errors report STATE_ERROR with string_arg1 set to HTTP;
					// other source errors report it with occurred.
					if (sourceException instanceof HttpDataSource.HttpDataSourceException) {
						HttpDataSource.HttpDataSourceException curException = ((HttpDataSource.HttpDataSourceException) sourceException);
						DataSpec dataSpec = curException.dataSpec;
						boolean invalidResponseCode = curException instanceof HttpDataSource.InvalidResponseCodeException;

						mTargetState = IPlayer.STATE_ERROR;
						Bundle bundle = BundlePool.obtain();
						bundle.putString("string_arg1", "HTTP");

						updateVideoStatus(IPlayer.STATE_ERROR, bundle);
					} else {
						mTargetState = IPlayer.STATE_ERROR;
						Bundle bundle = BundlePool.obtain();
						bundle.putString("string_arg1", "occurred");

						updateVideoStatus(IPlayer.STATE_ERROR, bundle);
					}
					break;
			}
		}
	}

}
