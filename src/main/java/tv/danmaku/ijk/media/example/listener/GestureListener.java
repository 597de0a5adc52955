/*
 * Callbacks a player view raises from touch gestures: double taps to pause or play, a single tap
 * to toggle the controller, and start, change and finish phases for volume, brightness and seek
 * drags.
 */
package tv.danmaku.ijk.media.example.listener;

import android.view.MotionEvent;

public interface GestureListener {
    void onDoubleClickPause();

    void onDoubleClickPlay();

    void onSingleClickToggleController();

    void onGestureVolumChanged(boolean is_volume, int volume, int maxVolume);

    void onGestureVolumeFinished();

    void onGestureBrightnessChanged(boolean is_brightness, float brightness, float bLevel);

    void onGestureBrightFinished();

    void onGestureSeekChanged(boolean is_forward, int new_progress, int now_progress);

    void onGestureSeekStart();

    void onGestureSeekFinished(int new_progress);

    interface TouchListener {
        boolean onTouch(MotionEvent event);

    }
}
