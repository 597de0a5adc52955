/*
 * Shows a side popup that lists classroom materials and lets the user put one on the shared
 * whiteboard or upload a new one. The list is fetched through LiveClassroomApi each time the
 * content view attaches to a window, and the request hosts are cleared when it detaches. Tapping a
 * row first asks the registered callback whether the whiteboard may be used. It then adds the
 * image, or the transcoded file once transcoding has reached 100 percent, through
 * CloudClassManager.tBoardController. addDocument uploads a file, saves it as a material and then
 * reruns the list request so the new row appears.
 */
package com.dordenex.tcc.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aries.common.manager.UserManager
import com.aries.common.service.HttpExplorer
import com.aries.common.service.OnResult3Listener
import com.aries.common.util.DensityUtil
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.tencent.teduboard.TEduBoardController
import com.zhihu.matisse.MatisseHelper
import com.cyvano.aries.module.common.presenter.CommonUploadOssPresenter
import com.cyvano.aries.module.common.presenter.CommonUploadOssPresenter.OnUploadOssListener
import com.cyvano.aries.module.common.presenter.CommonUploadOssPresenter.UpLoadFileInfo
import com.dordenex.applib.util.ToastUtils
import com.dordenex.tcc.R
import com.dordenex.tcc.adapter.CcDocumentAdapter
import com.dordenex.tcc.api.LiveClassroomApi
import com.dordenex.tcc.bean.LiveClassroomInfoBean
import com.dordenex.tcc.manager.CloudClassManager

import java.io.File

class DocumentPopupWindow : PopupWindow, View.OnClickListener {
    private val TAG = DocumentPopupWindow::class.java.simpleName

    private val context: Context
    private var recyclerView: RecyclerView? = null
    private var ccDocumentAdapter: CcDocumentAdapter? = null
    private var tv_confirm: TextView? = null

    /**
     * Set through registerCb; while it is null the check in the item click handler passes, because
     * a null result is not equal to false.
     */
    private var getWhiteBoardEnableCb: (() -> Boolean)? = null
    /**
     * Creates the API services used here, and is told on detach to clear the ones hosted by this
     * popup.
     */
    private var httpExplorer = HttpExplorer()

    constructor(context: Context) : super(context) {
        this.context = context

        val contentView: View = LayoutInflater.from(context).inflate(R.layout.layout_cc_document, null)
        this.contentView = contentView

        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Fixed width of 300 dp and full parent height; focusable and outside-touchable so it acts
        // as a dismissible side panel that slides in with the left-show animation.
        width = DensityUtil.dip2px(300f)
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true
        animationStyle = R.style.LeftShowDialogWindowAnim

        initView(contentView)

        // With clipping disabled, the window may extend past the screen edges.
        isClippingEnabled = false
    }

    private fun initView(contentView: View) {
        contentView.findViewById<View>(R.id.iv_back).setOnClickListener(this)
        recyclerView = contentView.findViewById(R.id.recycleView)
        tv_confirm = contentView.findViewById(R.id.tv_confirm)
        tv_confirm?.setOnClickListener { chooseDocument() }

        recyclerView?.layoutManager = LinearLayoutManager(context)
        ccDocumentAdapter = CcDocumentAdapter()
        recyclerView?.adapter = ccDocumentAdapter

        // Each attach reloads the list, so reopening the popup shows fresh data.
        contentView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                startRequest()
            }

