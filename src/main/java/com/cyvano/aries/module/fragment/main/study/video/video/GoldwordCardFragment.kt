/*
 * Shows a shareable quote card fetched by id, lets the user swap its background for a picked
 * photo, and saves or shares a snapshot of the card. initView binds the views that initListener
 * and initData later use, so it has to run before them. initData asks the presenter for the card,
 * then fills the images through Glide and sets the texts directly. Save and share both hide the
 * camera button, render the scroll view into a bitmap, and restore the button on the UI thread.
 * The picked photo comes back through onActivityResult under request code 1002.
 */
package com.cyvano.aries.module.fragment.main.study.video.video

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.aries.common.base.BaseFragment
import com.aries.common.bean.note.GoldwordCardShareInfo
import com.aries.common.service.OnResultListener
import com.aries.common.util.ImageDegreeUtils
import com.aries.common.util.ImageUtils
import com.aries.common.util.SdcardUtils
import com.aries.common.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.ImageViewTarget
import com.github.chrisbanes.photoview.PhotoView
import com.umeng.socialize.UMShareAPI
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MatisseHelper
import com.cyvano.aries.R
import com.cyvano.aries.module.fragment.main.study.api.CourseStudyPresenter
import com.cyvano.aries.module.share.ShareUtil
import com.cyvano.aries.utils.visible
import com.lantalio.common.util.utils.FileIOUtils
import com.lantalio.common.util.utils.ThreadPoolFactory
import com.lantalio.net.netr.bean.BaseEntity
import java.io.ByteArrayOutputStream
import java.io.File
import android.app.Activity
import android.widget.Toast

class GoldwordCardFragment : BaseFragment() {

    /**
     * Folder for saved cards. Each file name carries the current millisecond timestamp, so
     * separate saves get separate files.
     */
    val destLogdir = Environment.getExternalStorageDirectory().absolutePath + "/aries/image"
    lateinit var iv_bg: PhotoView
    lateinit var iv_camera: ImageView
    lateinit var tv_content: TextView
    val mPresenter by lazy {   CourseStudyPresenter() }
    /**
     * Kept as a field so onStop can pause it. A new instance replaces it on every share tap.
     */
    var shareUtil: ShareUtil? = null
    lateinit var tv_company_name: TextView

    override fun doGetLayoutResId(): Int {
        return R.layout.fragment_book_goldword_card
    }

    override fun initListener() {
        // Passing false keeps the parent from taking over drag gestures when the zoomed background
        // reaches an edge.
        iv_bg.setAllowParentInterceptOnEdge(false)
        iv_camera.setOnClickListener {
            // Opens the picker for a single image. The result arrives in onActivityResult with
            // request code 1002.
            MatisseHelper.chooseImage(
                    this@GoldwordCardFragment,
                    1,
                    1002)
        }

        mContentView.findViewById<View>(com.dordenex.college.R.id.tv_save).setOnClickListener {
            pd.show()
            // Hidden before capture so the camera button does not appear in the saved image. It is
            // shown again after the write finishes, whether or not the write succeeded.
            mContentView.findViewById<View>(R.id.iv_camera).visible(false)
            // The capture stays on the UI thread because it reads views. Only the compression and
            // the disk write move to the pool thread.
            val bitmap = ImageUtils.getCacheBitmapFromView(mContentView.findViewById(R.id.scrollView))
            ThreadPoolFactory.getDefaultThreadPool().execute {
                val baos = ByteArrayOutputStream()
                // Quality 100 is the highest JPEG setting. The whole encoded image is held in
                // memory before it is written.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                val dst_bytes = baos.toByteArray()
                val srcFile = File(destLogdir, "hua_card_${System.currentTimeMillis()}.jpg")
                val saved = FileIOUtils.writeFileFromBytesByStream(srcFile, dst_bytes)
                activity?.runOnUiThread {
                    pd.dismiss()
                    mContentView.findViewById<View>(R.id.iv_camera).visible(true)
                    if (saved) {
                        ToastUtils.show(activity, "保存成功", Toast.LENGTH_SHORT)
                        SdcardUtils.sendAlbumRefresh(context, srcFile)
                    } else {
                        ToastUtils.show(activity, "保存失败", Toast.LENGTH_SHORT)
                    }
                }
            }

        }
        mContentView.findViewById<View>(com.dordenex.college.R.id.tv_share).setOnClickListener {

            pd.show()
            mContentView.findViewById<View>(R.id.iv_camera).visible(false)
            val bitmap = ImageUtils.getCacheBitmapFromView(mContentView.findViewById(R.id.scrollView))
            // The pool task only posts back to the UI thread. Building the dialog and restoring
            // the button therefore happen after the click handler has returned.
            ThreadPoolFactory.getDefaultThreadPool().execute {
                activity?.runOnUiThread {
                    shareUtil = ShareUtil(activity!!, bitmap, 2)
                    shareUtil?.showShareDialog(activity!!.window.decorView)
                    pd.dismiss()
                    mContentView.findViewById<View>(R.id.iv_camera).visible(true)
                }
            }

        }
    }

