/*
 * Builds a daily sign card: it loads the user's card details, shows them over a background image
 * the user can replace from the gallery, and renders the card area to JPEG files. initData fills
 * the text views and the length limit from the server reply, and links the title bar's right view
 * to a history page. A picked image goes from onActivityResult to loadPickedImage, which decodes
 * it off the main thread and then calls resetEditState on the main thread.
 * ensureCreateBitmapFromView caches the composed file in bitmapFile and uploads the composed and
 * original images once per image choice, controlled by uploadEffective.
 */
package com.cyvano.aries.module.fragment.main.study.video.video

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.aries.common.base.BaseFragment
import com.aries.common.bean.note.DaySignDetailInfo
import com.aries.common.manager.AManager
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.ImageDegreeUtils
import com.aries.common.util.ImageUtils
import com.aries.common.util.ToastUtils
import com.aries.common.util.ViewUtils
import com.umeng.socialize.UMShareAPI
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MatisseHelper
import com.cyvano.aries.module.common.activity.AssembleFragmentActivity
import com.cyvano.aries.module.common.presenter.CommonUploadOssPresenter
import com.cyvano.aries.module.fragment.main.study.api.CourseStudyPresenter
import com.cyvano.aries.module.fragment.main.study.video.view.CustomPhotoView
import com.cyvano.aries.module.share.ShareUtil
import com.cyvano.aries.utils.visible
import com.cyvano.aries.view.MyLengthFilter
import com.dordenex.applib.util.ConvertUtils
import com.dordenex.applib.util.PathUtils
import com.dordenex.applib.util.ResourceUtils
import com.dordenex.college.R
import com.lantalio.common.util.cache.PreferenceHelper
import com.lantalio.common.util.utils.FileIOUtils
import com.lantalio.net.netr.bean.BaseEntity

