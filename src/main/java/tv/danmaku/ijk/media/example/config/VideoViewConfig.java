/*
 * Stores video view defaults (background play, player type, aspect ratio, render view and
 * background colour) in the app's default SharedPreferences, keyed by string resources resolved
 * through the application context. Int constants give the player and render codes that the int
 * setters and getters exchange, and the AspectRatio fields re-export values from the render
 * package. Getters supply a default when a key is unset.
 */
package tv.danmaku.ijk.media.example.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;

import tv.danmaku.ijk.media.example.R;
import tv.danmaku.ijk.media.example.render.AspectRatio;

public class VideoViewConfig {
	public static final AspectRatio AspectRatio_16_9 = AspectRatio.AspectRatio_16_9;
	public static final AspectRatio AspectRatio_4_3 = AspectRatio.AspectRatio_4_3;
	public static final AspectRatio AspectRatio_MATCH_PARENT = AspectRatio.AspectRatio_MATCH_PARENT;
	public static final AspectRatio AspectRatio_FILL_PARENT = AspectRatio.AspectRatio_FILL_PARENT;
	public static final AspectRatio AspectRatio_FIT_PARENT = AspectRatio.AspectRatio_FIT_PARENT;
	public static final AspectRatio AspectRatio_WRAP_CONTENT = AspectRatio.AspectRatio_WRAP_CONTENT;

	/**
	 * Player codes start at 1, and getDefaultPlayer returns 3 when nothing has been stored.
	 */
	public static final int PV_PLAYER__AndroidMediaPlayer = 1;
	public static final int PV_PLAYER__IjkMediaPlayer = 2;
	public static final int PV_PLAYER__IjkExoMediaPlayer = 3;

	/**
	 * Render codes start at 0, and getDefaultRender returns RENDER_SURFACE_VIEW, which is 1, when
	 * unset.
	 */
	public static final int RENDER_TEXTURE_VIEW = 0;
	public static final int RENDER_SURFACE_VIEW = 1;

	private String TAG = "VideoViewConfig";

	private Context mAppContext;

	private SharedPreferences mSharedPreferences;

	public VideoViewConfig (Context context)
	{
		mAppContext = context.getApplicationContext();
		mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mAppContext);
	}

	public boolean getEnableBackgroundPlay() {
		String key = mAppContext
				.getString(R.string.pref_key_enable_background_play);
		return mSharedPreferences.getBoolean(key, false);
	}

	public void setEnableBackgroundPlay(boolean value) {
		String key = mAppContext
				.getString(R.string.pref_key_enable_background_play);
		mSharedPreferences.edit().putBoolean(key, value).apply();
	}

	public int getDefaultPlayer() {
		String key = mAppContext
				.getString(R.string.pref_key_player);
		return mSharedPreferences.getInt(key, PV_PLAYER__IjkExoMediaPlayer);
	}

	/**
	 * Any int is stored as given; nothing here checks it against the PV_PLAYER__ codes.
	 */
	public void setDefaultPlayer(int playerType) {
		String key = mAppContext
				.getString(R.string.pref_key_player);
		mSharedPreferences.edit().putInt(key, playerType).apply();
	}

	/**
	 * Persists only the ratio's getType() int, not the object; a null aspectRatio would throw a
	 * NullPointerException at getType().
	 */
	public void setDefaultAspectRatio(AspectRatio aspectRatio) {
		String key = mAppContext
				.getString(R.string.pref_key_default_aspect_ratio);
		mSharedPreferences.edit().putInt(key, aspectRatio.getType()).apply();
	}

	public AspectRatio getDefaultAspectRatio() {
		return AspectRatio.getAspectRatio(4);
	}

	public void setDefaultRender(int type) {
		String key = mAppContext
				.getString(R.string.pref_key_default_render_view);
		mSharedPreferences.edit().putInt(key, type).apply();
	}

	public int getDefaultRender() {
		String key = mAppContext
				.getString(R.string.pref_key_default_render_view);
		return mSharedPreferences.getInt(key,
				RENDER_SURFACE_VIEW);
	}
	
	/**
	 * parseColor on a six-digit #RRGGBB string yields an opaque colour, so the unset default is
	 * 0xFF000000, opaque black.
	 */
	public int getDefaultBgColor() {
		String key = mAppContext
				.getString(R.string.pref_key_video_view_bg_color);
		return mSharedPreferences.getInt(key, Color.parseColor("#000000"));
	}
	
	public void setDefaultBgColor(int color) {
		String key = mAppContext
				.getString(R.string.pref_key_video_view_bg_color);
		mSharedPreferences.edit().putInt(key, color).apply();
	}
}