    override fun initData() {
        // The card id comes from the fragment arguments under "goldwordCardId". It is null when
        // the argument is absent.
        mPresenter.getGoldCardInfo(arguments?.getString("goldwordCardId"), object : OnResultListener<GoldwordCardShareInfo> {
            override fun onResult(entity: BaseEntity<GoldwordCardShareInfo>?) {
                // Only a SUCCESS status with a non-null body fills the card. TOAST with a body
                // shows the server message. Any other result, including null, leaves the layout as
                // it was.
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                    val shareCard = entity.rt
                    // The background is center-cropped into the zoomable view.
                    // DiskCacheStrategy.ALL caches both the source and the transformed image on
                    // disk.
                    Glide
                            .with(this@GoldwordCardFragment)
                            .load(shareCard.flowerCardUrl)
                            .placeholder(R.mipmap.common_ic_default_vertical)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(iv_bg)
                    Glide
                            .with(this@GoldwordCardFragment)
                            .load(shareCard.userAvatar)
                            .placeholder(R.mipmap.common_ic_default_avatar)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(mContentView.findViewById(R.id.iv_avatar))
                    // The book cover gets no centerCrop, so its scaling follows the view's own
                    // scale type.
                    Glide
                            .with(this@GoldwordCardFragment)
                            .load(shareCard.beFromImg)
                            .placeholder(R.mipmap.common_ic_default_vertical)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(mContentView.findViewById(R.id.iv_book_cover))
                    Glide
                            .with(this@GoldwordCardFragment)
                            .load(shareCard.showLogoIcon)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(mContentView.findViewById(R.id.iv_app_logo))
                    Glide
                            .with(this@GoldwordCardFragment)
                            .load(shareCard.qrCode)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(mContentView.findViewById(R.id.iv_qrcode))

                    tv_content.text = shareCard.flowerCardText
                    mContentView.findViewById<TextView>(R.id.tv_name).text = shareCard.userName
                    mContentView.findViewById<TextView>(R.id.tv_book_name).text = shareCard.beFromInfo
                    mContentView.findViewById<TextView>(R.id.tv_app_name).text = shareCard.showLogoDesc
                    mContentView.findViewById<TextView>(R.id.tv_qrcode_desc).text = shareCard.qrCodeDesc
                    // The company name line is made visible only for non-empty text. Otherwise it
                    // keeps the visibility the layout gives it.
                    if (!TextUtils.isEmpty(shareCard.displayCompanyName)) {
                        tv_company_name.visibility = View.VISIBLE
                        tv_company_name.text = shareCard.displayCompanyName
                    }

                } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                }

            }
        })
    }

    override fun initView() {
        iv_bg = mContentView.findViewById(R.id.iv_bg)
        // The scale type is set on the attacher so the PhotoView starts cropped to fill, matching
        // the centerCrop load in initData.
        val attacher = iv_bg.getAttacher()
        attacher.scaleType = ImageView.ScaleType.CENTER_CROP
        iv_camera = mContentView.findViewById(R.id.iv_camera)
        tv_content = mContentView.findViewById(R.id.tv_content)
        tv_company_name = mContentView.findViewById(R.id.tv_company_name)
    }

    override fun onStop() {
        super.onStop()
        // Pauses the share helper once the fragment is no longer visible. It is skipped while
        // share has never been tapped.
        shareUtil?.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded, not just 1002, so the share SDK still receives its own
        // callbacks through this fragment.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            val list = Matisse.obtainPathResult(data)
            if (list != null && list.size > 0) {
                val path = list[0]
                val options = BitmapFactory.Options()
                // Decoding bounds only reads the dimensions without pixels, which is enough to
                // choose a scale type.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(path, options)
                // Integer division maps 90 to 1, 180 to 2 and 270 to 3, and quarter turns swap
                // width and height. For example, a 4000x3000 file stored at 90 degrees becomes
                // 3000x4000, which is portrait, so it takes CENTER_CROP.
                val dg = ImageDegreeUtils.getBitmapDegree(path) / 90;
                if (dg == 1 || dg == 3) {
                    val width = options.outWidth
                    options.outWidth = options.outHeight
                    options.outHeight = width
                }
                // Landscape images are fitted whole. Portrait and square images fill the view and
                // are cropped.
                if (options.outWidth > options.outHeight) {
                    iv_bg.setScaleType(ImageView.ScaleType.FIT_CENTER)
                } else {
                    iv_bg.setScaleType(ImageView.ScaleType.CENTER_CROP)
                }

                Glide.with(this)
                        .asBitmap()
                        .load(path)
                        .placeholder(R.mipmap.common_ic_default_horizontal)
                        .into(object : ImageViewTarget<Bitmap>(iv_bg) {
                            override fun setResource(resource: Bitmap?) {
                                iv_bg.setImageBitmap(resource)
                            }
                        })
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the presenter along with the views, since the result callback in initData
        // writes to those views.
        mPresenter.destroy()
    }
}
