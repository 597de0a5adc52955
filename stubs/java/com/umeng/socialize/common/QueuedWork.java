// Stand-in for Umeng share (com.umeng.umsdk:share-core), not served here: whether the
// SDK runs its work on a thread pool. This stand-in runs nothing in the background either way.
package com.umeng.socialize.common;

public class QueuedWork {
    public static boolean isUseThreadPool = true;
}
