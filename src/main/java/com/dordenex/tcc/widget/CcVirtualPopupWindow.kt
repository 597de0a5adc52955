/*
 * Shows a full-screen popup for choosing a virtual background: a video preview surface above an
 * image list, whose header turns the background off and whose footer opens an image picker.
 * Tapping an image first asks the adapter to highlight it. Remote URLs are then resized and served
 * from a download cache, while other entries are treated as local file paths. Attaching the
 * content view calls startPreview, and detaching it calls endPreview, which returns local video
 * focus to the view model.
 */
package com.dordenex.tcc.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aries.common.util.DownloadFileTask
import com.tencent.rtmp.ui.TXCloudVideoView
import com.zhihu.matisse.MatisseHelper
import com.dordenex.applib.util.EncryptUtils
import com.dordenex.applib.util.FileUtils
import com.dordenex.applib.util.PathUtils
import com.dordenex.tcc.R
import com.dordenex.tcc.adapter.CcVirtualBgImageAdapter
import com.dordenex.tcc.manager.CloudClassManager
import com.lantalio.common.util.utils.ImageUrlUtil

import java.io.File

class CcVirtualPopupWindow(private val context: Context) : PopupWindow(context) {
    private val TAG = CcVirtualPopupWindow::class.java.simpleName

    private var recyclerView: RecyclerView? = null
    private var ccVirtualBgImageAdapter: CcVirtualBgImageAdapter? = null

    private lateinit var video_surface: TXCloudVideoView

    init {
        val rootView: View = LayoutInflater.from(context).inflate(R.layout.layout_virtual_panel, null, false)
        contentView = rootView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true
        animationStyle = R.style.Ijk_SubtitlePopipAnimation
        initView(rootView)
        // Turned off after setup so the popup window may extend past the screen edges.
        isClippingEnabled = false
    }

    private fun initView(rootView: View) {
        // The content view is passed as parent only to resolve the header's and footer's layout
        // parameters; neither view is attached to it.
        val headerCcVirtualRemove: View = LayoutInflater.from(context).inflate(R.layout.header_cc_virtual_remove, contentView as ViewGroup, false)
        val footerCcVirtualAdd: View = LayoutInflater.from(context).inflate(R.layout.footer_cc_virtual_add, contentView as ViewGroup, false)

        recyclerView = rootView.findViewById(R.id.recycleView)
        video_surface = TXCloudVideoView(context)

        val videoLayout: FrameLayout? = rootView.findViewById(R.id.video_surface)
        videoLayout?.addView(video_surface, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))

        recyclerView?.layoutManager = LinearLayoutManager(context)

        ccVirtualBgImageAdapter = CcVirtualBgImageAdapter()
        ccVirtualBgImageAdapter?.addHeaderView(headerCcVirtualRemove)
        ccVirtualBgImageAdapter?.addFooterView(footerCcVirtualAdd)
        // The list starts from the view model's adImageList; with no view model the adapter
        // receives null.
        ccVirtualBgImageAdapter?.setNewData(CloudClassManager.ccActivityViewModel?.adImageList)
        recyclerView?.adapter = ccVirtualBgImageAdapter

        contentView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                startPreview()
            }

            override fun onViewDetachedFromWindow(v: View) {
                endPreview()
            }
        })

        ccVirtualBgImageAdapter?.setOnItemClickListener { adapter, view, position -> setVirtualBackgroundByPos(position) }

        headerCcVirtualRemove.setOnClickListener {
            ccVirtualBgImageAdapter?.hitItem(-1)
            CloudClassManager.ccActivityViewModel?.enableVirtualBackground = false
        }

        footerCcVirtualAdd.setOnClickListener { MatisseHelper.chooseImage(context, false, 1, 1002) }

        rootView.findViewById<View>(R.id.iv_back).setOnClickListener { dismiss() }
    }

    private fun setVirtualBackgroundByPos(position: Int) {
        // hitItem gets position + 1 while getItem below uses position itself; any result other
        // than true, including a missing adapter, stops here.
        if (ccVirtualBgImageAdapter?.hitItem(position + 1) != true) return

        val filePath = ccVirtualBgImageAdapter?.getItem(position)
        // Only strings starting with http are treated as remote; any other string, such as one
        // added through addImage, is used as a file path.
        if (filePath != null && filePath.startsWith("http")) {
            // The resized URL, not the original one, is what gets cached and downloaded.
            preSetVirtualBackground(ImageUrlUtil.resizeOssImage(filePath, 800, 500))
        } else {
            setVirtualBackground(File(filePath))
        }
    }

    private fun preSetVirtualBackground(imageUrl: String) {
        val pathCache = PathUtils.getInternalAppCachePath()
        // The cache file name is the MD5 of the resized URL, so the same image at the same size
        // maps to one file and is downloaded only while that file is absent.
        val desFile = File(pathCache, "/virtual_bg/" + EncryptUtils.encryptMD5ToString(imageUrl))
        if (FileUtils.isFileExists(desFile)) {
            setVirtualBackground(desFile)
        } else {
            val task = DownloadFileTask()
            // Only a successful download applies the file; a failed one applies nothing.
            task.setOnDownloadListener { isSuccess -> if (isSuccess) setVirtualBackground(desFile) }
            task.execute(imageUrl, desFile.absolutePath)
        }
    }

    private fun setVirtualBackground(desFile: File) {}

    private fun startPreview() {

    }

    private fun endPreview() {
        // Runs whenever the content view leaves the window, which includes after dismiss.
        CloudClassManager.ccActivityViewModel?.resumeFocusLocalVideo()
    }

    fun addImage(s: String) {
        ccVirtualBgImageAdapter?.addData(s)
    }
}