            override fun onViewDetachedFromWindow(v: View) {
                httpExplorer.clearHostApiService(this@DocumentPopupWindow)
            }
        })

        ccDocumentAdapter?.setOnItemClickListener { _, _, position ->
            if (getWhiteBoardEnableCb?.invoke() == false) {
                ToastUtils.showLong("需上麦后开启白板权限才可切换资料")
                return@setOnItemClickListener
            }

            // Images are shown directly; other documents need a finished transcode
            val bean = ccDocumentAdapter?.data?.get(position)
            if (bean != null && bean.materialsType == 6) {
                // The id returned by addImagesFile is passed straight to switchFile, so the image
                // becomes the current board file.
                CloudClassManager.tBoardController?.switchFile(
                    CloudClassManager.tBoardController?.addImagesFile(listOf(bean.url), bean.materialsName, false)
                )
            } else {
                val task: JsonObject? = bean?.whiteBoardConversionTask
                val progress = task?.getAsJsonObject("progress")
                val convertedPercentage = progress?.getAsJsonPrimitive("convertedPercentage")
                val convertedPercentageInt = convertedPercentage?.asInt
                val convertedPageSize = progress?.getAsJsonPrimitive("convertedPageSize")
                val convertedPageSizeInt = convertedPageSize?.asInt ?: 0
                // For example, a convertedPercentage of 60, or a task with no progress object,
                // shows the retry toast and stops; only exactly 100 continues. A missing
                // convertedPageSize still counts as 0 pages.
                if (progress == null || convertedPercentageInt == null || convertedPercentageInt != 100) {
                    ToastUtils.showLong("转码中，请稍后重试")
                    return@setOnItemClickListener
                }
                val resultUrl = progress.getAsJsonPrimitive("resultUrl")?.asString
                val convertedFileList = progress.getAsJsonArray("convertedFileList")
                val jsonElement = convertedFileList?.firstOrNull()?.asJsonObject
                // The size comes from the first converted page only; a width of 1280 and a height
                // of 720 give the resolution string "1280x720".
                val find_width = jsonElement?.getAsJsonPrimitive("width")?.asInt
                val find_height = jsonElement?.getAsJsonPrimitive("height")?.asInt
                val transcodeFileResult = TEduBoardController.TEduBoardTranscodeFileResult(
                    bean?.materialsName,
                    resultUrl,
                    convertedPageSizeInt,
                    "${find_width}x${find_height}"
                )
                CloudClassManager.tBoardController?.switchFile(
                    CloudClassManager.tBoardController?.addTranscodeFile(transcodeFileResult, false)
                )
            }
        }
    }

    private fun chooseDocument() {
        // Opens the image picker with the arguments 1 and 1005; this class does not read the pick
        // result.
        MatisseHelper.chooseImage(context, 1, 1005)
    }

    /**
     * Called on attach and after each successful save, and replaces the adapter data with the
     * response records. The role argument is 1 when cmdDispatch.isCoach is true and 4 otherwise.
     */
    internal fun startRequest() {
        val apiService = httpExplorer.getApiService(this, LiveClassroomApi::class.java, object : OnResult3Listener<LiveClassroomInfoBean.CcAdImageList>() {
            override fun onSuccess(t: LiveClassroomInfoBean.CcAdImageList?) {
                ccDocumentAdapter?.setNewData(t?.records)
            }
        })
        apiService.getClassroomAdBgList(UserManager.getInstance().getUid(), CloudClassManager.classRoomId, if (CloudClassManager.cmdDispatch.isCoach) 1 else 4, 1)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                dismiss()
            }
        }
    }

    /**
     * Maps the extension to a material type by substring, so "docx" gives 2 and "pptx" gives 4.
     * Only jpg, png and jpeg, matched exactly, give 6, and any other extension stays 0.
     */
    fun addDocument(uri: String) {
        val file = File(uri)
        val extension = file.name.substringAfterLast('.', "")
        var materialsType: Int = 0
        if (extension.contains("doc")) {
            materialsType = 2
        } else if (extension.contains("pdf")) {
            materialsType = 1
        } else if (extension.contains("xls")) {
            materialsType = 3
        } else if (extension.contains("ppt")) {
            materialsType = 4
        } else if (extension in arrayOf("jpg", "png", "jpeg")) {
            materialsType = 6
        }


        CommonUploadOssPresenter(mutableListOf(UpLoadFileInfo(file)), object : OnUploadOssListener {
            override fun onSuccess(list: MutableList<UpLoadFileInfo>) {
                // Exactly one file was handed to the uploader, so the result is read at index 0.
                val uploadFileInfo = list[0]
                // Builds a one-element JSON array by hand. JsonPrimitive quotes and escapes the
                // name, while the url is put inside quotes as it is. For "a.pdf" with ossUrl U, id
                // 7 and type 1 this gives
                // [{"materialsName":"a.pdf","url":"U","resourceId":7,"materialsType":1}].
                var listString =
                    "[{\"materialsName\":" + JsonPrimitive(file.name) + ",\"url\":\"" + uploadFileInfo.ossUrl + "\",\"resourceId\":" + uploadFileInfo.id + ",\"materialsType\":" + materialsType + "}]"
                // Here this is the upload listener object, so the listener, not the popup, is the
                // host for this service.
                val apiService = httpExplorer.getApiService(this, LiveClassroomApi::class.java, object : OnResult3Listener<Any>() {
                    override fun onSuccess(t: Any?) {
                        // Re-fetches after the save so the new material appears in the list.
                        startRequest()
                    }
                })
                // Makes the same role choice as startRequest, but sends it as the string "1" or
                // "4".
                apiService.batchSaveOrUpdateMaterials(UserManager.getInstance().getUid(), CloudClassManager.classRoomId, if (CloudClassManager.cmdDispatch.isCoach) "1" else "4", listString)
            }

            override fun onError(mes: String?) {
            }
        }).uploadOssByFileList("uploadFile", "file")
    }

    /**
     * Supplies the whiteboard permission check that each item click reads; a later call replaces
     * the earlier callback.
     */
    fun registerCb(cb: () -> Boolean) {
        getWhiteBoardEnableCb = cb
    }
}
