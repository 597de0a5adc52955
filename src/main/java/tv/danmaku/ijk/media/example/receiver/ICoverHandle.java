/*
 * Player control requests a cover can make, such as seek, pause, retry and replay.
 */
package tv.danmaku.ijk.media.example.receiver;

public interface ICoverHandle {
    void requestReset();

    void requestRetry(long timeShift);

    void requestSeek(long time);

    void requestStop();

    void requestPause();

    void requestStart();

    void requestReplay();
}
