/*
 * Shows a card fetched from the course-study presenter, made of a background image, a text, a
 * teacher name and a share name, and lets the user replace the background from the gallery, save
 * the visible card as a JPEG, or share it. initView must run before the listeners and callbacks,
 * because it binds the lateinit views they all touch. initData asks the presenter for the card of
 * the "courseId" and "lessonId" arguments and fills the views from the returned map. Saving and
 * sharing both hide the camera icon, capture the scrollView as a bitmap on the UI thread, go
 * through the thread pool, and come back to the UI thread to dismiss the progress dialog and show
 * the icon again. The picked image arrives in onActivityResult, which also passes every result to
 * the share SDK.
 */
package com.cyvano.aries.module.fragment.main.study.video.video

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.aries.common.base.BaseFragment
import com.aries.common.bean.note.HuaSpeechInfo
import com.aries.common.manager.UserManager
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
import com.cyvano.aries.utils.isNotNullOrEmpty
import com.cyvano.aries.utils.visible
import com.lantalio.common.util.utils.FileIOUtils
import com.lantalio.common.util.utils.ThreadPoolFactory
import com.lantalio.net.netr.bean.BaseEntity
import com.necer.R as R_necer
import com.dordenex.college.R as R_college

import java.io.ByteArrayOutputStream
import java.io.File

class HuaSpeechFragment : BaseFragment() {

    lateinit var iv_bg: PhotoView
    lateinit var iv_camera: ImageView
    lateinit var tv_content: TextView
    lateinit var tv_author: TextView
    /**
     * Set when the fragment is constructed; saved cards go here as
     * hua_card_<currentTimeMillis>.jpg, so two saves in different milliseconds never overwrite
     * each other.
     */
    val destLogdir: String = Environment.getExternalStorageDirectory().absolutePath + "/aries/image"
    var shareUtil: ShareUtil? = null
    /**
     * Created on first use in initData and released in onDestroyView.
     */
    val mPresenter: CourseStudyPresenter by lazy {
        CourseStudyPresenter()
    }

    override fun doGetLayoutResId(): Int = R.layout.fragment_hua_speech

    override fun initView() {
        iv_bg = mContentView.findViewById<PhotoView>(R_necer.id.iv_bg)
        // The starting scale is CENTER_CROP; onActivityResult may switch it to FIT_CENTER once a
        // picked image's shape is known.
        iv_bg.attacher.scaleType = ImageView.ScaleType.CENTER_CROP
        iv_camera = mContentView.findViewById<ImageView>(R.id.iv_camera)
        tv_content = mContentView.findViewById<TextView>(R_necer.id.tv_content)
        tv_author = mContentView.findViewById<TextView>(R.id.tv_author)
        tv_author = mContentView.findViewById<TextView>(R.id.tv_author)
    }

