/*
 * Tracks live activities and the started count through lifecycle callbacks that init registers
 * once per Application. ACTIVITIES is kept in recency order: creating, starting or resuming an
 * activity moves it to the end, and destroying it removes it. getTopActivity therefore scans from
 * the end. foregroundCount rises on start and falls on stop, and isForeground reads it. Nothing is
 * tracked until init has run.
 */
package com.dordenex.applib.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.LinkedList;

/**
 * Activity 栈：init 时向 Application 注册生命周期回调，记下存活的 Activity 与前台数量
 */
public class ActivityUtils {

    /**
     * Every read and write locks on the list itself.
     */
    private static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();
    /**
     * Started minus stopped activities; above zero means at least one activity is started.
     */
    private static int foregroundCount = 0;
    private static Application registered;

    public static synchronized void init(Application app) {
        // Calling init again with the same Application returns early, so the callbacks are not
        // registered twice.
        if (registered == app) {
            return;
        }
        registered = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                setTop(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                foregroundCount++;
                setTop(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                setTop(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                foregroundCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (ACTIVITIES) {
                    ACTIVITIES.remove(activity);
                }
            }
        });
    }

    private static void setTop(Activity activity) {
        synchronized (ACTIVITIES) {
            // Removing first keeps each activity in the list only once, at its most recent
            // position.
            ACTIVITIES.remove(activity);
            ACTIVITIES.addLast(activity);
        }
    }

    /**
     * Package-private; AppUtils.isAppForeground exposes it.
     */
    static boolean isForeground() {
        return foregroundCount > 0;
    }

    /**
     * 最上面一个没有结束的 Activity，没有时为 null
     */
    public static Activity getTopActivity() {
        synchronized (ACTIVITIES) {
            // Walks back from the most recent entry and skips activities that are finishing or
            // already destroyed.
            for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
                Activity activity = ACTIVITIES.get(i);
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    return activity;
                }
            }
        }
        return null;
    }

    public static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    public static void startActivity(Activity activity, Class<? extends Activity> clz) {
        activity.startActivity(new Intent(activity, clz));
    }

    /**
     * 回到桌面
     */
    public static void startHomeActivity() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // NEW_TASK is needed because the call starts from the application context rather than an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Context context = Utils.getApp();
        context.startActivity(intent);
    }
}