import java.io.ByteArrayOutputStream
import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DaySignEditFragment : BaseFragment() {
    /**
     * Created on first use; destroyed in onDestroyView.
     */
    val mPresenter: CourseStudyPresenter by lazy {
        CourseStudyPresenter()
    }
    /**
     * Stays "0" until a SUCCESS detail reply replaces it; passed unchanged to saveDaySignCard.
     */
    var mCourseId: String = "0"
    var mCourseType: String = "0"

    var iv_bg: CustomPhotoView? = null
    var cl_mask: View? = null
    var iv_camera: ImageView? = null
    var et_content: EditText? = null //文本
    var tv_company_intro: TextView? = null //学校简称
    var tv_timedate: TextView? = null //时间
    var tv_study_course_name: TextView? = null
    var cl_content: ConstraintLayout? = null

    var mDCIMFile: File? = null//图片
    /**
     * Non-null means a composed card already exists, so ensureCreateBitmapFromView returns it
     * without rendering again.
     */
    var bitmapFile: File? = null
    /**
     * Replaced by saveImage on every new composition and read by uploadFinalBitmap right after.
     */
    var originFile: File? = null
    /**
     * Set to false as soon as an upload starts; set back to true by resetEditState and by an
     * upload error.
     */
    var uploadEffective = true//是否需要上传，重新选图后重置

    /**
     * Cancelled in onDestroyView, so the main-thread step of loadPickedImage ends with
     * cancellation instead of touching views after they are destroyed.
     */
    private val scope = MainScope()

    override fun doGetLayoutResId() = R.layout.fragment_daysign_edit

    override fun initView() {
        iv_bg = mContentView.findViewById(R.id.iv_bg) as CustomPhotoView?
        cl_mask = mContentView.findViewById(R.id.cl_mask)
        if (iv_bg != null) {
            // attacher may be null, and then the scale type is not set.
            iv_bg!!.attacher?.scaleType = ImageView.ScaleType.FIT_CENTER
        }
        iv_camera = mContentView.findViewById(R.id.iv_camera) as ImageView?
        tv_company_intro = mContentView.findViewById(R.id.tv_company_intro)
        tv_timedate = mContentView.findViewById(R.id.tv_timedate)
        tv_study_course_name = mContentView.findViewById(R.id.tv_study_course_name)
        cl_content = mContentView.findViewById(R.id.cl_content)
        et_content = mContentView.findViewById(R.id.et_content)

        // The guide mask shows until the user taps iv_mask, which stores the flag read here.
        cl_mask?.visible(PreferenceHelper.getBoolean("guide_looked", false).not())
        // Only the look of the right view is set here; its click listener is added in initData,
        // because it needs historyUrl from the reply.
        reLayoutRightView()
    }

    override fun initData() {
        mPresenter.getDaySignCardDetail(
            UserManager.getInstance().uid,
            object : OnResultListener<DaySignDetailInfo> {
                override fun onResult(entity: BaseEntity<DaySignDetailInfo>?) {
                    // Only a SUCCESS reply with a non-null rt fills the card; TOAST shows the
                    // message; any other reply leaves the views and course ids unchanged.
                    if (entity?.rt != null && "SUCCESS" == entity.status) {
                        tv_company_intro?.setText(entity.rt.userCompanyShortName)
                        tv_timedate?.setText(entity.rt.nowDate)
                        tv_study_course_name?.setText(entity.rt.studyCourse.courseName)
                        // Replaces all existing filters with a single length filter that uses the
                        // server's contentMaxLength.
                        et_content?.filters =
                            arrayOf<InputFilter>(MyLengthFilter(entity.rt.contentMaxLength, context))
                        mCourseId = entity.rt.studyCourse.courseId
                        mCourseType = entity.rt.studyCourse.courseType

                        cl_mask?.apply {
                            // The mask labels are filled only while the mask is visible, that is,
                            // while the guide has not been seen.
                            if (visibility == View.VISIBLE) {
                                mContentView.findViewById<TextView>(R.id.tv_mask_title).apply {
                                    text = entity.rt.userCompanyShortName
                                }
                                mContentView.findViewById<TextView>(R.id.tv_mask_content).apply {
                                    text = entity.rt.studyCourse.courseName
                                }
                            }
                        }

                        ViewUtils.intoListIvHorizontal(entity.rt.imageUrl, iv_bg)

                        getRViewFromActivityTitle()?.setOnClickListener {
                            AManager.getInstance().startHtmlActivity(
                                activity,
                                entity.rt.historyUrl,
                                "",
                            )
                        }

                    } else if (entity?.rt != null && "TOAST" == entity.status) {
                        ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                    }

                }
            },
        )
    }

    override fun initListener() {
        if (iv_bg != null) {
            // Edge drags stay with the photo view instead of going to the parent.
            iv_bg!!.setAllowParentInterceptOnEdge(false)
        }

        iv_camera?.setOnClickListener {
            // Allows one image; request code 1002 is the one handled in onActivityResult.
            MatisseHelper.chooseImage(this@DaySignEditFragment, 1, 1002)
        }

        mContentView.findViewById<View>(R.id.tv_save).setOnClickListener(TvSaveClickListener(this))
        mContentView.findViewById<View>(R.id.tv_share).setOnClickListener(TvShareClickListener(this))

        // The same lazy watcher instance is added to all three views.
        et_content?.addTextChangedListener(watcher)
        tv_study_course_name?.addTextChangedListener(watcher)
        tv_company_intro?.addTextChangedListener(watcher)

        mContentView.findViewById<View>(R.id.iv_mask).setOnClickListener {
            PreferenceHelper.setBoolean("guide_looked", true)
            cl_mask?.visible(false)
        }
    }

    /**
     * 重置编辑状态
     */
    fun resetEditState() {
        // Called after a new background is shown: clearing bitmapFile forces the next
        // ensureCreateBitmapFromView to render again, and uploadEffective lets that render upload.
        mDCIMFile = null
        bitmapFile = null
        uploadEffective = true
    }

    //原图
    private fun saveImage() {
        // Takes the uncropped bitmap behind iv_bg, not the composed card, and writes it at JPEG
        // quality 100 under a timestamped name, so each call makes a new file.
        var bitmap = ImageUtils.getViewOriginBitmap(iv_bg)
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        originFile = File(
            PathUtils.getInternalAppCachePath() + "/aries",
            "hua_card_origin_" + System.currentTimeMillis() + ".jpg"
        )
        FileIOUtils.writeFileFromBytesByStream(originFile, baos.toByteArray())
    }

    //合成图
    fun ensureCreateBitmapFromView(): Boolean {
        //已生成合成图则直接复用
        if (bitmapFile != null) {
            return true
        }

        // Renders the whole cl_content area, text included, into one bitmap.
        val bitmapFromView =
            ImageUtils.getCacheBitmapFromView(mContentView.findViewById(R.id.cl_content))
        val baos = ByteArrayOutputStream()
        val isSucess =
            bitmapFromView?.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        // When compression fails, this shows a toast, closes the loading dialog and returns false,
        // with bitmapFile still null, so a retry renders again.
        if (isSucess == false) {
            ToastUtils.show(activity, "图片过大，请调整内容后重试。。。", Toast.LENGTH_LONG)
            dismissLoadingDialog()
            return false
        }

        bitmapFile = File(
            PathUtils.getInternalAppCachePath() + "/aries",
            "hua_card_compose_" + System.currentTimeMillis() + ".jpg",
        )
        FileIOUtils.writeFileFromBytesByStream(bitmapFile, baos.toByteArray())

        // The original is written after the composed file and before the upload, so
        // uploadFinalBitmap reads both new files.
        saveImage()//保存原图

        //上传图片
        if (uploadEffective) {
            // The flag is cleared right after the asynchronous upload starts, so repeated save or
            // share calls reuse bitmapFile and do not upload again.
            uploadFinalBitmap()
            uploadEffective = false
        }
        return true
    }

    //上传OSS
    private fun uploadFinalBitmap() {
        // The infos are kept in locals so onSuccess can read the URLs from these same objects.
        val originInfo = CommonUploadOssPresenter.UpLoadFileInfo(originFile)
        val bitmapInfo = CommonUploadOssPresenter.UpLoadFileInfo(bitmapFile)
        val imageFiles = mutableListOf(originInfo, bitmapInfo)
        CommonUploadOssPresenter(
            imageFiles,
            object : CommonUploadOssPresenter.OnUploadOssListener {
                override fun onSuccess(list: MutableList<CommonUploadOssPresenter.UpLoadFileInfo>) {
                    // The presenter swaps each info's file for its compressed copy before uploading,
                    // so the URLs are read from the infos themselves, not matched by file.
                    val originUrl = originInfo.ossUrl
                    val bitmapUrl = bitmapInfo.ossUrl
                    // Uses its own presenter bound to this fragment's lifecycle, not mPresenter;
                    // the text and course ids are read when the upload succeeds.
                    CourseStudyPresenter().apply {
                        bindLifecycle(this@DaySignEditFragment)
                        saveDaySignCard(
                            UserManager.getInstance().uid,
                            "2",
                            originUrl,
                            bitmapUrl,
                            et_content?.getText().toString(),
                            mCourseId,
                            mCourseType,
                            tv_company_intro?.getText().toString(),
                            null,
                        )
                    }
                }

                override fun onError(mes: String?) {
                    // Clearing both lets the next ensureCreateBitmapFromView render again and
                    // retry the upload.
                    bitmapFile = null
                    uploadEffective = true
                    com.dordenex.applib.util.ToastUtils.showShort("同步创智便签到回顾失败")
                }
            },
        ).compressBeforeUpLoadImageList()
    }

    var shareUtil: ShareUtil? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to the share SDK before the image-pick handling.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            1002 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val obtainPathResult = Matisse.obtainPathResult(data)
                    if (obtainPathResult != null && obtainPathResult.size > 0) {
                        val path = obtainPathResult[0]

                        val opts = BitmapFactory.Options()
                        // Reads only the size, without allocating pixels.
                        opts.inJustDecodeBounds = true
                        BitmapFactory.decodeFile(path, opts)
                        // Counts quarter turns, so 90 gives 1 and 270 gives 3; for those, a
                        // 4000x3000 file is treated as 3000x4000.
                        val orientation = ImageDegreeUtils.getBitmapDegree(path) / 90
                        if (orientation == 1 || orientation == 3) {
                            val temp = opts.outWidth
                            opts.outWidth = opts.outHeight
                            opts.outHeight = temp
                        }

                        if (opts.outWidth > (opts.outHeight)) {
                            iv_bg?.apply { scaleType = ImageView.ScaleType.FIT_CENTER }
                        } else {
                            iv_bg?.apply { scaleType = ImageView.ScaleType.FIT_CENTER }
                        }

                        // Decoding and rotation run on the Default dispatcher; loadPickedImage
                        // switches back to Main for the views.
                        scope.launch(Dispatchers.Default) {
                            loadPickedImage(this@DaySignEditFragment, path)
                        }
                    }

                    // Focus moves from the text field to the image whenever RESULT_OK comes back,
                    // even with no path.
                    iv_bg?.requestFocus()
                    et_content?.clearFocus()
                }
            }
        }
    }

    private fun reLayoutRightView() {
        val rightTextView = getRViewFromActivityTitle()
        rightTextView?.visible(true)
        rightTextView?.text = "回顾"
        rightTextView?.setTextColor(Color.parseColor("#FFA421"))
        rightTextView?.textSize = 14f
        (rightTextView?.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd = ConvertUtils.dp2px(28f)

        rightTextView?.apply {
            val drawable = ResourceUtils.getDrawable(R.drawable.ic_dailynote_history)
            // setCompoundDrawablesRelative draws with the drawable's bounds, so they are set to
            // its intrinsic size first.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            setCompoundDrawablesRelative(drawable, null, null, null)
        }

        val drawablePadding = rightTextView?.compoundDrawablePadding
        rightTextView?.compoundDrawablePadding = ConvertUtils.dp2px(4f)
    }

    /**
     * 获取activity标题栏右侧view
     */
    fun getRViewFromActivityTitle(): TextView? {
        // The right view exists only in AssembleFragmentActivity; elsewhere this returns null, and
        // callers use safe calls.
        if (activity is AssembleFragmentActivity) {
            return (activity as AssembleFragmentActivity).getRightTextView()
        }
        return null
    }

    private val watcher: TextWatcher by lazy { DaySignWatcher(this) }

    override fun onStop() {
        super.onStop()
        // Lets the share helper, if one was set, pause with the fragment.
        shareUtil?.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mPresenter.destroy()
        // Cancels any image load still running.
        scope.cancel()
    }
}

