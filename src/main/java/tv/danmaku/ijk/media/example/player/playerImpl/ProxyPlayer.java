/*
 * Wraps one swappable playback engine (Ijk, system or Exo) behind IPlayer, forwarding each call
 * and returning false, 0 or null when no engine is loaded. A source is either a URI handed
 * straight to the engine or raw data held by a BaseDataProvider. start, replay and stop use the
 * provider only when the engine reports no current URI. Loading or switching an engine tears down
 * the old engine and its source, then reattaches the stored event listener. A main-thread Handler
 * polls position to emit millisecond and second progress events, and every source change is
 * reported to an optional resource listener.
 */
package tv.danmaku.ijk.media.example.player.playerImpl;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.MediaItem;

import java.util.List;

import tv.danmaku.ijk.media.example.config.VideoViewConfig;
import tv.danmaku.ijk.media.example.datahandle.BaseDataProvider;
import tv.danmaku.ijk.media.example.datahandle.IDataProvider;
import tv.danmaku.ijk.media.example.listener.OnInternalMediaCreatedListener;
import tv.danmaku.ijk.media.example.listener.OnRawResourceChangedListener;
import tv.danmaku.ijk.media.example.listener.OnSpecialMediaCreatedListener;
import tv.danmaku.ijk.media.example.player.BaseInternalPlayer;
import tv.danmaku.ijk.media.example.player.IPlayer;
import tv.danmaku.ijk.media.example.util.BundlePool;
import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class ProxyPlayer implements IPlayer, OnInternalMediaCreatedListener {
    private final String TAG = "ProxyPlayer";
    private BaseInternalPlayer mInternalPlayer;
    /**
     * Receives each engine's native player object with a type code, relayed from the
     * onMediaCreated overloads at the end.
     */
    private OnSpecialMediaCreatedListener mMediaCreatedListener;
    private Context context;
    /**
     * Type of the loaded engine; switchDecoder compares against it to skip rebuilding the same
     * kind.
     */
    private int playerType;
    /**
     * Set by destroy and cleared only by loadInternalPlayer; while set, setDataSource(Uri) and
     * setVideoInfo return without doing anything.
     */
    private boolean isDestory;
    /**
     * Raw data to be resolved at start time; null whenever a URI source is used or after a clear.
     */
    private BaseDataProvider mDataProvider;


    public ProxyPlayer(Context context) {
        this.context = context;
        // Bound to the main looper so progress polling and the events it sends run on the main
        // thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Tears down any current engine and source, then builds a fresh engine; enable_cache_playing
     * reaches only ExoMediaPlayer.
     */
    public void loadInternalPlayer(int playerType, int enable_cache_playing) {
        this.playerType = playerType;
        destroy();
        // destroy() above leaves the flag set, so it must be cleared here or the new engine would
        // refuse every data source.
        isDestory = false;
        // 1: system player, 3: ExoPlayer, anything else: ijk
        switch (playerType) {
            default:
            case VideoViewConfig.PV_PLAYER__IjkMediaPlayer:
                mInternalPlayer = new IjkPlayer(context);
                break;
            case VideoViewConfig.PV_PLAYER__AndroidMediaPlayer:
                mInternalPlayer = new SysMediaPlayer(context);
                break;
            case VideoViewConfig.PV_PLAYER__IjkExoMediaPlayer:
                mInternalPlayer = new ExoMediaPlayer(context, enable_cache_playing);
                break;
        }
        // Attaches the stored event listener and this proxy to the new engine, so listeners set
        // before the switch keep working.
        initListener();
    }

    /**
     * Same as the two-argument form with enable_cache_playing 0.
     */
    public void loadInternalPlayer(int playerType) {
        loadInternalPlayer(playerType, 0);
    }


    public void setOnInternalMediaCreatedListener(OnSpecialMediaCreatedListener l) {
        mMediaCreatedListener = l;
    }

    /**
     * Returns false without touching anything when that type is already loaded; otherwise the
     * rebuild drops the current source, so the caller must set it again.
     */
    public boolean switchDecoder(int playerType) {
        if (this.playerType == playerType) {
            return false;
        }

        loadInternalPlayer(playerType);
        return true;
    }

    private void initListener() {
        if (mInternalPlayer != null) {
            mInternalPlayer.setVideoEventListener(internalVideoEventListener);
            mInternalPlayer.setMediaPlayerCreatedListener(this);
        }
    }

    private boolean isPlayerAvailable() {
        return mInternalPlayer != null;
    }

    /**
     * Called just before the engine is destroyed, clearing both listener references held by it.
     */
    private void resetListener() {
        mInternalPlayer.setVideoEventListener(null);
        mInternalPlayer.setMediaPlayerCreatedListener(null);
    }

    /**
     * Order: the engine's source is nulled, then it is stopped and reset; any provider is
     * destroyed and dropped; finally the resource listener hears onResourceCleared. The provider
     * and listener steps run even with no engine loaded.
     */
    private void clearDataSourse() {
        if (isPlayerAvailable()) {
            mInternalPlayer.setDataSource(null, false, false);
            mInternalPlayer.stop();
            mInternalPlayer.reset();
        }

        if (mDataProvider != null) {
            mDataProvider.destroy();
            mDataProvider = null;
        }

        if (internalRawResourceChangedListener != null) {
            internalRawResourceChangedListener.onResourceCleared();
        }
    }

    @Override
    public void setDataSource(Uri uri, boolean isService, boolean isLive) {
        if (isDestory) {
            return;
        }

        // Clears the previous source and provider first, so a URI source and a provider are never
        // held at the same time.
        clearDataSourse();

        if (isPlayerAvailable()) {
            mInternalPlayer.setDataSource(uri, isService, isLive);

            if (internalRawResourceChangedListener != null) {
                internalRawResourceChangedListener.onResourceSet(uri);
            }
        }
    }

    /**
     * Playlist form, accepted only by an ExoMediaPlayer; with any other engine nothing happens. It
     * neither checks isDestory nor clears the previous source, and the resource listener gets
     * Uri.EMPTY because no single URI applies.
     */
    public void setDataSource(List<MediaItem> mediaItems, int startWindowIndex, long startPositionMs){
        if((mInternalPlayer != null) && (mInternalPlayer instanceof ExoMediaPlayer)){
            ((ExoMediaPlayer) mInternalPlayer).setDataSource(mediaItems, startWindowIndex, startPositionMs);
        }
        if ((mInternalPlayer instanceof ExoMediaPlayer) && internalRawResourceChangedListener != null) {
            internalRawResourceChangedListener.onResourceSet(Uri.EMPTY);
        }
    }

    /**
     * Only stores the raw data; nothing plays until start. The provider receives whichever
     * listener setDataProviderListener holds at this moment, so that listener must be set
     * beforehand. A null provider just clears the old source.
     */
    public <T> void setVideoInfo(T data, BaseDataProvider<T> dataProvider) {
        if (isDestory) {
            return;
        }

        clearDataSourse();


        if (dataProvider != null) {
            mDataProvider = dataProvider;
            mDataProvider.setRawData(data);
            mDataProvider.setDataProviderListener(internalDataProviderListener);

            if (internalRawResourceChangedListener != null) {
                internalRawResourceChangedListener.onResourceSet(mDataProvider);
            }
        }
    }

    /**
     * True only when the engine reports no URI and a provider is held; with no engine loaded
     * getCurrentUri is null, so a held provider still wins.
     */
    private boolean useProvider() {
        if (getCurrentUri() != null) {
            return false;
        }
        return mDataProvider != null;
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        if (isPlayerAvailable()) {
            mInternalPlayer.setDisplay(sh);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (isPlayerAvailable()) {
            mInternalPlayer.setSurface(surface);
        }
    }

    @Override
    public void setVolume(float left, float right) {
        if (isPlayerAvailable()) {
            mInternalPlayer.setVolume(left, right);
        }
    }

    @Override
    public void setRate(float rate) {
        if (isPlayerAvailable()) {
            mInternalPlayer.setRate(rate);
        }
    }

    /**
     * With no engine this returns false, and the getters below return 0 or null.
     */
    @Override
    public boolean isPlaying() {
        if (isPlayerAvailable()) {
            return mInternalPlayer.isPlaying();
        }
        return false;
    }

    @Override
    public long getCurrentPosition() {
        if (isPlayerAvailable()) {
            return mInternalPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public long getDuration() {
        if (isPlayerAvailable()) {
            return mInternalPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public int getVideoWidth() {
        if (isPlayerAvailable()) {
            return mInternalPlayer.getVideoWidth();
        }
        return 0;
    }

    @Override
    public int getVideoHeight() {
        if (isPlayerAvailable()) {
            return mInternalPlayer.getVideoHeight();
        }
        return 0;
    }

    @Override
    public int getCurrentState() {
        if (isPlayerAvailable()) {
            return mInternalPlayer.getCurrentState();
        }
        return 0;
    }

    @Override
    public Uri getCurrentUri() {
        if (isPlayerAvailable()) {
            return mInternalPlayer.getCurrentUri();
        }
        return null;
    }


    /**
     * On the provider path start asks the provider to resolve its raw data instead of playing;
     * otherwise the engine starts from position 0.
     */
    @Override
    public void start() {

        if (useProvider()) {
            mDataProvider.handleRawData(mDataProvider.getRawData());
        } else {
            internalPlayerStart(0);
        }
    }

    @Override
    public void start(long posc) {
        if (useProvider()) {
            // The requested position is passed to the provider through setTrack before its raw
            // data is resolved.
            mDataProvider.setTrack(posc);
            mDataProvider.handleRawData(mDataProvider.getRawData());
        } else {
            internalPlayerStart(posc);
        }
    }

    private void internalPlayerStart(long msc) {
        if (isPlayerAvailable()) {
            mInternalPlayer.start(msc);
        }
    }

    /**
     * Returns true on the provider path regardless of how resolving turns out, and false when no
     * engine exists.
     */
    @Override
    public boolean replay(long posc) {
        if (useProvider()) {
            mDataProvider.setTrack(posc);
            mDataProvider.handleRawData(mDataProvider.getRawData());
            return true;
        } else if (isPlayerAvailable()) {
            return mInternalPlayer.replay(posc);
        } else {
            return false;
        }
    }

    @Override
    public void pause() {
        if (isPlayerAvailable()) {
            mInternalPlayer.pause();
        }
    }

    @Override
    public void seekTo(long posc) {
        if (isPlayerAvailable()) {
            // keep the seek target at least 500 ms before the end
            long duration = getDuration();
            long seekPos;
            // E.g. duration 10000 and posc 9800 gives 9500; duration 0 keeps posc unchanged.
            if (duration > 0 && posc + 500 >= duration) {
                seekPos = duration - 500;
            } else {
                seekPos = posc;
            }
            // When duration is under 500 the clamp goes negative, so the original target is used:
            // duration 300 with posc 100 seeks to 100.
            seekPos = seekPos < 0 ? posc : seekPos;
            mInternalPlayer.seekTo(seekPos);
        }
    }

    @Override
    public void stop() {
        // Provider work is cancelled before the engine is stopped.
        if (useProvider()) {
            mDataProvider.cancel();
        }

        if (isPlayerAvailable()) {
            mInternalPlayer.stop();
        }
    }

    @Override
    public void reset() {
        // Checked before mDataProvider is nulled below, because useProvider reads it.
        if (useProvider()) {
            mDataProvider.cancel();
        }

        if (isPlayerAvailable()) {
            mInternalPlayer.reset();
            mInternalPlayer.setDataSource(null, false, false);
        }
        mDataProvider = null;

        if (internalRawResourceChangedListener != null) {
            internalRawResourceChangedListener.onResourceCleared();
        }
    }

    @Override
    public void destroy() {
        // The source is cleared while the engine still exists, then listeners are unhooked and it
        // is destroyed. mInternalPlayer keeps the destroyed instance, and isDestory blocks new
        // sources until loadInternalPlayer.
        clearDataSourse();

        if (isPlayerAvailable()) {
            resetListener();
            mInternalPlayer.destroy();
        }
        isDestory = true;
    }

    @Override
    public void setLooping(boolean isLooping) {
        if (isPlayerAvailable()) {
            mInternalPlayer.setLooping(isLooping);
        }
    }

    /**
     * Kept so engines created later get it through initListener; progress events are also sent to
     * it.
     */
    private IPlayer.VideoEventListener internalVideoEventListener;

    @Override
    public void setVideoEventListener(IPlayer.VideoEventListener videoEventListener) {
        internalVideoEventListener = videoEventListener;

        if (mInternalPlayer != null) {
            mInternalPlayer.setVideoEventListener(videoEventListener);
        }
    }


    /**
     * Handed to the provider in setVideoInfo.
     */
    private IDataProvider.OnDataProviderListener internalDataProviderListener;

    public void setDataProviderListener(IDataProvider.OnDataProviderListener l) {
        internalDataProviderListener = l;
    }

    /**
     * Told of every source set (a URI, Uri.EMPTY for playlists, or the provider) and every clear.
     */
    private OnRawResourceChangedListener internalRawResourceChangedListener;

    public void setRawResourceChangedListener(OnRawResourceChangedListener l) {
        internalRawResourceChangedListener = l;
    }

    /**
     * Last reported position in ms and in whole seconds; both start at 0, so a first tick at
     * position 0 sends neither event.
     */
    private long progressMec;
    private int progressSec;

    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposts before updating, so polling continues while paused even though updaeProgress
            // returns early.
            if (mHandler != null) {
                mHandler.postDelayed(this, 300);// poll progress every 300 ms
            }
            updaeProgress();
        }
    };

    private Handler mHandler;

    /**
     * Posts the runnable at once; it then reschedules itself until stopCountTime.
     */
    public void startCountTime() {
        mHandler.post(progressRunnable);
    }

    public void stopCountTime() {
        // A null token removes every pending callback on this handler, which breaks the repost
        // chain.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Sends ACTION_PROGRESS_MEC when the ms position changes and ACTION_PROGRESS_SEC when the
     * whole second changes. E.g. position 12345 of 60000 gives long_arg1 12345, long_arg2 60000,
     * int_arg1 12, int_arg2 60.
     */
    private void updaeProgress() {
        if (!isPlaying()) {
            return;
        }
        long newSec = getCurrentPosition();
        if (newSec != progressMec) {
            progressMec = newSec;
            Bundle bundle = BundlePool.obtain();
            bundle.putLong("long_arg1", getCurrentPosition());
            bundle.putLong("long_arg2", getDuration());
            if (internalVideoEventListener != null) {
                internalVideoEventListener.onPlayerEvent(IPlayer.ACTION_PROGRESS_MEC, bundle);
            }
        }
        if ((int) (getCurrentPosition() / 1000) != progressSec) {
            progressSec = (int) (getCurrentPosition() / 1000);
            Bundle bundle = BundlePool.obtain();
            bundle.putInt("int_arg1", progressSec);
            bundle.putInt("int_arg2", (int) (getDuration() / 1000));

            if (internalVideoEventListener != null) {
                internalVideoEventListener.onPlayerEvent(IPlayer.ACTION_PROGRESS_SEC, bundle);
            }
        }
    }

    /**
     * Relays engine creation with type code 2 for Ijk, 1 for the system player and 3 for Exo.
     */
    @Override
    public void onMediaCreated(IjkMediaPlayer player) {
        if (mMediaCreatedListener != null) {
            mMediaCreatedListener.onMediaCreated(2, player);
        }
    }

    @Override
    public void onMediaCreated(AndroidMediaPlayer player) {
        if (mMediaCreatedListener != null) {
            mMediaCreatedListener.onMediaCreated(1, player);
        }
    }

    @Override
    public void onMediaCreated(tv.danmaku.ijk.media.exo.demo.ExoMediaPlayer player) {
        if (mMediaCreatedListener != null) {
            mMediaCreatedListener.onMediaCreated(3, player);
        }
    }
}
