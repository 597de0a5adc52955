/*
 * Shows a full-screen popup for choosing a virtual background: a live local-camera preview in an
 * Agora renderer view, above a list of images with a remove header and an add footer. Attaching
 * the content view starts the preview, and detaching asks the activity view model to restore local
 * video. Picking an item applies it through CloudClassManager.globalRtcEngine, downloading remote
 * images into the app cache first. The header turns the effect off, and addImage appends a path.
 * The engine and the enableVirtualBackground flag live in CloudClassManager and are shared beyond
 * this popup.
 */
package com.dordenex.zscloudclass.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aries.common.util.DownloadFileTask
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zhihu.matisse.MatisseHelper
import com.dordenex.applib.util.EncryptUtils
import com.dordenex.applib.util.FileUtils
import com.dordenex.applib.util.PathUtils
import com.dordenex.zscloudclass.R
import com.dordenex.zscloudclass.adapter.CcVirtualBgImageAdapter
import com.dordenex.zscloudclass.manager.CloudClassManager
import com.lantalio.common.util.utils.ImageUrlUtil
import com.lantalio.common.util.utils.LogCatUtil

import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VirtualBackgroundSource

import java.io.File

/**
 * 虚拟背景设置弹窗
 */
class CcVirtualPopupWindow constructor(private val context: Context): PopupWindow(context) {

    /**
     * Created by RtcEngine in initView; startPreview binds the local camera to this view.
     */
    private lateinit var video_surface: SurfaceView
    private val TAG= CcVirtualPopupWindow::class.java.simpleName

    private  var recyclerView: RecyclerView? = null
    private  var ccVirtualBgImageAdapter: CcVirtualBgImageAdapter? = null

    private var cloudClassCoverView:CloudClassCoverView? = null

    constructor(context: Context,cloudClassCoverView: CloudClassCoverView):this(context){
        this.cloudClassCoverView = cloudClassCoverView;
    }

    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.layout_virtual_panel, null, false)
        // Must be set before initView, which casts contentView to ViewGroup when inflating the
        // header and footer.
        this.contentView = contentView
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        this.isFocusable = true
        this.isTouchable = true
        this.isOutsideTouchable = true

        this.animationStyle = R.style.Ijk_SubtitlePopipAnimation
        initView(contentView)
        // Lets the popup extend past the screen edges instead of being clipped to them.
        setClippingEnabled(false)
    }


    private fun initView(rootView: View) {

        val headerView = LayoutInflater.from(context).inflate(R.layout.header_cc_virtual_remove, contentView as ViewGroup, false)

        val footerView = LayoutInflater.from(context).inflate(R.layout.footer_cc_virtual_add, contentView as ViewGroup, false)


        recyclerView = rootView.findViewById(R.id.recycleView)

        video_surface = RtcEngine.CreateRendererView(context)
        val parentView: FrameLayout? = rootView.findViewById(R.id.video_surface)
        // If the layout has no frame with this id, the surface is created but never shown.
        parentView?.addView(video_surface,FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        recyclerView?.layoutManager = LinearLayoutManager(context)
        ccVirtualBgImageAdapter = CcVirtualBgImageAdapter()
        ccVirtualBgImageAdapter?.addHeaderView(headerView)
        ccVirtualBgImageAdapter?.addFooterView(footerView)
        // The list starts from the view model's image list, and addImage later appends more
        // entries.
        ccVirtualBgImageAdapter?.setNewData(CloudClassManager.ccActivityViewModel?.adImageList)
        recyclerView?.adapter = ccVirtualBgImageAdapter


        // Ties the camera preview to the popup's visibility: the preview starts when the popup is
        // shown and is undone when it is dismissed.
        this.contentView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View?) {
                startPreview()
            }

            override fun onViewDetachedFromWindow(v: View?) {
                endPreview()
            }
        })

        ccVirtualBgImageAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                i: Int
            ) {
                setVirtualBackgroundByPos(i)
            }
        })

        headerView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                // -1 is passed to hitItem before both the engine effect and the shared flag are
                // switched off.
                ccVirtualBgImageAdapter?.hitItem(-1)
                CloudClassManager.globalRtcEngine?.enableVirtualBackground(false, null)
                CloudClassManager.ccActivityViewModel?.enableVirtualBackground = false
            }
        })

        footerView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                // 1002：选择虚拟背景图片的请求码
                MatisseHelper.chooseImage(context,false,1,1002)
            }
        })

        rootView.findViewById<View>(R.id.iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismiss()
            }
        })
    }



    private fun setVirtualBackgroundByPos(position:Int){
        // hitItem gets the position shifted by one and must return true before anything is
        // applied; getItem then uses the unshifted position.
        if (ccVirtualBgImageAdapter?.hitItem(position+1) == true){
            val imageUrl = ccVirtualBgImageAdapter?.getItem(position)
            // Entries starting with http are fetched at 800 by 500 through ImageUrlUtil, and
            // anything else is read as a local file path.
            if (imageUrl!=null && imageUrl.startsWith("http")){
                preSetVirtualBackground(ImageUrlUtil.resizeOssImage(imageUrl, 800, 500))
            }else{
                setVirtualBackground(File(imageUrl))
            }
        }
    }

    private fun preSetVirtualBackground(imageUrl: String?) {
        val internalAppCachePath = PathUtils.getInternalAppCachePath()
        // The cache name is the MD5 of the resized URL, so the same image at the same size is
        // downloaded once and then reused.
        val desFile = File(
            internalAppCachePath,
            "/virtual_bg/" + EncryptUtils.encryptMD5ToString(imageUrl)
        )
        if (FileUtils.isFileExists(desFile)) {
            setVirtualBackground(desFile)
        } else{
            val task =
                DownloadFileTask()
            task.setOnDownloadListener(object:
                DownloadFileTask.OnDownloadListener {
                override fun onResult(result: Boolean) {
                    // A failed download leaves the current background unchanged.
                    if (result) {
                        setVirtualBackground(desFile)
                    }
                }
            })
            task.execute(imageUrl, desFile.absolutePath)
        }
    }


    private fun setVirtualBackground(desFile: File) {
        // Applies the file as an image background, and the shared model flag is then set to match.
        CloudClassManager.globalRtcEngine?.enableVirtualBackground(true,
            VirtualBackgroundSource(
                VirtualBackgroundSource.BACKGROUND_IMG, 0, desFile.getAbsolutePath(),
                0
            )
        )
        CloudClassManager.ccActivityViewModel?.enableVirtualBackground = true
    }



    private fun endPreview() {
        // Only the view model is asked to restore local video here; the engine is not told to stop
        // anything.
        CloudClassManager.ccActivityViewModel?.resumeFocusLocalVideo();
    }

    private fun startPreview() {
        CloudClassManager.globalRtcEngine?.enableLocalVideo(true);
         // The engine's return code is only logged, so a failed setup is not acted on.
         var integer: Int? = CloudClassManager.globalRtcEngine?.setupLocalVideo(VideoCanvas(video_surface, VideoCanvas.RENDER_MODE_FIT, 0, 2))
        LogCatUtil.ELog(TAG,integer.toString())
    }



    fun addImage(s: String) {
        // Any appended entry that does not start with http is later applied from a local file when
        // clicked.
        ccVirtualBgImageAdapter?.addData(s)
    }



}