/**
 * 在后台线程解码相册选中的图片（按拍摄方向转正），再回到主线程显示为打卡卡片的背景
 */
internal suspend fun loadPickedImage(fragment: DaySignEditFragment, path: String) {
    // First pass reads only the image size, to choose a power-of-two sample size.
    val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(path, opts)
    val metrics = Resources.getSystem().displayMetrics
    val maxSide = maxOf(metrics.widthPixels, metrics.heightPixels)
    var sample = 1
    // Halves while the halved long side is still at least the screen's long side; for an 8000 px
    // side and a 2400 px screen, sample becomes 2 (4000 ≥ 2400) and stops there (2000 < 2400).
    while (maxOf(opts.outWidth, opts.outHeight) / (sample * 2) >= maxSide) sample *= 2
    opts.inJustDecodeBounds = false
    opts.inSampleSize = sample
    // If the decode fails, this returns and the background and edit state stay unchanged.
    var bitmap = BitmapFactory.decodeFile(path, opts) ?: return
    val degree = ImageDegreeUtils.getBitmapDegree(path)
    if (degree != 0) {
        val matrix = Matrix().apply { postRotate(degree.toFloat()) }
        // Rotates the pixels by the stored degree with filtering, so the bitmap shows upright
        // without a view transform.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
    withContext(Dispatchers.Main) {
        // Shows the image, then clears the cached card so the next save or share renders again
        // with the new background.
        fragment.iv_bg?.setImageBitmap(bitmap)
        fragment.resetEditState()
    }
}
