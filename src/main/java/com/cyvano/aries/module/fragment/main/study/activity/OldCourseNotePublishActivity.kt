/*
 * Shows a form for writing or editing a text note on a course, with up to nine attached images, an
 * optional lesson and a visibility flag. An info extra switches the screen into edit mode,
 * otherwise it creates a new note. The image grid's data list always ends with a plus-icon
 * placeholder, so every size and index check accounts for that last item. Saving or sharing
 * compresses and uploads local images, builds a JSON array of URLs, then sends it through the
 * study presenter. blockClickState and progressDialog are held across the upload and request
 * callbacks until a reply or an error arrives.
 */
package com.cyvano.aries.module.fragment.main.study.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.fastjson.JSON
import com.aries.common.base.BaseActivity
import com.aries.common.bean.note.CourseNoteSubList
import com.aries.common.manager.AManager
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.ImageUtils
import com.aries.common.util.ToastUtils
import com.aries.common.widget.ProgressDialog
import com.aries.common.widget.PublicEditTipsDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MatisseHelper
import com.cyvano.aries.R
import com.cyvano.aries.module.common.activity.ImagePageActivity
import com.cyvano.aries.module.common.presenter.CommonUploadOssPresenter
import com.cyvano.aries.module.fragment.main.study.adapter.TextVoiceAdapter
import com.cyvano.aries.module.fragment.main.study.api.CourseStudyPresenter
import com.cyvano.aries.module.fragment.main.study.video.util.NoteUrlWrapUtil
import com.cyvano.aries.utils.ClickUtil
import com.cyvano.aries.utils.visible
import com.lantalio.common.util.utils.LogCatUtil
import com.lantalio.net.netr.bean.BaseEntity
import kotlinx.android.synthetic.main.activity_old_course_note_publish.*
import java.io.File
import java.util.ArrayList
import java.util.LinkedList

/**
 * @describe 老课程文字笔记发布页
 */
class OldCourseNotePublishActivity : BaseActivity() {

    companion object {
        /**
         * Puts the launch arguments into extras under the keys that initData reads back.
         * fromeAudio is not set here, so it stays false unless another caller adds it.
         */
        @JvmStatic
        fun startAction(context: Context, courseId: String, classId: String? = "", lessonId: String, noteChapter: String, courseType: Int, info: CourseNoteSubList.CourseNoteSubInfo?) {
            val intent = Intent(context, OldCourseNotePublishActivity::class.java)
            intent.putExtra("courseId", courseId)
            intent.putExtra("classId", classId)
            intent.putExtra("lessonId", lessonId)
            intent.putExtra("courseType", courseType)
            intent.putExtra("noteChapter", noteChapter)
            intent.putExtra("info", info)
            context.startActivity(intent)
        }
    }

    var courseId: String? = null
    var classId: String? = null
    var lessonId: String? = null
    var courseType: Int? = null
    var noteChapter: String? = null
    /**
     * Set to true only when an info extra is present. It then selects the update and delete paths,
     * and it keeps the save button enabled even when the form is empty.
     */
    var editable: Boolean = false
    var info: CourseNoteSubList.CourseNoteSubInfo? = null
    /**
     * Created together with the activity. It is bound to the lifecycle before each publish and
     * destroyed in onDestroy.
     */
    var mPresenter = CourseStudyPresenter()
    lateinit var adapter: TextVoiceAdapter
    lateinit var progressDialog: ProgressDialog
    /**
     * Chosen by the save or share button just before publishing. After a successful request it
     * decides between opening the share page and showing a toast.
     */
    var shareState: Boolean = false//分享状态
    lateinit var uploadPresenter: CommonUploadOssPresenter
    var fromeAudio: Boolean = false //是否来自语音笔记

    override fun initData() {
        intent.run {
            courseId = getStringExtra("courseId")
            classId = getStringExtra("classId")
            lessonId = getStringExtra("lessonId")
            courseType = getIntExtra("courseType", 0)
            noteChapter = getStringExtra("noteChapter")
            fromeAudio = getBooleanExtra("fromeAudio", false)
            info = getSerializableExtra("info") as CourseNoteSubList.CourseNoteSubInfo?
            info?.let {
                // Any non-null info, even one without text or attachments, makes the screen an
                // editor for an existing note.
                editable = true
            }
        }
    }

