/*
 * Gets a download URL from DailyCoursePresenter and assigns it to downUrl, whose setter starts the
 * download at once through FileDownLoadManager. Progress and outcome go out through
 * downProgressLiveData; the URL itself also goes to getDownUrlLiveData. mimeType picks the target
 * folder and whether the finished file is opened in a viewer, so it must be set before downUrl.
 * onCleared cancels the task for the current downUrl and destroys the presenter.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.viewmodel

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.aries.common.config.EduFileProvider
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.cyvano.aries.module.download.manger.FileDownLoadManager
import com.cyvano.aries.module.fragment.main.company.daily.api.DailyCoursePresenter
import com.cyvano.aries.utils.IntentMimeTypeUtils
import com.dordenex.applib.util.PathUtils
import com.lantalio.net.netr.bean.BaseEntity
import java.io.File
import org.xutils.common.Callback

class SymbiocVideoActivityViewModel(application: Application) : AndroidViewModel(application) {

    //下载进度：-3 开始，-2 失败，-1 取消，101 完成
    val downProgressLiveData: MutableLiveData<Int> = MutableLiveData()

    //获取到的下载地址
    val getDownUrlLiveData: MutableLiveData<String> = MutableLiveData()

    val mPresenter: DailyCoursePresenter by lazy {
        DailyCoursePresenter()
    }

    /**
     * Read by the downUrl setter and again on success; assigning downUrl first would download with
     * the old mode.
     */
    var mimeType: String = MEDIA_MIMETYPE

    /**
     * 设置后立即开始下载，文档下载到文档目录
     */
    var downUrl: String = ""
        set(value) {
            // Stored before downLoad runs because the call reads the property back, and onCleared
            // later cancels by this same value.
            field = value

            if (mimeType == DOCUMENT_MIMETYPE) {
                downLoad(downUrl, PathUtils.getExternalDocumentsPath())
            } else {
                downLoad(downUrl)
            }
        };

    /**
     * 每日直播下载
     */
    fun downDailyCourse(courseId: String, videoId: String) {
        mPresenter.downloadDailyCourseVideo(courseId, videoId, object : OnResultListener<Map<String, String>> {

            override fun onResult(entity: BaseEntity<Map<String, String>>?) {
                // Only a SUCCESS status with a non-null map goes on, taking the URL under key
                // "rt"; if that key is missing nothing happens, and statuses other than SUCCESS or
                // TOAST are ignored.
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                    val id = entity.rt.get("rt")
                    id?.let {
                        getDownUrlLiveData.value = it
                        // Each assignment starts a new download, even for the same URL.
                        downUrl = it
                    }

                }
                else if (entity != null && entity.rt != null && "TOAST" == entity.status){
                    ToastUtils.show(getApplication<Application>(), entity.message, Toast.LENGTH_SHORT)
                }
            }
        })
    }

    /**
     * 取精彩视频下载地址
     */
    fun downWonderfulVideo(wonderfulId: String, uid: String = UserManager.getInstance().getUid()) {
        mPresenter.downloadVideo(uid, wonderfulId, object : OnResultListener<Map<String, String>> {
            override fun onResult(entity: BaseEntity<Map<String, String>>?) {
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                    val id = entity.rt.get("rt")
                    id?.let {
                        getDownUrlLiveData.value = it
                        downUrl = it
                    }

                }
                else if (entity != null && entity.rt != null && "TOAST" == entity.status){
                    ToastUtils.show(getApplication<Application>(), entity.message, Toast.LENGTH_SHORT)
                }
            }
        })
    }


    /**
     * The default fileName is the last path segment of the URL, so "x/y/clip.mp4" becomes
     * "clip.mp4".
     */
    private fun downLoad(downUrl: String, dir: String = PathUtils.getExternalDownloadsPath() + File.separator + "edu",
                         fileName: String = downUrl.split("/").last()) {
        // -3 tells observers a task began before any callback arrives.
        downProgressLiveData.value = -3
        FileDownLoadManager.getInstance().startTask(downUrl, dir, fileName, object : FileDownLoadManager.FileDownLoadCallBack() {

            override fun onSuccess(file: File?) {
                // 101 lies outside 0..100, so observers can tell completion apart from a progress
                // value.
                val percentage = 101
                downProgressLiveData.value = percentage
                if (mimeType == DOCUMENT_MIMETYPE) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    //判读版本是否在7.0以上
                    val uri: Uri
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = EduFileProvider.getUriForFile(getApplication<Application>(), "com.dordenex.college.edu.android7.fileprovider", file!!)
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    } else {
                        uri = Uri.fromFile(file)
                    }
                    // Needed because the activity is started from the application context, not
                    // from an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // "report.pdf" gives ".pdf"; a name without a dot gives the whole name after
                    // the dot, such as ".report".
                    val type = "." + fileName.substringAfterLast(".")
                    intent.setDataAndType(uri, IntentMimeTypeUtils.getMimeType(type))
                    getApplication<Application>().startActivity(intent)
                }
                // Asks the media scanner to index the saved file in both modes.
                getApplication<Application>().sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
            }

            override fun onCancelled(cex: Callback.CancelledException?) {
                val percentage = -1
                downProgressLiveData.value = percentage

            }

            override fun onProgress(progress: Int, total: Long) {
                // The progress value is passed on as is; total is not used.
                downProgressLiveData.value = progress
            }

            override fun onError(throwable: Throwable?, isOnCallback: Boolean) {
                if (throwable != null) throwable.printStackTrace()
                // -2 is posted even when no throwable is given.
                downProgressLiveData.value = -2
            }

            override fun onFinished() {

            }


        })

    }

    override fun onCleared() {
        super.onCleared()
        FileDownLoadManager.getInstance().cancelTask(downUrl)
        mPresenter.destroy()
    }
}
