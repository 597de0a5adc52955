/*
 * Lets a listener veto a gravity-sensor orientation change, keyed by the three type constants
 * below.
 */
package tv.danmaku.ijk.media.example.listener;

public interface GravitySensorInteruptListener {
    int SensorToPortrait = 0;
    int SensorToLandscape = 1;
    int SensorToReverseLandscape = 2;
     boolean  isInteruptGravitySeneor(int type);
}