    override fun initListener() {
        // Stops the parent from taking over a drag when the zoomed image reaches its edge, so the
        // background can still be panned.
        iv_bg.setAllowParentInterceptOnEdge(false)
        iv_camera.setOnClickListener {
            // Opens the picker for at most one image; the choice comes back to onActivityResult
            // under REQUEST_CODE.
            MatisseHelper.chooseImage(this, 1, REQUEST_CODE)
        }
        mContentView.findViewById<View>(R_college.id.tv_save).setOnClickListener {
            pd.show()
            // The icon is hidden before the capture so it is left out of the saved image; the UI
            // callback shows it again whether or not the write succeeded.
            visible(mContentView.findViewById<View>(R.id.iv_camera), false)
            val bitmap = ImageUtils.getCacheBitmapFromView(mContentView.findViewById<View>(R.id.scrollView))
            ThreadPoolFactory.getDefaultThreadPool().execute {
                val bos = ByteArrayOutputStream()
                // The JPEG is encoded at quality 100 into memory and then written to the file in
                // one call; saved is false if that write fails.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
                val bs = bos.toByteArray()
                val file = File(destLogdir, "hua_card_" + System.currentTimeMillis() + ".jpg")
                val saved = FileIOUtils.writeFileFromBytesByStream(file, bs)
                activity?.runOnUiThread {
                    pd.dismiss()
                    visible(mContentView.findViewById<View>(R.id.iv_camera), true)
                    if (saved) {
                        ToastUtils.show(activity, "保存成功", Toast.LENGTH_SHORT)
                        // Tells the media store about the new file so it shows up in the gallery.
                        SdcardUtils.sendAlbumRefresh(context, file)
                    } else {
                        ToastUtils.show(activity, "保存失败", Toast.LENGTH_SHORT)
                    }
                }
            }
        }
        mContentView.findViewById<View>(R_college.id.tv_share).setOnClickListener {
            pd.show()
            visible(mContentView.findViewById<View>(R.id.iv_camera), false)
            val bitmap = ImageUtils.getCacheBitmapFromView(mContentView.findViewById<View>(R.id.scrollView))
            // This task does no work of its own besides hopping back to the UI thread, which
            // dismisses the dialog only after the share dialog is shown.
            ThreadPoolFactory.getDefaultThreadPool().execute {
                activity?.runOnUiThread {
                    // The dialog is built on the UI thread. The bitmap was captured on the UI
                    // thread before the pool task ran.
                    shareUtil = ShareUtil(activity, bitmap, 2)
                    shareUtil?.showShareDialog(activity!!.window.decorView)
                    pd.dismiss()
                    visible(mContentView.findViewById<View>(R.id.iv_camera), true)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Only acts if a share has been started, since shareUtil stays null until then.
        shareUtil?.onPause()
    }

    override fun initData() {
        // Missing arguments pass null ids to the presenter.
        mPresenter.getFlowerCard(UserManager.getInstance().uid, arguments?.getString("courseId"), arguments?.getString("lessonId"), object : OnResultListener<HuaSpeechInfo> {
            override fun onResult(entity: BaseEntity<HuaSpeechInfo>?) {
                // Only SUCCESS with a non-null rt, and TOAST, are handled. Any other response leaves
                // the card unchanged.
                if (entity?.rt != null && "SUCCESS" == entity.status) {
                    val flowerCard = entity.rt?.flowerCard
                    flowerCard?.let {
                        // An empty map leaves every view unchanged; a missing "flowerCardText" key
                        // sets the content text to null.
                        if (!flowerCard.isEmpty()) {
                            Glide.with(this@HuaSpeechFragment)
                                    .load(flowerCard["flowerCardUrl"])
                                    .placeholder(R.mipmap.common_ic_default_vertical)
                                    .centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(iv_bg)
                            tv_content.text = flowerCard["flowerCardText"]
                            // The teacher name is only overwritten when non-empty, so the layout's
                            // own text stays otherwise.
                            if (isNotNullOrEmpty(flowerCard["teacherName"])) {
                                tv_author.text = flowerCard["teacherName"]
                            }
                            mContentView.findViewById<TextView>(R_college.id.tv_chapter_name).text = flowerCard["shareName"]
                        }
                    }
                } else if (entity != null && "TOAST" == entity.status) {
                    ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                }

            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to the share SDK first, so its share callbacks work even though only
        // REQUEST_CODE is handled below.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val mSelected: List<String>? = Matisse.obtainPathResult(data)
            if (mSelected != null && mSelected.isNotEmpty()) {
                val mediaPath = mSelected[0]
                val options = BitmapFactory.Options()
                // Only the bounds are decoded: outWidth and outHeight are filled in without
                // loading the pixels.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(mediaPath, options)
                // rotated by 90 or 270 degrees: swap width and height
                val radio = ImageDegreeUtils.getBitmapDegree(mediaPath) / 90
                // For example, a 270-degree rotation gives 3, so a stored 3000x4000 photo counts
                // as 4000x3000; 180 gives 2 and nothing is swapped.
                if (radio == 1 || radio == 3) {
                    val temp = options.outWidth
                    options.outWidth = options.outHeight
                    options.outHeight = temp
                }
                // A landscape image such as 4000x3000 is shown whole with FIT_CENTER; portrait and
                // square images fill the view with CENTER_CROP.
                if (options.outWidth > options.outHeight) {
                    iv_bg.scaleType = ImageView.ScaleType.FIT_CENTER
                } else {
                    iv_bg.scaleType = ImageView.ScaleType.CENTER_CROP
                }
                Glide.with(this).asBitmap().load(mediaPath).placeholder(R.mipmap.common_ic_default_horizontal)
                        .into(object : ImageViewTarget<Bitmap>(iv_bg) {
                            // The custom target puts the decoded bitmap straight into the
                            // PhotoView.
                            override fun setResource(resource: Bitmap?) {
                                iv_bg.setImageBitmap(resource)
                            }
                        })
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is released with the view, matching the fragment's view lifetime.
        mPresenter.destroy()
    }

    companion object {
        private const val REQUEST_CODE = 1002
    }

}
