/*
 * Clears data left by the previous account on the device. Study-time entries are removed from the
 * "cache_sp" preferences. Unfinished tasks in the regular, self-chapter and live-chapter download
 * lists are stopped, marked STOPPED and saved through DownLoadDao. The download manager is then
 * torn down.
 */
package com.cyvano.aries.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvano.aries.db.DownLoadDao;
import com.cyvano.aries.db.DownLoadInfo;
import com.cyvano.aries.db.LiveChapterDownLoadInfo;
import com.cyvano.aries.db.SelfChapterDownloadInfo;
import com.cyvano.aries.module.download.config.DownloadState;
import com.cyvano.aries.module.download.manger.DownloadManager;
import com.cyvano.aries.module.download.manger.DownloadTask;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.GlobalContext;

import java.util.List;

public class AppInfoUtils {
    /**
     * 清除上一个账号的缓存 比如：下载项，学习时长等
     * 未完成(103)的下载任务停止并置为 104 后保存
     */

    public static void clear() {
        // Study-time keys are cleared first, while "user_info_id" still names the previous user.
        clearStudyTimeInfo();
        List<DownloadTask<DownLoadInfo>> taskList = DownloadManager.getInstance().getTaskList();
        if (null != taskList && taskList.size() > 0) {
            for (DownloadTask task : taskList) {
                // Completed tasks are left untouched; every other state is stopped and saved so it
                // can be resumed later as a stopped item.
                if (null != task && task.getDownLoadInfo().getDownState() != DownloadState.SUCCESS) {
                    task.stop();
                    task.getDownLoadInfo().setDownState(DownloadState.STOPPED);
                    // Each list has its own DAO method, and the cast matches the list's info type.
                    DownLoadDao.getInstance().updateCurrentTime((DownLoadInfo) task.getDownLoadInfo());
                }
            }
        }

        List<DownloadTask<SelfChapterDownloadInfo>> selfTaskList = DownloadManager.getInstance().getSelfTaskList();
        if (null != selfTaskList && selfTaskList.size() > 0) {
            for (DownloadTask task : selfTaskList) {
                if (null != task && task.getDownLoadInfo().getDownState() != DownloadState.SUCCESS) {
                    task.stop();
                    task.getDownLoadInfo().setDownState(DownloadState.STOPPED);
                    DownLoadDao.getInstance().insertOrUpdateSelfChapterDownloadInfo((SelfChapterDownloadInfo) task.getDownLoadInfo());
                }
            }
        }

        List<DownloadTask<LiveChapterDownLoadInfo>> liveTaskList = DownloadManager.getInstance().getLiveTaskList();
        if (null != liveTaskList && liveTaskList.size() > 0) {
            for (DownloadTask task : liveTaskList) {
                if (null != task &&  task.getDownLoadInfo().getDownState() != DownloadState.SUCCESS) {
                    task.stop();
                    task.getDownLoadInfo().setDownState(DownloadState.STOPPED);
                    DownLoadDao.getInstance().insertOrUpdateLiveChapterDownLoadInfo((LiveChapterDownLoadInfo) task.getDownLoadInfo());
                }
            }
        }

        // Called only after all three lists have been saved, since destroying the manager comes
        // after reading its task lists.
        DownloadManager.getInstance().destoryManager();
    }

    public static void clearStudyTimeInfo() {
        // With no stored id the prefix is empty, so keys such as "_total_study_time" are removed.
        // An id of "42" removes "42_total_study_time" and "42_start_study_time".
        String uId = PreferenceHelper.getString("user_info_id", "");
        SharedPreferences preferences = GlobalContext.getAppContext().getSharedPreferences("cache_sp", Context.MODE_PRIVATE);
        preferences.edit().
                remove(uId + "_total_study_time").
                remove(uId + "_start_study_time").
                remove("default_total_study_time").
                remove("default_start_study_time").
                apply();
        // The user id itself is used as a boolean preference key and reset to false.
        PreferenceHelper.setBoolean(uId, false);
    }

    /**
     * Removes only the shared default entries and keeps any per-user keys.
     */
    public static void clearDefaultTime() {
        SharedPreferences preferences = GlobalContext.getAppContext().getSharedPreferences("cache_sp", Context.MODE_PRIVATE);
        preferences.edit().
                remove("default_total_study_time").
                remove("default_start_study_time").
                apply();
    }
}
