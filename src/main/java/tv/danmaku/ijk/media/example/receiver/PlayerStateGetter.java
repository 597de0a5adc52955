/*
 * Read-only view of player state: the state code, buffering, data source, duration, position and
 * URI.
 */
package tv.danmaku.ijk.media.example.receiver;

import android.net.Uri;

public interface PlayerStateGetter {

    int getPlayerState();

    boolean isBuffering();

    boolean isSetDataSource();

    long getDuration();

    long getCurrentPosition();

    Uri getCurrentUri();
}
