package tv.danmaku.ijk.media.example.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public final class NiceUtil {

    private NiceUtil() {
    }

    /** The Activity a context belongs to, unwrapping ContextWrappers; null if there is none. */
    public static Activity scanForActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }
}
