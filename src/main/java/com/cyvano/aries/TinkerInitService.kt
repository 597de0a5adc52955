/*
 * Asks the server for the current user's online patch and, when a new version is announced,
 * downloads it and hands it to Tinker to install. enqueueWork initializes Tinker and starts the
 * service. onHandleIntent queries TinkerPatchPresenter and passes the fileUrl and appVersionNumber
 * fields to startDownLoadPatchTask. A preference under a fixed key is compared with the announced
 * version to skip repeats, and it is reset when the server sends no URL.
 */
package com.cyvano.aries

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.widget.Toast

import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.tencent.tinker.lib.tinker.Tinker
import com.tencent.tinker.lib.tinker.TinkerInstaller
import com.cyvano.aries.module.common.presenter.TinkerPatchPresenter
import com.cyvano.aries.module.download.manger.FileDownLoadManager
import com.cyvano.aries.tinker.SampleResultService
import com.cyvano.aries.tinker.TinkerInitialWrap
import com.lantalio.common.util.cache.PreferenceHelper
import com.lantalio.common.util.utils.LogCatUtil.DLog
import com.lantalio.net.netr.bean.BaseEntity

import java.io.File

import org.xutils.common.Callback

/**
 * 初始化下载线上补丁
 */
class TinkerInitService(name: String = "TinkerInitService") : IntentService(name) {

    companion object {
        val JOB_ID = 101

        /**
         * Convenience method for enqueuing work in to this service.
         *
         * Initializes Tinker before starting the service.
         */
        @JvmStatic
        fun enqueueWork(context: Context?, work: Intent?) {
            // This runs before the service is started, so Tinker is set up before the service
            // checks, cleans or installs a patch.
            TinkerInitialWrap.init()
            DLog("TinkerInitService", context.toString())
            // startService can throw IllegalStateException when the platform refuses the start.
            // The exception is logged and this request is dropped.
            try {
                context?.startService(work)
            } catch (e:IllegalStateException) {
                DLog("wow!!!, startService","Not allowed to start service Intent")
                e.printStackTrace()
            }
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        DLog("TinkerInitService", "onHandleIntent")
        TinkerPatchPresenter().getTinkerPatch(
                UserManager.getInstance().uid,
                "3227443b1457ef324d8899657662bd0d6abd2053",
                object : OnResultListener<MutableMap<String, String>> {
                    override fun onResult(entity: BaseEntity<MutableMap<String, String>>?) {
                        // Only a SUCCESS status with a non-null rt leads to a download. A TOAST
                        // status shows the server message. Any other status, or a null entity,
                        // does nothing.
                        if (entity != null && entity.rt != null && entity.status == "SUCCESS") {
                            val rt = entity.rt as Map<*, *>
                            val fileUrl = rt["fileUrl"] as String?
                            val appVersionNumber = rt["appVersionNumber"] as String?
                            startDownLoadPatchTask(fileUrl, appVersionNumber)
                        } else if (null != entity && null != entity.rt && "TOAST" == entity.status) {
                            ToastUtils.show(this@TinkerInitService, entity.message, Toast.LENGTH_SHORT)
                        }
                    }
                }
        )
    }

    private fun startDownLoadPatchTask(patchUrl: String?, appVersionNumber: String?) {
        // With no URL, a loaded Tinker patch is removed and the stored version is reset, so the
        // next announced version is not skipped.
        if (patchUrl.isNullOrEmpty()) {
            DLog("TinkerInitService", "patch url is null")
            if (Tinker.isTinkerInstalled()) {
                if (Tinker.with(application).isTinkerLoaded) {
                    DLog("TinkerInitService", "cleanPatch")
                    TinkerInstaller.cleanPatch(application)
                    PreferenceHelper.setString("tinker_3227443b1457ef324d8899657662bd0d6abd2053", "")
                }
            }
            return
        }

        // For example, a stored 5 with an announced 5 skips the download, while an announced 6
        // goes on.
        if(appVersionNumber == PreferenceHelper.getString("tinker_3227443b1457ef324d8899657662bd0d6abd2053", "")) {
            DLog("TinkerInitService",  "patch $appVersionNumber is already load,skip download")
            return
        }
        SampleResultService.initTempVersion("tinker_3227443b1457ef324d8899657662bd0d6abd2053", appVersionNumber)
        // The patch is saved as patch_signed under edu in the app's files directory. onFinished
        // rebuilds this same path.
        val fileDir = AriesApplication.getInstance().application.filesDir.path + File.separator + "edu"
        FileDownLoadManager.getInstance().startTask(patchUrl, fileDir, "patch_signed", object : FileDownLoadManager.FileDownLoadCallBack() {
            override fun onFinished() {
                // onFinished is the only callback with a body. Success, progress, error and cancel
                // events are ignored.
                TinkerInstaller.onReceiveUpgradePatch(application, fileDir + File.separator + "patch_signed")
            }

            override fun onSuccess(file: File?) {}
            override fun onProgress(progress: Int, total: Long) {}
            override fun onError(throwable: Throwable?, isOnCallback: Boolean) {}
            override fun onCancelled(cancelledException: Callback.CancelledException?) {}
        })
    }

}
