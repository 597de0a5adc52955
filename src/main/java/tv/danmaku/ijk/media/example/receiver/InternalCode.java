/*
 * Negative event codes for player control requests: pause, start, seek, stop, reset, retry and
 * replay.
 */
package tv.danmaku.ijk.media.example.receiver;

public interface InternalCode {

    int CODE_PLAYER_PAUSE = -66001;

    int CODE_PLAYER_START = -66003;

    int CODE_PLAYER_SEEK = -66005;

    int CODE_PLAYER_STOP = -66007;

    int CODE_PLAYER_RESET = -66009;

    int CODE_PLAYER_RETRY = -660011;

    int CODE_PLAYER_REPLAY = -66013;
}
