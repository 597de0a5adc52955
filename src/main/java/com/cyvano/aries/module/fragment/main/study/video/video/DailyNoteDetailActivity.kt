/*
 * Shows one daily-note image given by URL and lets the user save, share or delete it. initData
 * downloads the image file through Glide at its original size, decodes a bitmap off the UI thread
 * and keeps the file in bFile. Saving copies that file into the DCIM aries folder, or downloads
 * the URL there through FileDownLoadManager if the file is not ready yet. Delete asks for
 * confirmation, calls CourseStudyPresenter with the id extra and closes on success. startAction
 * supplies both extras, and onDestroy cancels any download still running for the URL.
 */
package com.cyvano.aries.module.fragment.main.study.video.video

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import com.aries.common.base.BaseActivity
import com.aries.common.service.OnResult3Listener
import com.aries.common.util.IntentUtil
import com.aries.common.util.SdcardUtils
import com.aries.common.util.ToastUtils
import com.aries.common.widget.PublicEditTipsDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BaseTarget
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.necer.R
import com.zhihu.matisse.listener.AriesOnExplainListener
import com.cyvano.aries.module.download.manger.FileDownLoadManager
import com.cyvano.aries.module.fragment.main.study.api.CourseStudyPresenter
import com.cyvano.aries.module.share.ShareUtil
import com.dordenex.applib.util.FileUtils
import com.dordenex.applib.util.ImageUtils
import com.dordenex.applib.util.PathUtils
import com.dordenex.applib.util.PermissionUtils
import com.dordenex.applib.util.ThreadUtils

import java.io.File

class DailyNoteDetailActivity : BaseActivity() {
    /**
     * Created afresh on each share tap and kept so onStop can pause it.
     */
    var shareUtil: ShareUtil? = null
    /**
     * Null until Glide finishes downloading; while null, the save button falls back to its own
     * download.
     */
    var bFile: File? = null
    override fun doGetLayoutResId(): Int {
        return com.cyvano.aries.R.layout.activity_daily_note_detail
    }

