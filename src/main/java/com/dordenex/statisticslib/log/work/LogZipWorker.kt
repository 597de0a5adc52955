/*
 * Packs the files of a crash-log directory into one zip under the app's external cache directory
 * and passes both paths on as output data. The directory path arrives under the key
 * "oldCrashDirPath". The output keys "oldCrashDirPath" and "oldCrashZipPath" are the same ones
 * UploadZipCleanWorker reads.
 */
package com.dordenex.statisticslib.log.work

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.dordenex.applib.util.FileUtils
import com.dordenex.applib.util.PathUtils
import com.dordenex.applib.util.ZipUtils
import com.lantalio.common.util.utils.LogCatUtil
import java.io.File

/***
 * 异常日志  子线程  zip 压缩
 * */
class LogZipWorker(context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters) {
    override fun doWork(): Result {
        val oldCrashDirPath = inputData.getString("oldCrashDirPath")
        if (!FileUtils.isFileExists(oldCrashDirPath)) {
            // A missing directory still ends in success, but with empty output, so a reader of the
            // output finds no paths.
            return Result.success()
        }
        //oldCrashDir 无文件 return
        val listFilesInDir = FileUtils.listFilesInDir(oldCrashDirPath)
        if (listFilesInDir.isEmpty()) {
            return Result.success()
        }
        //目标 zip 文件地址
        val oldCrashZipPath = PathUtils.getExternalAppCachePath() + File.separator +
                "crash_log_${System.currentTimeMillis()}.zip"

        // 压缩之前确认地址的正确性
        LogCatUtil.DLog("LogZipWorker", "zip压缩开始: $oldCrashZipPath")

        // 执行压缩
        val zipFile = ZipUtils.zipFile(
            FileUtils.getFileByPath(oldCrashDirPath),
            FileUtils.getFileByPath(oldCrashZipPath)
        )
        // Only a true zip result passes the two paths on. A false result fails the work and passes
        // no paths.
        return if (zipFile) {
            LogCatUtil.DLog("LogZipWorker", "zip压缩成功: $zipFile")
            Result.success(
                Data.Builder()
                    .putString("oldCrashDirPath", oldCrashDirPath)
                    .putString("oldCrashZipPath", oldCrashZipPath)
                    .build()
            )
        } else {
            Result.failure()
        }
    }
}
