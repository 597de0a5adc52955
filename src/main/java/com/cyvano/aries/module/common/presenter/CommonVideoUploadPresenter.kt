/*
 * Uploads each video in list as a separate multipart request and calls the listener's onSuccess
 * once all of them succeed. fileCount starts at the list size, and every accepted response lowers
 * it and stores the returned cut video id on its entry. Requests share one lazily created Retrofit
 * and are tracked in mDisposable so destroy can cancel them.
 */
package com.cyvano.aries.module.common.presenter

import com.aries.common.config.IPHost
import com.cyvano.aries.module.common.api.CommonService
import com.cyvano.aries.module.common.bean.UploadVideo
import com.lantalio.net.netr.AbleClient
import com.lantalio.net.netr.subsciber.PureJsonSubscriber
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Retrofit

/**
 * @Description 多视频上传
 */
class CommonVideoUploadPresenter(var list: MutableList<UpLoadFileInfo>, val mListener: OnUploadOssListener?) {

    constructor(mListener: OnUploadOssListener?) : this(mutableListOf(), mListener)

    var uploadRetrofit: Retrofit? = null
    private val mDisposable = CompositeDisposable()
    var fileCount = 0 //总共需要上传视频的数量 ，上传成功后减一
    lateinit var fileInfo: UpLoadFileInfo

    class UpLoadFileInfo(var file: File? = null, var ossUrl: String = "", var id: String = "")

    interface OnUploadOssListener {
        fun onSuccess(list: MutableList<UpLoadFileInfo>)
        fun onError(mes: String?)
    }

    /**
     * 根据文件List上传
     */
    fun uploadOssByFileList(path: String, name: String) {
        // With an empty list no request is made and onSuccess is never called, since no decrement
        // ever brings the counter to zero.
        fileCount = list.size
        for (uploadFileInfo in list) {
            fileInfo = uploadFileInfo
            val requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), uploadFileInfo.file!!)
            val formData = MultipartBody.Part.createFormData(name, uploadFileInfo.file!!.name, requestBody)
            uploadVideo(path, formData, uploadFileInfo)
        }
    }

    private fun uploadVideo(path: String, formData: MultipartBody.Part?, uploadFileInfo: UpLoadFileInfo) {
        if (uploadRetrofit == null) {
            val instance = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE)
            // The client waits up to 300 seconds for writes and reads but only 30 seconds to
            // connect.
            uploadRetrofit = instance
                    .newRetrofit(instance.newOkHttpClientBuilder()
                            .connectTimeout(30L, TimeUnit.SECONDS)
                            .writeTimeout(300L, TimeUnit.SECONDS)
                            .readTimeout(300L, TimeUnit.SECONDS)
                            .build())
        }
        val flowable = uploadRetrofit
                ?.create(CommonService::class.java)
                ?.uploadVideo(path, formData)
                ?.subscribeOn(Schedulers.single())
        val subscriber = object : PureJsonSubscriber<UploadVideo>() {
            override fun onError(emsg: String?) {
                mListener?.onError(emsg)
            }

            override fun onSuccess(t: UploadVideo?) {
                // Success is judged by status equal to "SUCCESS"; the id must then be present, or
                // the !! throws inside the callback.
                if ("SUCCESS" == t?.status) {
                    uploadFileInfo.id = t?.rt?.cutVideoId!!
                    fileCount--
                    if (fileCount == 0) mListener?.onSuccess(list)
                } else {
                    // A rejected response goes through this subscriber's own onError with an empty
                    // message; unlike the image presenter, pending uploads are not cleared.
                    onError("")
                }
            }
        }
        AbleClient.execute(flowable, subscriber)
        mDisposable.add(subscriber)
    }

    fun destroy() {
        mDisposable?.clear()
    }

}
