/*
 * Lets the user pick one album image, crop it, upload the cropped file and save the uploaded
 * address as the schoolbag background cover. Control runs from the album tap through the storage
 * permission check to the picker. It returns through onActivityResult to the crop screen, then
 * reaches showFinalImage, which saves the bitmap to a file in the background and hands that file
 * to uploadOssPresenter. The upload listener passes the returned address to mPresenter, whose
 * update callback posts a refresh event and closes the screen on success. initData must run before
 * an upload finishes, because the listener uses the lateinit mPresenter.
 */
package com.cyvano.aries.module.newaries.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Parcelable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import com.aries.common.base.BaseActivity
import com.aries.common.bean.LoginResult
import com.aries.common.manager.UserManager
import com.aries.common.util.SdcardUtils
import com.aries.common.util.ToastUtils
import com.cyvano.aries.R
import com.cyvano.aries.module.common.contract.AbstractCommonTract
import com.cyvano.aries.module.common.presenter.CommonPresenter
import com.cyvano.aries.module.common.presenter.CommonUploadOssPresenter
import com.cyvano.aries.module.newaries.utils.BitmapSaveTask
import com.cyvano.aries.module.newaries.utils.TakePhoto
import com.cyvano.aries.utils.InitCacheFileUtils
import com.cyvano.aries.utils.MPermissionUtils
import com.lantalio.common.util.base.MessageEvent
import com.lantalio.net.netr.bean.BaseEntity
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MatisseHelper
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import tv.danmaku.ijk.media.example.util.CollectionsUtil
import java.io.File

/**
 * @title 背景封面设置
 */
class UpdateSchoolbagBgActivity : BaseActivity() {

    /**
     * Request code for the album picker. It must not collide with TakePhoto.REQUEST_CROP, used for the crop
     * result.
     */
    private val SELECT_IMAGE = 2018
    /**
     * Holds the first picked album path, which is then passed to crop.
     */
    private var mPath = ""
    /**
     * Joined with "images" both in initData and in the save path built in showFinalImage, so the
     * two places must stay in step.
     */
    var FILE_DIR_NAME = ""

    /** 上传附件相关  */
    private val uploadOssPresenter by lazy {
        // Created on first use in showFinalImage. onSuccess reads only the first entry, which
        // matches the single-file list set there, and goes straight on to the profile update with
        // that address.
        CommonUploadOssPresenter(object : CommonUploadOssPresenter.OnUploadOssListener {
            override fun onSuccess(infos: MutableList<CommonUploadOssPresenter.UpLoadFileInfo>) {
                /** 上传返回地址  */
                mImgPath = infos[0].ossUrl

                /** 提交封面地址  */
                mPresenter.updateUserInfo(UserManager.getInstance().uid, null, null, mImgPath)
            }

            // The upload failure path hides the loading dialog here. A failed profile update is
            // reported in onUpdateUserInfo instead.
            override fun onError(mes: String?) {
                dismissLoadingDialog()
                ToastUtils.show(this@UpdateSchoolbagBgActivity, "发布失败，请重试", Toast.LENGTH_SHORT)
            }

        })
    }

    /** 头像  */
    private var mAvatar: String = ""

    /** 提交用的图片路径 */
    var mImgPath = ""

    /** 昵称  */
    private var mName: String = ""

    /**
     * Assigned in initData. Reading it before then, including from the upload callback, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPresenter: CommonPresenter


    companion object {

        /**
         * Builds a plain launch intent with no extras.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, UpdateSchoolbagBgActivity::class.java)
        }
    }

    override fun doGetLayoutResId(): Int = R.layout.layout_update_schoolbag_bg

    override fun initListener() {
        findViewById<FrameLayout>(R.id.fl_album_select).setOnClickListener {
            // The picker opens directly when write permission is already held; otherwise
            // requestPermission opens it once permission is granted.
            if (MPermissionUtils.checkPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                gotoSelectImg()
            } else {
                requestPermission()
            }
        }

        // Opens the online gallery screen as a normal launch, so no result comes back to
        // onActivityResult.
        findViewById<FrameLayout>(R.id.fl_net_gallery).setOnClickListener() {
            startActivity(ImageGalleryListActivity.creatIntent(this))
        }
    }

    /** 进入到相册选择  */
    private fun gotoSelectImg() {
        // Limits the selection to one image, matching onActivityResult, which reads only the first
        // path.
        MatisseHelper.chooseImage(this, 1, SELECT_IMAGE)
    }

