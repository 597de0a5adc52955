package tv.danmaku.ijk.media.example.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

public class Util {

	/**
	 * @param time second
	 * @param haveHour 是否显示 hour 字段
	 *  */
	public static String formatTime(long time, boolean haveHour) {
		// Negative or zero seconds format as "00:00" or "00:00:00".
		if(time <= 0) {
			time = 0;
		}
		long hour = 0;
		long min;
		long sec = time % 60;
		time -= sec;
		
		if(haveHour) {
			// 3725 seconds with haveHour gives "01:02:05".
			hour = time / 3600;
			time -= hour * 3600;
		}
		
		// Without haveHour, minutes are not capped at 59: 3725 seconds gives "62:05".
		min =  time / 60;
		
		if(haveHour) {
			// Pads only values below 10, so an hour of 100 or more prints three digits.
			return (hour > 9 ? hour : "0" + hour) + ":"
					+ (min > 9 ? min : "0" + min) + ":"
					+ (sec > 9 ? sec : "0" + sec);
		} else {
			if (hour > 0) {
				min += hour * 60;
			}
			
			return (min > 9 ? min : "0" + min) + ":"
					+ (sec > 9 ? sec : "0" + sec);	
		}
	}
	
	/** 
     * 获取网络类型, -1当前无网络连接;0 手机3G/2G, 1 WIFI *
     */ 
    public static int getNetWork(Context context) {  
        // Also returns -1 when the active network is neither Wi-Fi nor mobile.
        int netType = -1;  
        ConnectivityManager connMgr = (ConnectivityManager) context  
                .getSystemService(Context.CONNECTIVITY_SERVICE);  
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();  
        if (networkInfo == null) {  
            return netType;  
        }  
        int nType = networkInfo.getType();  
        if (nType == ConnectivityManager.TYPE_WIFI) {  
            netType = 1;  
        } else if (nType == ConnectivityManager.TYPE_MOBILE) {  
            netType = 0;  
        }  
        return netType;  
    }  


    /**
     * Returns true if there is an active network connection, else returns false.
     *
     * @param context context
     * @return true if there is an active network connection, else returns
     * false.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo activeNetworkInfo = getActiveNetworkInfo(context);
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
    }

    /**
     * Returns the network type. Returns -1 if there is no active network connection.
     *
     * @param context context
     * @return the network type. Returns -1 if there is no active network connection
     */
    public static int getNetworkInfoType(Context context) {
        NetworkInfo activeNetworkInfo = getActiveNetworkInfo(context);
        // Returns the raw ConnectivityManager type constant, unlike the 0/1 mapping in getNetWork.
        return activeNetworkInfo == null || activeNetworkInfo.getType() == -1 ? -1 : activeNetworkInfo.getType();

    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

	/**
	 * get system language:int.map to langType
	 */
	public static int getSysLanguage(Context context) {
		// Only "en" maps to 1; every other language maps to 0.
		String language = context.getResources().getConfiguration().locale.getLanguage();
		if(!TextUtils.isEmpty(language) && "en".equals(language)) {
			return 1;
		}else {
			return 0;
		}
	}

	/**
	 * 获取dimen值
	 */
	public static int getDimensionPx(Context context, int resId) {
		// A null context yields 0 instead of throwing.
		if (context == null) {
			return 0;
		}
		return context.getResources().getDimensionPixelSize(resId);
	}

}
