/*
 * Caches player state from the events and updates fed to it, so receivers can read it through
 * PlayerStateGetter without asking the player. State and buffering come from proxyPlayer, while
 * position, duration and source come from the two update overloads. Each value stays as it is
 * until the next feed.
 */
package tv.danmaku.ijk.media.example.receiver;

import android.net.Uri;
import android.os.Bundle;

import tv.danmaku.ijk.media.example.player.IPlayer;

public class PlayerStateProxy implements PlayerStateGetter {

    private int state = IPlayer.STATE_IDLE;
    private boolean isBuffering;
    private boolean hasDataSource;
    private long duration;
    private long currentPositon;
    private Uri currentUri;

    public void proxyPlayer(int eventCode, Bundle bundle) {
        // A state code replaces the stored state, and buffering start and end set or clear the
        // flag. Any other code is ignored, and the bundle is never read.
        switch (eventCode) {
            case IPlayer.STATE_IDLE:
            case IPlayer.STATE_ERROR:
            case IPlayer.STATE_PAUSED:
            case IPlayer.STATE_STARTED:
            case IPlayer.STATE_PREPARED:
            case IPlayer.STATE_PLAYBACK_COMPLETE:
            case IPlayer.STATE_END:
            case IPlayer.STATE_INITIALIZED:
            case IPlayer.STATE_STOPPED:
                this.state = eventCode;
                break;
            case IPlayer.ACTION_BUFFERING_START:
                isBuffering = true;
                break;
            case IPlayer.ACTION_BUFFERING_END:
                isBuffering = false;
                break;
        }
    }

    @Override
    public int getPlayerState() {
        return state;
    }

    public void update(long currentPositon, long duration) {
        this.currentPositon = currentPositon;
        this.duration = duration;
    }

    /**
     * Stores the data-source flag and the URI exactly as given, without checking one against the
     * other.
     */
    public void update(boolean set,Uri uri){
        this.hasDataSource = set;
        this.currentUri = uri;
    }


    @Override
    public long getCurrentPosition() {
        return currentPositon;
    }

    @Override
    public long getDuration() {
        return duration;
    }


    @Override
    public boolean isBuffering() {
        return isBuffering;
    }

    @Override
    public boolean isSetDataSource() {
        return hasDataSource;
    }

    @Override
    public Uri getCurrentUri() {
        return currentUri;
    }
}
