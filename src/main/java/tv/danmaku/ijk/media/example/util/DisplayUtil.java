package tv.danmaku.ijk.media.example.util;

import android.content.Context;

/**
 * dp 与像素换算
 */
public class DisplayUtil {

    /**
     * dp to px, rounded, e.g. 55dp on a density-2 screen is 110px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
