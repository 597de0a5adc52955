/*
 * Receives the network state as one of the three int constants below.
 */
package tv.danmaku.ijk.media.example.listener;

public interface NetStateChangeListener {
    int Mobile_Net = 0;
    int Wifi_Net = 1;
    int None_Net = -1;
    void onNetStateChange(int state);
}
