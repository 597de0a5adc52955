/*
 * Uploads a list of files as multipart requests and reports back once every reply has succeeded.
 * The caller fills list and then calls uploadOssByFileList directly, or calls
 * compressBeforeUpLoadImageList, which first replaces each file with a compressed copy on a pool
 * thread. Each request gets its own subscriber, which writes the returned path and id back into
 * its UpLoadFileInfo. All subscribers share fileCount, which counts down the replies still
 * pending. destroy disposes every subscriber added so far.
 */
package com.aries.chat.service

import com.aries.chat.model.UploadImage
import com.aries.common.config.IPHost
import com.aries.common.util.ImageDegreeUtils
import com.aries.common.util.ImageUtils
import com.lantalio.common.util.utils.GlobalContext
import com.lantalio.common.util.utils.ThreadPoolFactory
import com.lantalio.net.netr.AbleClient
import com.lantalio.net.netr.subsciber.PureJsonSubscriber
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.reactivestreams.Subscriber
import retrofit2.Retrofit

class CommonCommonUploadOssPresenter(var list: MutableList<UpLoadFileInfo>, val mListener: OnUploadOssListener?) {

  private val mDisposable: CompositeDisposable? = CompositeDisposable()

  /**
   * Counts the replies still pending. It is set to the list size before any request starts, so a
   * list of 3 files calls onSuccess after the third successful reply.
   */
  var fileCount: Int = 0
  var uploadRetrofit: Retrofit? = null
  lateinit var fileInfo: UpLoadFileInfo

  constructor(mListener: OnUploadOssListener?) : this(mutableListOf(), mListener)

  fun uploadOssByFileList(path: String, name: String) {
    // With an empty list this stays 0, no request is sent and onSuccess is never called.
    fileCount = list.size
    for (info in list) {
      fileInfo = info

      val mediaType = MediaType.parse("multipart/form-data")
      val requestFile: RequestBody = RequestBody.create(mediaType, info.file)
      val filePart = MultipartBody.Part.createFormData(name, info.file?.name, requestFile)

      // fileInfo is passed as a parameter, so each subscriber keeps its own entry even though the
      // field is overwritten on the next pass.
      uploadImage(path, filePart, fileInfo)
    }
  }

  //压缩后再上传
  fun compressBeforeUpLoadImageList() {
    //客户端压缩
    ThreadPoolFactory.getDefaultThreadPool().execute(Runnable {
      for ((index, info) in list.withIndex()) {
        fileInfo = info
        // The timestamp plus the index keeps file names distinct within one batch.
        val path = GlobalContext.getAppContext().cacheDir.absolutePath + File.separator + "images" + File.separator + String.format("img_%d_%d.png", System.currentTimeMillis(), index)

        // 判断图片是否被旋转
        val degree = ImageDegreeUtils.getBitmapDegree(fileInfo.file?.absolutePath)
        //压缩并生成新的图片
        val compressPath: String = ImageUtils.compressImg(fileInfo.file?.absolutePath, path, degree)
        // Replacing the file in place makes the later upload send the compressed copy.
        fileInfo.file = File(compressPath)
      }
      // This runs on the pool thread, only after every file has been compressed.
      uploadOssByFileList("uploadImage", "imageFile")
    })
  }

  private fun uploadImage(uploadUrl: String, filePart: MultipartBody.Part, fileInfo: UpLoadFileInfo) {
    // The Retrofit instance with 60-second timeouts is built once and reused for later uploads.
    if (uploadRetrofit == null) {
      val ableClient = AbleClient.getInstance(IPHost.HOST, "", IPHost.OPEN_NET_CORE)
      val okHttpClient = ableClient.newOkHttpClientBuilder().connectTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS).build()
      uploadRetrofit = ableClient.newRetrofit(okHttpClient)
    }

    val flowable: Flowable<UploadImage>? = uploadRetrofit?.create(ChatApi::class.java)?.uploadImage(filePart)?.subscribeOn(Schedulers.single())

    val subscriber = object : PureJsonSubscriber<UploadImage>() {
      override fun onSuccess(t: UploadImage?) {
        val oSSFileDto = t?.rt?.oSSFileDto
        // Any code other than "0" counts as a failure: the error is reported and destroy disposes
        // every outstanding upload.
        if ("0" != oSSFileDto?.code) {
          mListener?.onError(oSSFileDto?.message)
          destroy()
          return
        }
        fileInfo.ossUrl = oSSFileDto?.path ?: ""
        fileInfo.id = oSSFileDto?.id ?: ""
        // Only successful replies decrement the count, so onSuccess is not called after a network
        // error.
        fileCount--
        if (fileCount == 0) {
          mListener?.onSuccess(list)
        }
      }

      override fun onError(emsg: String?) {
        mListener?.onError(emsg)
      }
    }
    AbleClient.execute(flowable, (subscriber as Subscriber<UploadImage>))
    // Adding the subscriber to the composite lets destroy cancel this request.
    mDisposable?.add(subscriber as Disposable)
  }

  class UpLoadFileInfo(var file: File? = null, var ossUrl: String = "", var id: String = "")

  interface OnUploadOssListener {
    fun onError(mes: String?)
    fun onSuccess(list: MutableList<UpLoadFileInfo>)
  }

  fun destroy() {
    if (null != mDisposable) {
      this.mDisposable.clear()
    }
  }
}
