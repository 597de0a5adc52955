/*
 * Wraps a SimpleExoPlayer and sends its events out to any number of Listener objects. One internal
 * Player.Listener, registered in the constructor, copies each ExoPlayer callback to every
 * registered listener. The playback state, play-when-ready and is-playing callbacks all end up in
 * one onStateChanged call, which carries a fresh reading of all three values. Callers set a
 * surface and a data source, call prepare, then setPlayWhenReady. release removes the listeners
 * before freeing the player.
 */
package tv.danmaku.ijk.media.exo.demo.player;

import android.content.Context;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The classroom's video player on ExoPlayer: one url from a start position, or a list of media
 * items from an index, with the player state, size and errors reported to its listeners.
 */
public class DemoPlayer {

    /**
     * One user action can produce several onStateChanged calls, since changing play-when-ready can
     * also change is-playing.
     */
    public interface Listener {
        void onError(Exception e);

        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

        void onStateChanged(boolean playWhenReady, int playbackState, boolean isPlaying);

        void onIsLoadingChanged(boolean isLoading);

        void onMediaItemTransition(MediaItem mediaItem, int reason);
    }

    private final SimpleExoPlayer player;
    /**
     * Iterating a CopyOnWriteArrayList walks a snapshot, so a listener may be added while events
     * are being sent. Duplicates are allowed: a listener added twice is called twice.
     */
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public DemoPlayer(Context context) {
        player = new SimpleExoPlayer.Builder(context).build();
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerError(ExoPlaybackException error) {
                for (Listener listener : listeners) {
                    listener.onError(error);
                }
            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                for (Listener listener : listeners) {
                    // Rotation and pixel aspect ratio are passed through unchanged from
                    // ExoPlayer's VideoSize.
                    listener.onVideoSizeChanged(videoSize.width, videoSize.height, videoSize.unappliedRotationDegrees, videoSize.pixelWidthHeightRatio);
                }
            }

            @Override
            public void onPlaybackStateChanged(int state) {
                notifyStateChanged();
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                notifyStateChanged();
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                notifyStateChanged();
            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {
                for (Listener listener : listeners) {
                    listener.onIsLoadingChanged(isLoading);
                }
            }

            @Override
            public void onMediaItemTransition(MediaItem mediaItem, int reason) {
                for (Listener listener : listeners) {
                    listener.onMediaItemTransition(mediaItem, reason);
                }
            }
        });
    }

    /**
     * The values are read from the player at notify time rather than taken from the triggering
     * callback, so every call reports all three current values together.
     */
    private void notifyStateChanged() {
        for (Listener listener : listeners) {
            listener.onStateChanged(player.getPlayWhenReady(), player.getPlaybackState(), player.isPlaying());
        }
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        player.setVideoSurfaceHolder(holder);
    }

    public void setAudioAttributes(AudioAttributes audioAttributes) {
        // The false argument tells ExoPlayer not to manage audio focus itself.
        player.setAudioAttributes(audioAttributes, false);
    }

    /**
     * Plays url from positionMs.
     */
    public void setDataSource(String url, long positionMs) {
        player.setMediaItem(MediaItem.fromUri(url), positionMs);
    }

    /**
     * Plays the list from the item at index, positionMs into it.
     */
    public void setDataSource(List<MediaItem> mediaItems, int index, long positionMs) {
        // index picks the item to start from, and positionMs is the offset inside that item.
        player.setMediaItems(mediaItems, index, positionMs);
    }

    public void prepare() {
        player.prepare();
    }

    /**
     * Stops and forgets the media, ready for a new data source.
     */
    public void reset() {
        // Stopping first, then clearing the items, leaves the player idle with no media; prepare
        // must be called again after a new source.
        player.stop();
        player.clearMediaItems();
    }

    /**
     * Looping repeats the whole list (or the single item).
     */
    public void setLooping(boolean looping) {
        player.setRepeatMode(looping ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    public boolean getPlayWhenReady() {
        return player.getPlayWhenReady();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    public void release() {
        // The listeners are cleared before the player is released, so none of them is notified
        // after this call.
        listeners.clear();
        player.release();
    }
}
