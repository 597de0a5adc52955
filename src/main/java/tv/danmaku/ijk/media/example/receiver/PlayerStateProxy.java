package tv.danmaku.ijk.media.example.receiver;

import android.net.Uri;
import android.os.Bundle;

public class PlayerStateProxy implements PlayerStateGetter {

    /**
     * Starts at -199, the first of the state codes accepted in proxyPlayer.
     */
    private int state = -199;
    private boolean isBuffering;
    private boolean hasDataSource;
    private long duration;
    private long currentPositon;
    private Uri currentUri;

    public void proxyPlayer(int eventCode, Bundle bundle) {
        // State codes overwrite the last state, and the two buffering codes only toggle
        // isBuffering. Any other code changes nothing.
        switch (eventCode) {
            case -199:
            case -200:
            case -193:
            case -194:
            case -196:
            case -191:
            case -201:
            case -198:
            case -192:
                this.state = eventCode;
                break;
            case -188:
                isBuffering = true;
                break;
            case -187:
                isBuffering = false;
                break;
        }
    }

    @Override
    public int getPlayerState() {
        return state;
    }

    /**
     * Position and duration change only through this call, never through proxyPlayer.
     */
    public void update(long currentPositon, long duration) {
        this.currentPositon = currentPositon;
        this.duration = duration;
    }

    /**
     * The data source flag and the uri are always set together.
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
