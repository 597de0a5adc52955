/*
 * Sends Tinker's log calls to android.util.Log at the matching level, formatting each message with
 * its arguments first.
 */
package com.cyvano.aries.tinker;

import android.util.Log;

import com.tencent.tinker.lib.util.TinkerLog;

/**
 * Tinker 的日志输出到 Logcat
 */
public class MyLogImp implements TinkerLog.TinkerLogImp {

    @Override
    public void v(String s, String s1, Object... objects) {
        Log.v(s, format(s1, objects));
    }

    @Override
    public void i(String s, String s1, Object... objects) {
        Log.i(s, format(s1, objects));
    }

    @Override
    public void w(String s, String s1, Object... objects) {
        Log.w(s, format(s1, objects));
    }

    @Override
    public void d(String s, String s1, Object... objects) {
        Log.d(s, format(s1, objects));
    }

    @Override
    public void e(String s, String s1, Object... objects) {
        Log.e(s, format(s1, objects));
    }

    @Override
    public void printErrStackTrace(String s, Throwable throwable, String s1, Object... objects) {
        // The stack trace is appended to the formatted message after two spaces, and both go out
        // as one error entry.
        Log.e(s, format(s1, objects) + "  " + Log.getStackTraceString(throwable));
    }

    private static String format(String format, Object... objects) {
        // Formats only when arguments are given, so a message such as "load 100%" with no
        // arguments is logged as it is, instead of String.format throwing on the stray %.
        return (objects == null || objects.length == 0) ? format : String.format(format, objects);
    }
}
