/*
 * Persists playback UI switches as booleans in the app's default SharedPreferences, with one
 * setter and getter pair per switch. Each method first turns a string resource into its preference
 * key, so a stored value is found by that resource's text. Setters write with apply(), and getters
 * fall back to a hard-coded default when the key was never written. The keys are named for a
 * count-time display, volume, brightness, seek and double gestures, the gravity sensor, and touch
 * interception at three cover container levels. Every instance reads and writes the same stored
 * values, and VideoViewConfig opens the same preferences file.
 */
package tv.danmaku.ijk.media.example.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import tv.danmaku.ijk.media.example.R;

public class OtherConfig {

    private String TAG = "OtherConfig";

    /**
     * Holds the application context rather than the caller's, so keeping it does not keep an
     * Activity alive; it also resolves every key string.
     */
    private Context mAppContext;

    /**
     * Default preferences file for the application package, shared with any other code that calls
     * getDefaultSharedPreferences.
     */
    private SharedPreferences mSharedPreferences;

    public OtherConfig(Context context) {
        mAppContext = context.getApplicationContext();
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mAppContext);
    }

    /**
     * apply() updates the in-memory map at once and writes to disk in the background, so a
     * following getter already sees the new value even though no write result is reported.
     */
    public void setVideoCountTimeEnable(boolean enable) {
        String key = mAppContext.getString(R.string.pref_key_enable_video_counttime);
        mSharedPreferences.edit().putBoolean(key, enable).apply();
    }
    /**
     * Defaults to true when never set, the only switch in this class that starts enabled; for
     * example, on a fresh install this returns true while getVideoVolumeGestureEnable returns
     * false.
     */
    public boolean getVideoCountTimeEnable() {
        String key = mAppContext.getString(R.string.pref_key_enable_video_counttime);
        return mSharedPreferences.getBoolean(key, true);
    }

    public void setVideoVolumeGestureEnable(boolean enable) {
    	String key = mAppContext.getString(R.string.pref_key_enable_video_volume_gesture);
        mSharedPreferences.edit().putBoolean(key, enable).apply();
    }
    
    public boolean getVideoVolumeGestureEnable() {
        String key = mAppContext.getString(R.string.pref_key_enable_video_volume_gesture);
        return mSharedPreferences.getBoolean(key, false);
    }
    
    public void setVideoBrightnessGestureEnable(boolean enable) {
    	String key = mAppContext.getString(R.string.pref_key_enable_video_birghtness_gesture);
        mSharedPreferences.edit().putBoolean(key, enable).apply();
    }
    
    public boolean getVideoBrightnessGestureEnable() {
        String key = mAppContext.getString(R.string.pref_key_enable_video_birghtness_gesture);
        return mSharedPreferences.getBoolean(key, false);
    }
    
    public void setVideoSeekGestureEnable(boolean enable) {
    	String key = mAppContext.getString(R.string.pref_key_enable_video_seek_gesture);
        mSharedPreferences.edit().putBoolean(key, enable).apply();
    }
    
    public boolean getVideoSeekGestureEnable() {
        String key = mAppContext.getString(R.string.pref_key_enable_video_seek_gesture);
        return mSharedPreferences.getBoolean(key, false);
    }
    
    public void setVideoGestureDoubleEnable(boolean enable) {
    	String key = mAppContext.getString(R.string.pref_key_enable_video_double_gesture);
        mSharedPreferences.edit().putBoolean(key, enable).apply();
    }
    
    public boolean getVideoGestureDoubleEnable() {
        String key = mAppContext.getString(R.string.pref_key_enable_video_double_gesture);
        return mSharedPreferences.getBoolean(key, false);
    }
    
    public void setGravitySensorEnable(boolean enable) {
    	String key = mAppContext.getString(R.string.pref_key_enable_gravity_sensor);
        mSharedPreferences.edit().putBoolean(key, enable).apply();
    }
    
    public boolean getGravitySensorEnable() {
        String key = mAppContext.getString(R.string.pref_key_enable_gravity_sensor);
        return mSharedPreferences.getBoolean(key, false);
    }
    
    /**
     * Uses a separate key from the plain gravity sensor switch, so setting this leaves
     * getGravitySensorEnable's value unchanged and each is read on its own.
     */
    public void setGravitySensorEnableIgnoreSystemLock(boolean enable) {
    	String key = mAppContext.getString(R.string.pref_key_enable_gravity_sensor_ignore_system);
        mSharedPreferences.edit().putBoolean(key, enable).apply();
    }
    
    public boolean getGravitySensorEnableIgnoreSystemLock() {
        String key = mAppContext.getString(R.string.pref_key_enable_gravity_sensor_ignore_system);
        return mSharedPreferences.getBoolean(key, false);
    }
    
    /**
     * The low, middum and high cover container switches are three independent keys with the same
     * pattern, each defaulting to false.
     */
    public void setLowCoverContainerInteruptTouchEvent(boolean isInterupt) {
    	String key = mAppContext.getString(R.string.pref_key_low_cover_container_interupt_touch_event);
        mSharedPreferences.edit().putBoolean(key, isInterupt).apply();
    }
    
    public boolean getLowCoverContainerInteruptTouchEvent() {
        String key = mAppContext.getString(R.string.pref_key_low_cover_container_interupt_touch_event);
        return mSharedPreferences.getBoolean(key, false);
    }
    
    public void setMiddumCoverContainerInteruptTouchEvent(boolean isInterupt) {
    	String key = mAppContext.getString(R.string.pref_key_middum_cover_container_interupt_touch_event);
        mSharedPreferences.edit().putBoolean(key, isInterupt).apply();
    }
    
    public boolean getMiddumCoverContainerInteruptTouchEvent() {
        String key = mAppContext.getString(R.string.pref_key_middum_cover_container_interupt_touch_event);
        return mSharedPreferences.getBoolean(key, false);
    }
    
    public void setHighCoverContainerInteruptTouchEvent(boolean isInterupt) {
    	String key = mAppContext.getString(R.string.pref_key_high_cover_container_interupt_touch_event);
        mSharedPreferences.edit().putBoolean(key, isInterupt).apply();
    }
    
    public boolean getHighCoverContainerInteruptTouchEvent() {
        String key = mAppContext.getString(R.string.pref_key_high_cover_container_interupt_touch_event);
        return mSharedPreferences.getBoolean(key, false);
    }
    
}
