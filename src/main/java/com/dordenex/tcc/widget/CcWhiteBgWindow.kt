/*
 * Shows a 600dp-wide popup panel with a four-column grid of background images, plus one header
 * tile and one footer tile. The grid is filled once from the image list in CloudClassManager's
 * activity view model, and addImage appends more URLs afterwards. Tapping an image marks it in the
 * adapter. If that succeeds, the image's URL is turned into a board file and the board controller
 * switches to it. The header tile clears the mark, and the footer tile opens an image picker.
 * Attaching and detaching the content view calls startPreview and endPreview.
 */
package com.dordenex.tcc.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aries.common.decoration.SpacesItemDecoration
import com.aries.common.util.DownloadFileTask
import com.zhihu.matisse.MatisseHelper
import com.dordenex.applib.util.ConvertUtils
import com.dordenex.applib.util.EncryptUtils
import com.dordenex.applib.util.FileUtils
import com.dordenex.applib.util.PathUtils
import com.dordenex.tcc.R
import com.dordenex.tcc.adapter.CcVirtualBgImageAdapter
import com.dordenex.tcc.manager.CloudClassManager

import java.io.File

class CcWhiteBgWindow(private val context: Context) : PopupWindow(context) {

    private val TAG = CcWhiteBgWindow::class.java.simpleName
    private var ccVirtualBgImageAdapter: CcVirtualBgImageAdapter? = null
    private var recyclerView: RecyclerView? = null

    fun addImage(url: String) {
        ccVirtualBgImageAdapter?.addData(url)
    }

    init {
        // The layout is inflated with a null parent, so its root layout params are ignored and the
        // width and height set below decide the popup's size.
        val inflate = LayoutInflater.from(context).inflate(R.layout.layout_white_bg_panel, null, false)
        contentView = inflate
        width = ConvertUtils.dp2px(600f)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true
        animationStyle = R.style.Ijk_SubtitlePopipAnimation
        initView(inflate)
        setClippingEnabled(false)
    }

    private fun initView(rootView: View) {
        // Header and footer are inflated against the content view only to get layout params
        // (attachToRoot is false); the adapter attaches them.
        val headerView = LayoutInflater.from(context).inflate(R.layout.header_cc_virtual_remove, contentView as ViewGroup, false)
        val footerView = LayoutInflater.from(context).inflate(R.layout.footer_cc_virtual_add, contentView as ViewGroup, false)
        recyclerView = rootView.findViewById(R.id.recycleView)
        recyclerView?.layoutManager = GridLayoutManager(context, 4)
        recyclerView?.addItemDecoration(SpacesItemDecoration(ConvertUtils.dp2px(8f), 0))

        ccVirtualBgImageAdapter = CcVirtualBgImageAdapter()
        ccVirtualBgImageAdapter?.let {
            it.addHeaderView(headerView)
            // In flow mode the header takes a single grid cell beside the images instead of a full
            // row. The footer below is set the same way.
            it.setHeaderViewAsFlow(true)
        }
        ccVirtualBgImageAdapter?.let {
            it.addFooterView(footerView)
            it.setFooterViewAsFlow(true)
        }
        ccVirtualBgImageAdapter?.let {
            // The list is read only here, so later changes reach the grid only through addImage.
            it.setNewData(CloudClassManager.ccActivityViewModel?.adImageList)
        }
        recyclerView?.adapter = ccVirtualBgImageAdapter

        contentView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                startPreview()
            }

            override fun onViewDetachedFromWindow(v: View) {
                endPreview()
            }
        })

        ccVirtualBgImageAdapter?.setOnItemClickListener { _, _, position ->
            setVirtualBackgroundByPos(position)
        }

        headerView.setOnClickListener {
            ccVirtualBgImageAdapter?.hitItem(-1)
        }

        footerView.setOnClickListener {
            // The picked image comes back under request code 1002, which the receiving side must
            // match.
            MatisseHelper.chooseImage(context, false, 1, 1002)
        }

        val iv_back = rootView.findViewById<View>(R.id.iv_back)
        iv_back.setOnClickListener { dismiss() }
    }

    private fun setVirtualBackgroundByPos(position: Int) {
        ccVirtualBgImageAdapter?.let {
            // The click position excludes the header, while hitItem expects an adapter position.
            // So hitItem gets the position shifted by headerLayoutCount, and getItem gets the raw
            // index. With one header, tapping the first image calls hitItem(1) and getItem(0).
            val hitSuccess = it.hitItem(position + it.headerLayoutCount)
            if (hitSuccess) {
                val url = ccVirtualBgImageAdapter?.getItem(position)
                // addImagesFile builds a board file from the single URL, and switchFile shows it.
                // Both calls are skipped when tBoardController is null.
                CloudClassManager.tBoardController?.switchFile(
                    CloudClassManager.tBoardController?.addImagesFile(listOf(url), "切换背景", false)
                )
            }
        }
    }

    private fun preSetVirtualBackground(imageUrl: String) {
        // The cache name is the MD5 string of the URL inside virtual_bg, so the same URL always
        // maps to the same file and an existing copy is reused instead of downloaded.
        val cacheFile = File(PathUtils.getInternalAppCachePath(), "/virtual_bg/${EncryptUtils.encryptMD5ToString(imageUrl)}")
        if (FileUtils.isFileExists(cacheFile)) {
            setVirtualBackground(cacheFile)
            return
        }
        val task = DownloadFileTask()
        task.setOnDownloadListener {
            if (it) {
                // Only a successful download calls setVirtualBackground; on failure nothing is
                // applied.
                setVirtualBackground(cacheFile)
            }
        }
        task.execute(imageUrl, cacheFile.absolutePath.toString())
    }

    private fun setVirtualBackground(desFile: File) {
    }

    private fun startPreview() {
    }

    private fun endPreview() {
    }
}
