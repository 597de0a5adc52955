/*
 * Uploads the crash zip made by LogZipWorker, reports its remote address to the server, then
 * clears local files. The work finishes inside callbacks, not inside startWork. The zip goes first
 * through CommonUploadOssPresenter. Its returned URL then goes to UploadErrorApi.userErrorLog.
 * Only the success of that call both deletes the zip and empties the old crash directory. Every
 * failure path deletes the zip but leaves the directory, so its logs stay on disk.
 */
package com.dordenex.statisticslib.log.work

import android.content.Context
import android.os.Build
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.aries.common.service.HttpExplorer
import com.aries.common.service.OnResult3Listener
import com.google.common.util.concurrent.ListenableFuture
import com.cyvano.aries.module.common.presenter.CommonUploadOssPresenter
import com.dordenex.applib.util.FileUtils
import com.dordenex.applib.util.NetworkUtils
import com.dordenex.statisticslib.log.api.UploadErrorApi
import com.lantalio.common.util.utils.LogCatUtil

class UploadZipCleanWorker(context: Context, workerParameters: WorkerParameters) :
    ListenableWorker(context, workerParameters) {
    /**
     * 异步上传 zip 文件并上报地址，结果通过 completer 回调
     * @return ListenableWorker.Result
     */
    override fun startWork(): ListenableFuture<Result> {
        // The returned future stays pending until one of the callbacks below calls completer, so
        // the work lasts as long as the upload and the report take.
        return CallbackToFutureAdapter.getFuture { completer ->
            if (inputData.getString("oldCrashZipPath") != null && inputData.getString(
                    "oldCrashDirPath"
                ) != null
            ) {
                val fileByPath = FileUtils.getFileByPath(inputData.getString("oldCrashZipPath"))
                LogCatUtil.DLog("UploadZipCleanWorker", "zip地址上传开始: $fileByPath")
                LogCatUtil.DLog("UploadZipCleanWorker", inputData.getString("oldCrashDirPath"))
                CommonUploadOssPresenter(
                    mutableListOf(CommonUploadOssPresenter.UpLoadFileInfo(fileByPath)),
                    object : CommonUploadOssPresenter.OnUploadOssListener {
                        override fun onSuccess(list: MutableList<CommonUploadOssPresenter.UpLoadFileInfo>) {
                            val apiService =
                                HttpExplorer().getApiService(this@UploadZipCleanWorker, UploadErrorApi::class.java, object : OnResult3Listener<Any>() {
                                    override fun onError() {
                                        // 上传失败的情况下删除zip文件
                                        FileUtils.delete(fileByPath)
                                        // When the report fails, the directory is left as it is
                                        // and its logs are kept.
                                        completer.setCancelled()
                                    }

                                    override fun onSuccess(t: Any?) {
                                        // 上传成功删除zip文件并清空旧的日志文件夹
                                        FileUtils.delete(fileByPath)
                                        FileUtils.deleteAllInDir(inputData.getString("oldCrashDirPath"))
                                        completer.set(Result.success())
                                        LogCatUtil.DLog("UploadZipCleanWorker", "zip地址上传成功: ${fileByPath}")
                                    }
                                })
                            // One file was submitted, so the first entry holds its remote URL.
                            val ossUrl = list[0].ossUrl
                            // tags are this worker's WorkManager tags, and the first one
                            // containing "STORAGE" is sent. map.toString() yields text shaped like
                            // "{tag=..., FINGERPRINT=..., Network=...}".
                            val map = mapOf(
                                Pair("tag", tags.first { it.contains("STORAGE") }),
                                Pair("FINGERPRINT", Build.FINGERPRINT),
                                Pair("Network", NetworkUtils.getNetworkType().toString())
                            )
                            apiService.userErrorLog(ossUrl, map.toString())
                        }

                        override fun onError(mes: String?) {
                            FileUtils.delete(fileByPath)
                            completer.setException(IllegalStateException(mes))
                            completer.setCancelled()
                        }
                    }).uploadOssByFileList("uploadFile", "file")
            } else {
                // Without both paths, nothing is uploaded or deleted and the work ends cancelled.
                completer.setCancelled()
                LogCatUtil.DLog("UploadZipCleanWorker", "zip地址 null")
            }
        }
    }

}