    override fun doGetLayoutResId(): Int = R.layout.activity_old_course_note_publish

    override fun initView() {
        recycler.layoutManager = GridLayoutManager(this, 3)
        adapter = TextVoiceAdapter()
        // Appends the placeholder item, a Glide-style resource string for the plus icon. Later
        // code finds it by its prefix or by its position as the last item.
        adapter.addData(getString(R.string.glide_plus_icon_string) + packageName + "/drawable/" + R.mipmap.pic_add)
        recycler.adapter = adapter

        // Starting state: the visibility flag is off and the "no lesson" option is selected.
        iv_permission.isSelected = false
        iv_select_default.isSelected = true
        // 可编辑的笔记初始化
        if (editable) {
            et_content.setText(info?.noteText)
            // Existing attachment URLs go in at index 0, so the placeholder stays last.
            info?.attachments?.map { it.attachUrl }?.let {
                adapter.data.addAll(0, it)
            }

            // The server uses "0" or "-1" for a note without a lesson. Both are turned into an
            // empty lessonId, and publishToServer maps that back to "-1" when updating.
            lessonId = (info?.lessonId).toString()
            if (lessonId != "0" && lessonId != "-1") {
                tv_chapter_name.text = noteChapter
                iv_select.isSelected = true
                iv_select_default.isSelected = false
            } else {
                lessonId = ""
                clearSelectLesson()
            }

            tv_del.visible(true)

            // A showLimit of 1 turns the flag on. It is sent back as 1 when selected and 2 when
            // not.
            iv_permission.isSelected = info?.showLimit == 1
        }

        // For notes coming from audio, the chapter passed in is shown as selected, and the
        // lessonId from the extras is kept.
        if (fromeAudio) {
            tv_chapter_name.text = noteChapter
            iv_select.isSelected = true
            iv_select_default.isSelected = false
        }

    }

    /**
     * Guards against re-entry. It is set when publishing starts and cleared on every reply, upload
     * error or early return, so repeated taps cannot send duplicate requests.
     */
    var blockClickState = false
    override fun initListener() {
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            if ((adapter.data[position] as String).startsWith(getString(R.string.glide_plus_icon_string))) {
                // The remaining picker slots are 9 minus the real images. With data size 4 (three
                // images plus the placeholder), 9 - 4 + 1 = 6 more can be chosen. Request code
                // 1002 is handled in onActivityResult.
                MatisseHelper.chooseImage(this@OldCourseNotePublishActivity, 9 - adapter.data.size + 1, 1002)
            } else {
                // The placeholder is always last, so the adapter position also indexes the
                // filtered list of real images correctly.
                ImagePageActivity.startImagePagerActivity(this, ArrayList(adapter.data.filter {
                    !it.startsWith(getString(R.string.glide_plus_icon_string))
                }), position, false, ClickUtil.getBitmap(position, recycler))
            }
        }

        adapter.setOnItemChildClickListener { _, view, position ->
            if (R.id.iv_detete == view.id) {
                adapter.remove(position)
                // Re-checks the save button after a removal. itemCount > 1 means at least one real
                // image remains next to the placeholder.
                tv_save.isEnabled = et_content?.text?.length!! > 0 || adapter.itemCount > 1 || editable
            }
        }

        tv_cancel.setOnClickListener {
            finish()
        }

        tv_save.setOnClickListener {
            // shareState only changes while no request is running, so a tap during a request
            // cannot alter how that request's result is handled.
            if (!blockClickState) shareState = false
            publishTextNote()
        }
        tv_share.setOnClickListener {
            if (!blockClickState) shareState = true
            publishTextNote()
        }

        tv_del.setOnClickListener {
            deleteTextNote()
        }

