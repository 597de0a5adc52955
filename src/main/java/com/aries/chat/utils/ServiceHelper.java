/*
 * Asks ActivityManager whether a given Service class is running and whether a package's tasks are
 * in the foreground, the background or absent. Neither method keeps state; the Context only
 * supplies the activity system service.
 */
package com.aries.chat.utils;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;

import java.util.List;

public class ServiceHelper {

    /**
     * 判断某个服务是否正在运行的方法
     *
     * @param mContext
     * @return true代表正在运行，false代表服务没有运行
     */
    public static boolean isServiceRunning(Context mContext, Class<? extends Service> runService) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only up to 1024 running services are scanned; a service beyond that is reported as not
        // running.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(1024);
        for (int i = 0; i < serviceList.size(); i++) {
            // Only the class name is compared, not the component's owning package, so any app's
            // service with the same class name counts.
            if (runService.getName().equals(serviceList.get(i).service.getClassName().toString())) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * Android判断应用(APP)是否存活，没有运行，后台，前台
     * 0 是死亡
     * 1 是运行并且在前台
     * 2 是运行在后台
     *
     * @param context
     * @param packageName
     * @return
     */
    public static int isAppAlive(Context context, String packageName) {
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(android.content.Context.ACTIVITY_SERVICE);
        // Only the 20 most recent tasks are checked, and index 0 is treated as the foreground one.
        // An empty list reports 0.
        List<ActivityManager.RunningTaskInfo> appProcesses =
                activityManager.getRunningTasks(20);
        //判断程序是否在栈顶
        if (!appProcesses.isEmpty() && appProcesses.get(0).topActivity.getPackageName().equals(packageName)) {
            return 1;

        } else {
            //判断程序是否在栈里
            for (ActivityManager.RunningTaskInfo appProcess : appProcesses) {
                // Index 0 cannot match here, since the branch above already failed for it, so 2
                // means a task other than the top one.
                if (appProcess.topActivity.getPackageName().equals(packageName)) {
                    return 2;
                }

            }
            //栈里找不到，返回0
            return 0;
        }
    }
}
