/*
 * Queues a zip-then-clean job for each crash and exception log folder, up to four folders in all.
 * startUploadCrash builds one chain per folder and enqueues all the chains together through a
 * single combined continuation. The two shared-storage folders are included only when read
 * permission is granted, while the app cache folders are always included. Each chain runs
 * LogZipWorker on the folder path, then UploadZipCleanWorker, as unique work named after the
 * folder.
 */
package com.dordenex.statisticslib.log

import android.Manifest

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkContinuation
import androidx.work.WorkManager

import com.dordenex.applib.util.PathUtils
import com.dordenex.applib.util.PermissionUtils
import com.dordenex.statisticslib.log.work.LogZipWorker
import com.dordenex.statisticslib.log.work.UploadZipCleanWorker
import com.lantalio.common.util.utils.GlobalContext

import java.io.File

class CrashUploadWorkManager {

    companion object {
        @JvmStatic
        fun startUploadCrash() {
            val workContinuationList = mutableListOf<WorkContinuation>()
            // Without READ_EXTERNAL_STORAGE, only the two app cache folders are queued.
            if (PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                val path1 = PathUtils.getExternalStoragePath() + File.separator + "edu" + File.separator + "log" + File.separator + "crash"
                workContinuationList.add(createWorkContinuation("EXTERNAL_STORAGE_CRASH", path1))
                val path2 = PathUtils.getExternalStoragePath() + File.separator + "edu" + File.separator + "log" + File.separator + "exception"
                workContinuationList.add(createWorkContinuation("EXTERNAL_STORAGE_EXCEPTION", path2))
            }
            val path3 = PathUtils.getExternalAppCachePath() + File.separator + "log" + File.separator + "crash"
            workContinuationList.add(createWorkContinuation("INNER_STORAGE_CRASH", path3))

            val path4 = PathUtils.getExternalAppCachePath() + File.separator + "log" + File.separator + "exception"
            workContinuationList.add(createWorkContinuation("INNER_STORAGE_EXCEPTION", path4))

            WorkContinuation.combine(workContinuationList).enqueue()
        }

        private fun createWorkContinuation(workName: String, oldDirPath: String): WorkContinuation {
            // Only the zip step waits for an unmetered network; the clean step has no constraints
            // but starts only after the zip step succeeds.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.UNMETERED)
                .build()
            val oldCrashDirPath = Data.Builder()
                .putString("oldCrashDirPath", oldDirPath)
                .build()

            val zipWorker = OneTimeWorkRequest.Builder(LogZipWorker::class.java)
                .setInputData(oldCrashDirPath)
                .setConstraints(constraints)
                .build()

            // The clean step receives no input data, only a tag equal to the unique work name.
            val cleanWorker = OneTimeWorkRequest.Builder(UploadZipCleanWorker::class.java)
                .addTag(workName)
                .build()

            // With KEEP, a chain whose name still has unfinished work is left in place and the new
            // request is dropped, so repeated calls do not stack duplicate jobs.
            val workContinuation = WorkManager.getInstance(GlobalContext.getAppContext())
                .beginUniqueWork(workName, ExistingWorkPolicy.KEEP, zipWorker).then(cleanWorker)
            return workContinuation
        }
    }

}
