/*
 * Wraps android.util.Log behind a static switch, isDebug, that starts false and silences every
 * call until setDebug(true). The d, i, w and e methods only pick a priority and hand off to the
 * private log method, which builds one message: plain calls join their arguments, calls with a
 * Throwable print its message and stack trace.
 */
package com.aries.chat.utils;

import android.util.Log;

public class NLog {

    private static final String LOG_FORMAT = "%1$s\n%2$s";
    private static boolean isDebug = false;

    public NLog() {
    }


    public static void d(String tag, Object... objs) {
        log(Log.DEBUG, null, tag, objs);
    }

    public static void i(String tag, Object... objs) {
        log(Log.INFO, null, tag, objs);
    }

    public static void w(String tag, Object... objs) {
        log(Log.WARN, null, tag, objs);
    }

    public static void e(Throwable e) {
        log(Log.ERROR, e, null);
    }

    public static void e(String tag, Object... objs) {
        log(Log.ERROR, null, tag, objs);
    }

    public static void e(Throwable e, String tag, Object... objs) {
        log(Log.ERROR, e, tag, objs);
    }

    private static void log(int type, Throwable tr, String tag, Object... objs) {
        if (!isDebug) {
            return;
        }
        String msg;
        if (tr == null) {
            msg = "";
            if (objs != null && objs.length > 0) {
                Object[] values = objs;
                int count = objs.length;

                for (int index = 0; index < count; ++index) {
                    Object obj = values[index];
                    // Joined with no separator, so ("id=", 5) gives "id=5", and a null element
                    // adds the text null.
                    msg += obj;
                }
            }
        } else {
            // Any objs passed along with a Throwable are not printed.
            msg = String.format("%1$s\n%2$s", tr.getMessage(), Log.getStackTraceString(tr));
        }
        Log.println(type, tag, msg);
    }

    public static boolean isDebug() {
        return isDebug;
    }

    public static void setDebug(boolean isDebug) {
        NLog.isDebug = isDebug;
    }
}
