package tv.danmaku.ijk.media.example.util;

import android.util.Log;

/**
 * Wraps android.util.Log for debug, warning and error messages. Every message is dropped while the
 * public static LOG_OPEN flag is false, which is its default.
 */
public class PLog {
	public static boolean LOG_OPEN = false;
	
	public static void d(String tag, String msg) {
		if(!LOG_OPEN) {
			return;
		}
		
		Log.d(tag, msg);
	}
	
	public static void w(String tag, String msg) {
		if(!LOG_OPEN) {
			return;
		}
		
		Log.w(tag, msg);
	}
	
	public static void e(String tag, String msg) {
		if(!LOG_OPEN) {
			return;
		}
		
		Log.e(tag, msg);
	}
}