    /**
     * 请求读写存储权限
     */
    private fun requestPermission() {
        // Request code 1 is separate from SELECT_IMAGE and the crop code. A denial only shows a
        // tips dialog and leaves the screen as it is.
        MPermissionUtils.requestPermissionsResult(this, 1, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), object : MPermissionUtils.OnPermissionListener {
            override fun onPermissionGranted() {
                gotoSelectImg()
            }

            override fun onPermissionDenied() {
                MPermissionUtils.showTipsDialog(this@UpdateSchoolbagBgActivity, "请授予存储权限")
            }
        })
    }

    override fun initData() {
        InitCacheFileUtils.initImgDir(FILE_DIR_NAME, "images")
        // Receives the reply to updateUserInfo. Success needs status "SUCCESS" and rt.resultStatus
        // "1", and the early return skips the failure toast. Any other case, including a null rt,
        // falls through to the network error toast.
        mPresenter = CommonPresenter(object : AbstractCommonTract() {
            override fun onUpdateUserInfo(entity: BaseEntity<LoginResult>, error: String) {
                pd.dismiss()
                if ("SUCCESS" == entity.status) {
                    entity.rt?.run {
                        if ("1" == this.resultStatus) {
                            showToast("封面设置成功")
                            /** 提示我的页面刷新数据  */
                            EventBus.getDefault().post(MessageEvent<Any>("USER_USER_INFO_REFRESH"))
                            this@UpdateSchoolbagBgActivity.finish()
                            return
                        }
                    }
                }
                showToast("网络异常，请稍后再试")
            }
        })
    }

    override fun initView() {
        findViewById<ImageView>(R.id.rl_back).setOnClickListener { this.finish() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results other than RESULT_OK, or results without data, are ignored, so a cancelled
        // picker or crop does nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return
            }
            if (requestCode == SELECT_IMAGE) {
                /** 相册选择  */
                val paths = Matisse.obtainPathResult(data)
                // An empty selection leaves mPath unchanged and starts no crop.
                if (!CollectionsUtil.isListEmpty(paths)) {
                    mPath = paths[0]
                    /** 选中后开始裁剪 */
                    crop(mPath)
                }
            } else if (requestCode == TakePhoto.REQUEST_CROP) {
                /** 处理剪切的结果  */
                showFinalImage(data)
            }
        }
    }

    /** 最后的结果  */
    private fun showFinalImage(data: Intent?) {
        var bitmap: Bitmap? = null
        if (data != null) {
            // The bitmap source is chosen in order. With no result URI but a "data" extra, the
            // inline bitmap is used. With neither, TakePhoto.tempUri is used as a fallback. A
            // result URI is resolved to a file path and loaded.
            if (data.data == null) {
                if (data.getParcelableExtra<Parcelable>("data") != null) {
                    bitmap = data.getParcelableExtra<Bitmap>("data")
                    ToastUtils.show(this, "裁剪成功", Toast.LENGTH_SHORT)
                } else {
                    if (TakePhoto.tempUri != null) {
                        bitmap = TakePhoto.loadingImageBitmap(this, TakePhoto.getPath(this, TakePhoto.tempUri))
                    } else {
                        ToastUtils.show(this, "请重新裁剪", Toast.LENGTH_SHORT)
                    }
                }
            } else {
                bitmap = TakePhoto.loadingImageBitmap(this, TakePhoto.getPath(this, data.data))
                ToastUtils.show(this, "裁剪成功", Toast.LENGTH_SHORT)
            }
            // The file name carries the current milliseconds, for example img_123456789.jpg, so
            // repeated crops get separate files in the same images directory.
            val path = SdcardUtils().sdpath + FILE_DIR_NAME + "/images/" + String.format("img_%d.jpg", System.currentTimeMillis())
            // The upload starts only in the save callback, after the bitmap has been written to
            // the file at url.
            BitmapSaveTask(path, object : BitmapSaveTask.OnPostResultListener {
                override fun postResultBitmap(url: String?) {

                    val file = File(url)
                    val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
                    val body = MultipartBody.Part.createFormData("imageFile", file.getName(), requestFile)
                    showLoadingDialog()
                    val info = CommonUploadOssPresenter.UpLoadFileInfo(file, "", "")
                    // Replaces the presenter's list with this one file each time, so the list
                    // holds only the current crop.
                    uploadOssPresenter.list = mutableListOf(info)
                    uploadOssPresenter.uploadOssByFileList("uploadImage", "imageFile")
                }
            }).execute(bitmap)
        } else {
            ToastUtils.show(this, "已取消", Toast.LENGTH_SHORT)
        }
    }

    /** 开始裁剪  */
    private fun crop(path: String) {
        // The cropper receives a file URI built from the picked path.
        val uri = Uri.fromFile(File(path))
        TakePhoto.startBgPhotoZoom(this, uri)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases both presenters when the screen closes.
        mPresenter?.destory()
        uploadOssPresenter?.destroy()
    }
}