        tv_permission.setOnClickListener {
            iv_permission.isSelected = !iv_permission.isSelected
        }

        iv_permission.setOnClickListener {
            iv_permission.isSelected = !iv_permission.isSelected
        }

        et_content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                tv_save.isEnabled = et_content?.text?.length!! > 0 || adapter.itemCount > 1 || editable
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        tv_select.setOnClickListener {
            // Request code 101 returns the chosen lesson's "id" and "title" to onActivityResult.
            // The current lessonId is passed along.
            val intent = Intent(this, OldCourseNoteVideoChapterActivity::class.java)
            intent.putExtra("courseId", courseId)
            intent.putExtra("lessonId", lessonId)
            startActivityForResult(intent, 101)
        }

        tv_chapter_name.setOnClickListener {
            val intent = Intent(this, OldCourseNoteVideoChapterActivity::class.java)
            intent.putExtra("courseId", courseId)
            intent.putExtra("lessonId", lessonId)
            startActivityForResult(intent, 101)
        }

        tv_select_default.setOnClickListener {
            clearSelectLesson()
        }
    }

    /**
     * Resets the selection to "no lesson". An empty lessonId is sent as-is for a new note and as
     * "-1" for an update.
     */
    private fun clearSelectLesson() {
        iv_select_default.isSelected = true
        iv_select.isSelected = false
        lessonId = ""
        tv_chapter_name.text = ""
    }

    private fun publishTextNote() {

        if (blockClickState) return
        mPresenter.bindLifecycle(this)
        blockClickState = true
        // A new dialog is made on every attempt. The callbacks dismiss whichever one is stored at
        // that moment.
        progressDialog = ProgressDialog(this)
        val content = et_content.text.toString().trim()
        // Size 1 means only the placeholder is left. An editor with nothing left asks to delete
        // the note, and a new note shows a toast; both clear the block because no request is made.
        if (adapter.data.size == 1 && content.isEmpty()) {
            if (editable) {
                deleteTextNote()
                blockClickState = false
            } else {
                ToastUtils.show(this, "请输入文字或者图片", Toast.LENGTH_SHORT)
                blockClickState = false
            }
            return
        }
        progressDialog.show()

        if (editable) {//修改
            if (adapter.data.size > 1) {
                val uploadList = ArrayList<CommonUploadOssPresenter.UpLoadFileInfo>()
                // Only local file paths are uploaded. Entries starting with "http" are already
                // hosted and are kept as they are.
                adapter.data.filterIndexed { index, s ->
                    index < adapter.data.size - 1 && !s.startsWith("http")
                }.forEach { uploadList.add(CommonUploadOssPresenter.UpLoadFileInfo(File(it))) }
                if (uploadList.isNotEmpty()) {
                    var whInfo = ""
                    // A width and height query suffix is added only when exactly one image is
                    // uploaded. The size is read with inJustDecodeBounds, so only the image header
                    // is read and the pixels are not loaded.
                    if (uploadList.size == 1) {
                        val bounds = BitmapFactory.Options()
                        bounds.inJustDecodeBounds = true//只读取尺寸，不加载图片
                        val info0 = uploadList[0].file
                        BitmapFactory.decodeFile(info0?.path, bounds)
                        whInfo = "?width=" + bounds.outWidth + "&height=" + bounds.outHeight
                    }
                    uploadPresenter = CommonUploadOssPresenter(uploadList, object : CommonUploadOssPresenter.OnUploadOssListener {
                        override fun onSuccess(list: MutableList<CommonUploadOssPresenter.UpLoadFileInfo>) {
                            val linkList = LinkedList(list)
                            publishToServer(adapter.data.filterIndexed { index, s ->
                                index < adapter.data.size - 1
                            }.map {
                                if (!it.startsWith("http")) {
                                    linkList.pollFirst()?.ossUrl + whInfo
                                } else {
                                    it
                                }
                            }.run {
                                JSON.toJSONString(this)
                            }, content)
                        }

                        // A failed upload closes the dialog and unblocks the buttons without
                        // contacting the server.
                        override fun onError(mes: String?) {
                            progressDialog.dismiss()
                            blockClickState = false
                        }
                    })
                    uploadPresenter.compressBeforeUpLoadImageList()
                } else {
                    // No new local images: the existing URLs, without the placeholder, are sent
                    // directly.
                    publishToServer(JSON.toJSONString(adapter.data.subList(0, adapter.data.size - 1)), content)
                }

            } else {
                // Only the placeholder is left, so null clears the images while the text is saved.
                publishToServer(null, content)
            }
        } else {//发布
            if (adapter.data.size > 1) {
                val uploadList = ArrayList<CommonUploadOssPresenter.UpLoadFileInfo>()
                // For a new note, every item except the placeholder is a local path picked in this
                // session, so all of them are uploaded.
                adapter.data.filterIndexed { index, _ ->
                    index < adapter.data.size - 1
                }.forEach { uploadList.add(CommonUploadOssPresenter.UpLoadFileInfo(File(it))) }
                var whInfo = ""
                if (uploadList.size == 1) {
                    val file = uploadList[0].file
                    val whTmp = ImageUtils.getImageWidthHeight(file?.path)
                    // The single-image size suffix is added only if ImageUtils returned
                    // dimensions.
                    if (whTmp.isNotEmpty()) {
                        whInfo = "?width=" + whTmp[0] + "&height=" + whTmp[1]
                    }
                }
                uploadPresenter = CommonUploadOssPresenter(uploadList, object : CommonUploadOssPresenter.OnUploadOssListener {
                    override fun onSuccess(list: MutableList<CommonUploadOssPresenter.UpLoadFileInfo>) {
                        val strUrl = ArrayList<String>(list.size)
                        list.forEach {
                            // Upload results keep the order of the list they return, and each URL
                            // gets the shared whInfo suffix.
                            strUrl.add(it.ossUrl + whInfo)
                        }
                        publishToServer(JSON.toJSONString(strUrl), content)
                    }

                    override fun onError(mes: String?) {
                        progressDialog.dismiss()
                        blockClickState = false
                    }
                })
                uploadPresenter.compressBeforeUpLoadImageList()
            } else {
                publishToServer(null, content)
            }
        }


    }

    /**
     * Asks for confirmation first. Only the dialog's confirm action sends the delete request,
     * using the note id from info.
     */
    private fun deleteTextNote() {
        val dialog = PublicEditTipsDialog(this)
        dialog.setConentDesc("确定删除此条笔记吗?", getString(R.string.disucss_cancel), getString(R.string.discuss_ok))
        dialog.show()
        dialog.setOnExitListener(object : PublicEditTipsDialog.onExitListener {
            override fun onExitClick() {
                dialog.dismiss()

                mPresenter.delete(UserManager.getInstance().uid, info?.noteId.toString(), object : OnResultListener<Map<String, Int>> {
                    override fun onResult(entity: BaseEntity<Map<String, Int>>?) {
                        // On SUCCESS the screen closes. A TOAST status shows the server's message,
                        // and any other reply is ignored.
                        if (entity?.rt != null && "SUCCESS" == entity.status) {
                            ToastUtils.show(this@OldCourseNotePublishActivity, "删除成功", Toast.LENGTH_SHORT)
                            finish()
                        } else if (entity?.rt != null && "TOAST" == entity.status) {
                            ToastUtils.show(this@OldCourseNotePublishActivity, entity.message, Toast.LENGTH_SHORT)
                        }
                    }
                })
            }

        })

    }

    /**
     * uploadImages is a JSON array of URLs, or null when there are no images. Edit mode calls
     * updateTextNote with the existing note id and new mode calls postTextNote. Both send
     * visibility as 1 or 2.
     */
    private fun publishToServer(uploadImages: String?, content: String) {
        if (editable) {
            mPresenter.updateTextNote(UserManager.getInstance().uid, courseId, (if (lessonId.isNullOrEmpty()) "-1" else lessonId), info?.noteId.toString(), content, uploadImages, if (iv_permission.isSelected) 1 else 2, object : OnResultListener<Map<String, Int>> {
                override fun onResult(entity: BaseEntity<Map<String, Int>>?) {
                    if (entity?.rt != null && "SUCCESS" == entity.status) {
                        LogCatUtil.DLog("postTextNote", entity.rt.toString())
                        finish()
                        // finish() has already been called. Sharing then opens the note's share
                        // page, and otherwise a saved toast is shown.
                        if (shareState) {
                            AManager.getInstance().startHtmlActivity(this@OldCourseNotePublishActivity, NoteUrlWrapUtil.ensureClassSuffix("https://notes.example/morePaeg/H5/AR.html#/ns/" + UserManager.getInstance().uid + "/" + info?.noteId.toString(), classId), "", "2", entity.rt["noteId"].toString(), false)
                        } else {
                            ToastUtils.show(this@OldCourseNotePublishActivity, "保存成功", Toast.LENGTH_SHORT)
                        }
                    } else if (entity?.rt != null && "TOAST" == entity.status) {
                        ToastUtils.show(this@OldCourseNotePublishActivity, entity.message, Toast.LENGTH_SHORT)
                    }
                    // Runs for every reply, including a null one, so the dialog and the click
                    // block never stay stuck after a response.
                    progressDialog.dismiss()
                    blockClickState = false
                }
            })
        } else {
            // courseType is always set by initData, which defaults it to 0, so the non-null
            // assertion holds. The literal 0 argument has a fixed meaning here.
            mPresenter.postTextNote(UserManager.getInstance().uid, courseId, lessonId, content, 0, uploadImages, if (iv_permission.isSelected) 1 else 2, courseType!!, object : OnResultListener<Map<String, Int>> {
                override fun onResult(entity: BaseEntity<Map<String, Int>>?) {
                    if (entity?.rt != null && "SUCCESS" == entity.status) {
                        LogCatUtil.DLog("postTextNote", entity.rt.toString())
                        finish()
                        if (shareState) {
                            // The new note's id comes from the response's rt map, because a new
                            // note has no info.
                            AManager.getInstance().startHtmlActivity(this@OldCourseNotePublishActivity, NoteUrlWrapUtil.ensureClassSuffix("https://notes.example/morePaeg/H5/AR.html#/ns/" + UserManager.getInstance().uid + "/" + entity.rt["noteId"], classId), "", "2", entity.rt["noteId"].toString(), false)
                        } else {
                            ToastUtils.show(this@OldCourseNotePublishActivity, "保存成功", Toast.LENGTH_SHORT)
                        }
                    } else if (entity?.rt != null && "TOAST" == entity.status) {
                        ToastUtils.show(this@OldCourseNotePublishActivity, entity.message, Toast.LENGTH_SHORT)
                    }
                    progressDialog.dismiss()
                    blockClickState = false
                }

            })
        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (1002 == requestCode && Activity.RESULT_OK == resultCode) {
            val list = Matisse.obtainPathResult(data)
            list?.let {
                // Picked paths go in just before the placeholder. The range notification shows
                // them without rebinding the rest of the grid.
                val size = adapter.data.size - 1
                adapter.data.addAll(size, it)
                adapter.notifyItemRangeInserted(size, it.size)
                tv_save.isEnabled = et_content?.text?.length!! > 0 || adapter.itemCount > 1 || editable
            }
        } else if (101 == requestCode && Activity.RESULT_OK == resultCode) {
            // Takes the lesson chosen on the chapter screen. It is used later by publishToServer.
            lessonId = data?.getStringExtra("id")
            tv_chapter_name.text = data?.getStringExtra("title")
            iv_select.isSelected = true
            iv_select_default.isSelected = false

        }
    }

    override fun getSystemBarColor(): Int {
        return Color.parseColor("#fafafa")

    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.destroy()
        // uploadPresenter is lateinit and is only created when images were uploaded, so it is
        // checked before being destroyed.
        if (this::uploadPresenter.isInitialized) {
            uploadPresenter.destroy()
        }
    }
}