    override fun initData() {
        Glide.with(this)
                .download(IntentUtil.getStringExtra(intent, "imageUrl", ""))
                .into(object : BaseTarget<File>() {
                    override fun onLoadStarted(placeholder: Drawable?) {
                        showLoadingDialog()
                    }

                    // The file is kept for saving, and the bitmap is decoded on the IO pool, then
                    // set on the UI thread, which is the only place views are touched.
                    override fun onResourceReady(resource: File,
                                                 transition: Transition<in File>?) {
                        bFile = resource
                        ThreadUtils.getIoPool().execute {
                            val imgBitmap = ImageUtils.getBitmap(resource, 3000, 20000)
                            ThreadUtils.runOnUiThread {
                                findViewById<ImageView>(com.cyvano.aries.R.id.iv_pic).setImageBitmap(imgBitmap)
                                dismissLoadingDialog()
                            }
                        }
                    }

                    // Load the image at its original size
                    override fun getSize(cb: SizeReadyCallback) {
                        cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    }

                    // Nothing to remove, since getSize answers at once and holds no callback.
                    override fun removeCallback(cb: SizeReadyCallback) {

                    }

                    // Only the loading dialog is closed; the image view stays empty.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        dismissLoadingDialog()
                    }
                })

    }

    override fun initView() {
        findViewById<View>(R.id.common_rl_back).setOnClickListener { finish() }
    }

    override fun initListener() {
        // The top-bar add button is reused as the delete button by swapping its background.
        findViewById<ImageView>(com.cyvano.aries.R.id.img_add).setBackgroundResource(com.cyvano.aries.R.drawable.ic_dailynote_del)
        findViewById<ImageView>(com.cyvano.aries.R.id.img_add).setOnClickListener { delDailyNote() }
        findViewById<View>(com.dordenex.college.R.id.tv_save).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Permission is checked on every tap; without it the user sees a hint, the request
                // is made, and the save must be tapped again afterwards.
                if (PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // The current time in the name keeps repeated saves from overwriting earlier
                    // copies.
                    val file = File(PathUtils.getExternalDcimPath() + "/aries", "hua_card_download" + System.currentTimeMillis() + ".jpg")
                    showLoadingDialog()
                    if (bFile != null) {
                        // The copy runs on the IO pool; the toast and the album refresh, which
                        // lets the gallery see the new file, run back on the UI thread.
                        ThreadUtils.getIoPool().execute {
                            val copied = FileUtils.copy(bFile, file)
                            ThreadUtils.runOnUiThread {
                                if (copied) {
                                    ToastUtils.show(this@DailyNoteDetailActivity, "图片已保存至${PathUtils.getExternalDcimPath()}/aries/文件夹", Toast.LENGTH_LONG)
                                    SdcardUtils.sendAlbumRefresh(this@DailyNoteDetailActivity, file)
                                } else {
                                    ToastUtils.show(this@DailyNoteDetailActivity, "保存失败", Toast.LENGTH_LONG)
                                }
                                dismissLoadingDialog()
                            }
                        }
                    } else {
                        // This download builds its own file name with a fresh timestamp and
                        // reports success or failure through the same toasts as the copy path.
                        FileDownLoadManager.getInstance().startTask(IntentUtil.getStringExtra(intent, "imageUrl", ""), PathUtils.getExternalDcimPath() + "/aries", "hua_card_download" + System.currentTimeMillis() + ".jpg", object : FileDownLoadManager.FileDownLoadCallBack() {
                            override fun onError(ex: Throwable?,
                                                 isOnCallback: Boolean) {
                                dismissLoadingDialog()
                                ToastUtils.show(this@DailyNoteDetailActivity, "保存失败", Toast.LENGTH_LONG)
                            }

                            override fun onSuccess(result: File?) {
                                dismissLoadingDialog()
                                ToastUtils.show(this@DailyNoteDetailActivity, "图片已保存至${PathUtils.getExternalDcimPath()}/aries/文件夹", Toast.LENGTH_LONG)
                                SdcardUtils.sendAlbumRefresh(this@DailyNoteDetailActivity, result)
                            }
                        })
                    }
                } else {
                    showToast("请开启访问文件和媒体权限后重试")
                    PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).explain(AriesOnExplainListener()).request()
                }
            }
        })
        findViewById<View>(com.dordenex.college.R.id.tv_share).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Each tap replaces any earlier ShareUtil, so onStop pauses only the latest one.
                shareUtil = ShareUtil(this@DailyNoteDetailActivity, IntentUtil.getStringExtra(intent, "imageUrl", ""), 1);
                shareUtil?.showShareDialog(window.decorView)
            }

        })
    }

    /**
     * The confirm callback dismisses the dialog before sending the delete request for the id
     * extra.
     */
    private fun delDailyNote() {
        val publicEditTipsDialog = PublicEditTipsDialog(this)
        publicEditTipsDialog.setConentDesc("确定删除这张图片吗?",
                getString(com.cyvano.aries.R.string.disucss_cancel),
                getString(com.cyvano.aries.R.string.discuss_ok))
        publicEditTipsDialog.show()
        publicEditTipsDialog.setOnExitListener(object : PublicEditTipsDialog.onExitListener {
            override fun onExitClick() {
                publicEditTipsDialog.dismiss()
                CourseStudyPresenter().run {
                    bindLifecycle(this@DailyNoteDetailActivity)
                    delDailyNote(IntentUtil.getStringExtra(intent, "id", ""),
                            object : OnResult3Listener<Map<String, String>>() {
                                // Only success is handled here: it shows a toast and closes the
                                // screen.
                                override fun onSuccess(t: Map<String, String>?) {
                                    com.dordenex.applib.util.ToastUtils.showShort("删除成功")
                                    finish()
                                }
                            })
                }
            }
        })
    }

    companion object {
        /**
         * JvmStatic lets Java callers call startAction on the class directly.
         */
        @JvmStatic
        fun startAction(
                context: Context,
                id: String,
                imageUrl: String
        ) {
            val intent = Intent(context, DailyNoteDetailActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("imageUrl", imageUrl)
            context.startActivity(intent)
        }
    }

    override fun onStop() {
        super.onStop()
        shareUtil?.onPause()
    }

    /**
     * The cancel uses the same URL key as the fallback download, so a save still in progress is
     * dropped when the screen closes.
     */
    override fun onDestroy() {
        super.onDestroy()
        //取消任务断点
        FileDownLoadManager.getInstance().cancelTask(IntentUtil.getStringExtra(intent, "imageUrl", "") ?: "")
    }
}
