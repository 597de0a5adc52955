/*
 * Uploads each file in list as its own multipart request and tells the listener once every upload
 * has succeeded. fileCount starts at the list size and each success lowers it; at zero, onSuccess
 * receives the same list, now with ossUrl and id filled in. One lazily built Retrofit serves all
 * requests, and each subscriber goes into mDisposable so destroy can cancel pending ones.
 */
package com.cyvano.aries.module.common.presenter

import com.aries.common.config.IPHost
import com.aries.common.util.ImageDegreeUtils
import com.aries.common.util.ImageUtils
import com.cyvano.aries.module.common.api.CommonService
import com.cyvano.aries.module.common.bean.UploadImage
import com.lantalio.common.util.utils.GlobalContext
import com.lantalio.common.util.utils.LogCatUtil
import com.lantalio.common.util.utils.ThreadPoolFactory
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
 * @Description 多文件上传
 */
class CommonUploadOssPresenter(var list: MutableList<UpLoadFileInfo>, val mListener: OnUploadOssListener?) {

    constructor(mListener: OnUploadOssListener?) : this(mutableListOf(), mListener)

    var uploadRetrofit: Retrofit? = null
    private val mDisposable = CompositeDisposable()
    var fileCount = 0 //总共需要上传图片的数量 ，上传成功后减一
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
        // Resetting the counter here makes each call restart the count; with three files, three
        // successes are needed before onSuccess fires.
        fileCount = list.size
        for (uploadFileInfo in list) {
            fileInfo = uploadFileInfo
            // Each file must be non-null here, otherwise the !! throws before the requests for
            // later entries are sent.
            val requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), uploadFileInfo.file!!)
            val formData = MultipartBody.Part.createFormData(name, uploadFileInfo.file!!.name, requestBody)
            uploadImage(path, formData, uploadFileInfo)
        }
    }

    /**
     * 压缩后上传
     */
    fun compressBeforeUpLoadImageList() {
        // Compression runs off the calling thread, and uploads start only after every file in the
        // loop has been replaced.
        ThreadPoolFactory.getDefaultThreadPool().execute {
            for (uploadFileInfo in list) {
                fileInfo = uploadFileInfo
                val compressPicsPath =
                        GlobalContext.getAppContext().cacheDir.absolutePath + File.separator + "image" + File.separator
                val bitmapDegree = ImageDegreeUtils.getBitmapDegree(uploadFileInfo.file?.absolutePath)
                val compressImg = ImageUtils.compressImg(uploadFileInfo.file?.absolutePath, compressPicsPath, bitmapDegree)
                // The entry's File is replaced in place, so the caller's list afterwards points at
                // the compressed file under the cache directory.
                uploadFileInfo.file = File(compressImg)
            }
            uploadOssByFileList("uploadImage", "imageFile")
        }
    }

    //单文件上传（上传图片）
    private fun uploadImage(path: String, formData: MultipartBody.Part?, uploadFileInfo: UpLoadFileInfo) {
        // Built once with 60-second connect, write and read timeouts, then reused for every later
        // file.
        if (uploadRetrofit == null) {
            val instance = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE)
            uploadRetrofit = instance
                    .newRetrofit(instance.newOkHttpClientBuilder()
                            .connectTimeout(60L, TimeUnit.SECONDS)
                            .writeTimeout(60L, TimeUnit.SECONDS)
                            .readTimeout(60L, TimeUnit.SECONDS)
                            .build())
        }
        LogCatUtil.ELog("uploadImage", uploadFileInfo.file.toString())
        val flowable = uploadRetrofit
                ?.create(CommonService::class.java)
                ?.upload(path, formData)
                ?.subscribeOn(Schedulers.single())
        val subscriber = object : PureJsonSubscriber<UploadImage>() {
            override fun onError(emsg: String?) {
                mListener?.onError(emsg)
            }

            override fun onSuccess(t: UploadImage?) {
                val dto = t?.rt?.oSSFileDto
                // Only a dto whose code equals "0" counts as success; a null body, a null dto or
                // any other code takes the error branch.
                if (dto != null && "0" == dto.code) {
                    uploadFileInfo.ossUrl = dto.path!!
                    uploadFileInfo.id = dto.id
                    fileCount--
                    if (fileCount == 0) mListener?.onSuccess(list)
                } else {
                    mListener?.onError(dto?.message)
                    // A rejected file clears all tracked subscribers, so uploads still running for
                    // other files are dropped and onSuccess will not fire.
                    destroy()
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
