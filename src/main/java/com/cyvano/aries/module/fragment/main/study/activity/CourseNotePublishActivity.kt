/*
 * Lets the user write a course note made of text plus images, and either create it or, when an
 * existing note arrives in the intent, update or delete it through CourseStudyPresenter. initData
 * reads the intent extras, and for courseType 7 it asks the server for the package's courses to
 * choose a default. initView builds a three-column image grid and keeps the add tile as its last
 * item by inserting every image ahead of it. Saving runs publishTextNote, then an optional image
 * upload through CommonUploadOssPresenter, then publishToServer; blockClickState lets only one
 * save run at a time. Picked images and the chosen chapter come back through onActivityResult.
 */
package com.cyvano.aries.module.fragment.main.study.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.aries.common.base.BaseActivity
import com.aries.common.bean.note.CourseNoteSubList
import com.aries.common.bean.note.CoursePackageList
import com.aries.common.manager.AManager
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.ImageUtils
import com.aries.common.util.ToastUtils
import com.aries.common.widget.ProgressDialog
import com.aries.common.widget.PublicEditTipsDialog
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MatisseHelper
import com.cyvano.aries.R
import com.cyvano.aries.module.common.activity.ImagePageActivity
import com.cyvano.aries.module.common.presenter.CommonUploadOssPresenter
import com.cyvano.aries.module.fragment.main.study.adapter.TextVoiceAdapter
import com.cyvano.aries.module.fragment.main.study.api.CourseStudyPresenter
import com.cyvano.aries.utils.ClickUtil
import com.cyvano.aries.utils.isNotNullOrEmpty
import com.cyvano.aries.utils.visible
import com.cyvano.aries.view.CustomEditView
import com.lantalio.common.util.cache.PreferenceHelper
import com.lantalio.common.util.utils.LogCatUtil
import com.lantalio.net.netr.bean.BaseEntity
import java.io.File
import java.io.Serializable
import java.util.LinkedList

/**
 * 课程笔记发布页面
 */
@Deprecated("知室书院暂时不用，因为不是课程包都用OldCourseNotePublishActivity")
class CourseNotePublishActivity : BaseActivity() {

    /**
     * Holds image entries as strings, either local file paths or "http" URLs, followed by the add
     * tile string; the code finds the tile by its glide_plus_icon_string prefix.
     */
    lateinit var adapter: TextVoiceAdapter
    /**
     * Set to true when a publish starts and reset when it fails, finishes or returns early, so
     * repeated taps while a request is running are ignored.
     */
    var blockClickState = false
    /**
     * Set by the save or share button just before publishing; on success, publishToServer reads it
     * to choose between opening the share page and showing a toast.
     */
    var shareState = false

    //课程ID
    var courseId: String? = null
    /**
     * classId builds the preference key for the last chosen package course; pCourseId shows the
     * title when non-empty and is passed to the chapter picker and the package query.
     */
    var classId: String? = null
    var pCourseId: String? = null

    //课程名字
    var courseName: String? = null

    //课节ID
    var lessonId: String? = null

    //课程type
    var courseType: Int? = null

    /**
     * True only when an "info" extra is present. It switches publishing from post to update, shows
     * the delete button and keeps save enabled even when the note is empty.
     */
    var editable = false
    var info: CourseNoteSubList.CourseNoteSubInfo? = null
    /**
     * Only causes initView to set the chapter label from courseName again.
     */
    var fromeAudio = false

    /**
     * Created anew by each publish that has images to upload; onDestroy checks isInitialized
     * because a session may never upload anything.
     */
    lateinit var uploadPresenter: CommonUploadOssPresenter
    /**
     * Created at the start of each publishTextNote and dismissed by the upload error callbacks or
     * the publishToServer callbacks, so publishToServer must only run after publishTextNote has
     * created it.
     */
    lateinit var progressDialog: ProgressDialog
    var mPresenter: CourseStudyPresenter = CourseStudyPresenter()

    override fun doGetLayoutResId(): Int {
        return R.layout.activity_course_note_publish
    }

    /**
     * initView reads editable, info and courseName, which are all set here.
     */
    override fun initData() {
        courseId = intent.getStringExtra("courseId")
        classId = intent.getStringExtra("classId")
        pCourseId = intent.getStringExtra("pCourseId")
        lessonId = intent.getStringExtra("lessonId")
        // The default of 0 keeps courseType non-null when the extra is missing.
        courseType = intent.getIntExtra("courseType", 0)
        courseName = intent.getStringExtra("courseName")
        fromeAudio = intent.getBooleanExtra("fromeAudio", false)
        // Null when no note was passed in, which leaves the screen in create mode.
        info = intent.getSerializableExtra("info") as CourseNoteSubList.CourseNoteSubInfo?

        if (courseType == 7) {
            findLegalCourseId()
        } else {
            if (pCourseId.isNotNullOrEmpty()) {
                findViewById<TextView>(R.id.tv_title).visible(true)
            }
            findViewById<ConstraintLayout>(R.id.cl_course).visible(false)
            findViewById<View>(R.id.view28).visible(false)
        }
        info?.let {
            editable = true
            findViewById<TextView>(R.id.tv_title).visible(false)
        }
    }

    // 优先选用上次选择的课程，否则取列表第一个
    private fun findLegalCourseId() {
        // The key is scoped by classId. With lastCourseId "" the first course with a non-empty id
        // is taken; with "c2" the course whose id is "c2" is taken. If nothing matches, the code
        // falls back to data[0].
        val lastCourseId = PreferenceHelper.getString("lastSelectPackageCourseIdKEY_$classId", "")
        mPresenter.getPackageCourseChapterInfoOnly(UserManager.getInstance().uid, pCourseId, classId, object : OnResultListener<CoursePackageList> {
            override fun onResult(entity: BaseEntity<CoursePackageList>?) {
                // SUCCESS with a body updates the course fields; TOAST shows the server message;
                // any other status is ignored.
                if (entity?.rt != null && "SUCCESS" == entity.status) {
                    val courseList = entity.rt
                    val info = courseList.data.firstOrNull { it.courseId.isNotNullOrEmpty() && (lastCourseId.isNullOrEmpty() || lastCourseId == it.courseId) } ?: courseList.data[0]
                    courseId = info.courseId
                    courseType = info.courseType
                    courseName = info.courseName
                    // The label is set here because this answer can arrive after initView has
                    // already shown courseName.
                    findViewById<TextView>(R.id.tv_chapter_name).text = courseName
                } else if (entity?.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(this@CourseNotePublishActivity, entity.message, Toast.LENGTH_SHORT)
                }
            }
        })
    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.recycler).layoutManager = GridLayoutManager(this, 3)
        adapter = TextVoiceAdapter()
        // Builds the add tile from the glide prefix, the package name and the pic_add resource id;
        // it stays the last adapter entry.
        adapter.addData("${getString(R.string.glide_plus_icon_string)}$packageName/drawable/${R.mipmap.pic_add}")
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        findViewById<ImageView>(R.id.iv_permission).isSelected = false
        findViewById<TextView>(R.id.tv_chapter_name).text = courseName

        if (editable) {
            findViewById<CustomEditView>(R.id.et_content).setText(info?.noteText)
            // Places the cursor after the existing note text.
            findViewById<CustomEditView>(R.id.et_content).setSelection(findViewById<CustomEditView>(R.id.et_content).text!!.length)
            // Existing attachment URLs are inserted at index 0 so the add tile stays last.
            info?.attachments?.map { it.attachUrl }?.let { adapter.data.addAll(0, it) }
            lessonId = info?.lessonId.toString()

            // A stored lessonId of "0" or "-1" means no lesson and is cleared to "";
            // publishToServer turns an empty lessonId back into "-1" when updating.
            if (lessonId == "0" || lessonId == "-1") {
                lessonId = ""
            } else {
                findViewById<TextView>(R.id.tv_chapter_name).text = courseName
            }
            findViewById<TextView>(R.id.tv_del).visible(true)
            // showLimit 1 selects the permission icon; publishToServer sends 1 when it is selected
            // and 2 when it is not.
            findViewById<ImageView>(R.id.iv_permission).isSelected = info?.showLimit == 1
        }
        if (fromeAudio) {
            findViewById<TextView>(R.id.tv_chapter_name).text = courseName
        }
    }

    override fun initListener() {
        adapter.run {
            // Tapping the tile opens the picker for 10 minus the current count; for example, the
            // tile plus 3 images gives 4, so up to 6 more can be picked. Any other tap opens the
            // viewer on the images without the tile, and because the tile is last, positions still
            // match.
            setOnItemClickListener { _, _, position ->
                val model = adapter.data[position] as String
                if (adapter.data[position].startsWith("${getString(R.string.glide_plus_icon_string)}")) {
                    MatisseHelper.chooseImage(this@CourseNotePublishActivity, 10 - adapter.data.size, 1002)
                } else {
                    ImagePageActivity.startImagePagerActivity(this@CourseNotePublishActivity, ArrayList(adapter.data.filter { !it.startsWith(getString(R.string.glide_plus_icon_string)) }),
                        position, false, ClickUtil.getBitmap(position, findViewById(R.id.recycler)))
                }
            }
            // After a delete, save stays enabled if there is text, if any image remains beyond the
            // tile, or in edit mode.
            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.iv_detete) {
                    adapter.remove(position)
                    findViewById<TextView>(R.id.tv_save).isEnabled = findViewById<CustomEditView>(R.id.et_content)?.text?.length!! > 0 || adapter.itemCount > 1 || editable
                }
            }
            findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                finish()
            }
            // Save and share run the same publish path and differ only in shareState.
            findViewById<TextView>(R.id.tv_save).setOnClickListener {
                shareState = false
                publishTextNote()
            }
            findViewById<TextView>(R.id.tv_share).setOnClickListener {
                shareState = true
                publishTextNote()
            }
            findViewById<TextView>(R.id.tv_del).setOnClickListener {
                deleteTextNote()
            }
            // The label and the icon both toggle the same selected flag, which is the visibility
            // choice sent to the server.
            findViewById<TextView>(R.id.tv_permission).setOnClickListener {
                findViewById<ImageView>(R.id.iv_permission).isSelected = !findViewById<ImageView>(R.id.iv_permission).isSelected
            }
            findViewById<ImageView>(R.id.iv_permission).setOnClickListener {
                findViewById<ImageView>(R.id.iv_permission).isSelected = !findViewById<ImageView>(R.id.iv_permission).isSelected
            }
            findViewById<CustomEditView>(R.id.et_content).addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    findViewById<TextView>(R.id.tv_save).isEnabled = findViewById<CustomEditView>(R.id.et_content)?.text?.length!! > 0 || adapter.itemCount > 1 || editable
                }
            })

            // The label and the select button both open the chapter picker with request code 101;
            // onActivityResult handles its answer.
            findViewById<TextView>(R.id.tv_select).setOnClickListener {
                Intent(this@CourseNotePublishActivity, CourseNoteVideoChapterActivity::class.java).apply {
                    putExtra("courseId", courseId)
                    putExtra("classId", classId)
                    putExtra("pCourseId", pCourseId)
                    putExtra("lessonId", lessonId)
                    putExtra("editable", editable)
                    startActivityForResult(this, 101)
                }

            }
            findViewById<TextView>(R.id.tv_chapter_name).setOnClickListener {
                Intent(this@CourseNotePublishActivity, CourseNoteVideoChapterActivity::class.java).apply {
                    putExtra("courseId", courseId)
                    putExtra("classId", classId)
                    putExtra("pCourseId", pCourseId)
                    putExtra("lessonId", lessonId)
                    putExtra("editable", editable)
                    startActivityForResult(this, 101)
                }
            }
            findViewById<TextView>(R.id.tv_select_default).setOnClickListener {
                clearSelectLesson()
            }
        }
    }

    /**
     * Empties lessonId so the note is saved without a lesson; in edit mode it is sent as "-1".
     */
    private fun clearSelectLesson() {
        lessonId = ""
        findViewById<TextView>(R.id.tv_chapter_name).text = ""
    }

    private fun publishTextNote() {
        if (blockClickState) {
            return
        }
        mPresenter.bindLifecycle(this)
        blockClickState = true
        progressDialog = ProgressDialog(this)
        var list: List<String> = emptyList()
        val content = findViewById<CustomEditView>(R.id.et_content).text.toString().trim()
        // A size of 1 means only the add tile is present. With empty trimmed text, edit mode
        // offers to delete the note and create mode shows a toast, and neither shows the progress
        // dialog.
        if (adapter.data.size == 1 && content.isEmpty()) {
            if (editable) {
                deleteTextNote()
                // The guard is reset as soon as the confirmation dialog opens, not when the
                // deletion finishes.
                blockClickState = false
            } else {
                ToastUtils.show(this, "请输入文字或者图片", Toast.LENGTH_SHORT)
                blockClickState = false
            }
            return
        } else {
            progressDialog.show()
            if (editable) {
                // In edit mode the list can mix server URLs that start with "http" and newly
                // picked local paths.
                if (adapter.data.size > 1) {
                    // 只上传本地图片，已是网络地址的保持不变
                    val localTaskList = adapter.data.filterIndexed { index, s -> index < adapter.data.size - 1 && !s.startsWith("http") }
                            .map {
                                CommonUploadOssPresenter.UpLoadFileInfo(File(it))
                            }.run { ArrayList(this) }
                    if (localTaskList.isNotEmpty()) {
                        // A size suffix is added only when exactly one file is uploaded.
                        // inJustDecodeBounds reads the dimensions without loading pixels, so a
                        // 1080×1920 image gives "?width=1080&height=1920".
                        val suffixParams = if (localTaskList.size == 1) {
                            val options = BitmapFactory.Options()
                            options.inJustDecodeBounds = true
                            BitmapFactory.decodeFile(localTaskList[0].file?.path, options)
                            "?width=${options.outWidth}&height=${options.outHeight}"
                        } else ""
                        uploadPresenter = CommonUploadOssPresenter(localTaskList, object : CommonUploadOssPresenter.OnUploadOssListener {
                            override fun onSuccess(fileList: MutableList<CommonUploadOssPresenter.UpLoadFileInfo>) {
                                // Walks the adapter entries in order and replaces each local path
                                // with the next uploaded URL from the queue. For example, [url1,
                                // /a.jpg, url2, tile] becomes [url1, ossA+suffix, url2].
                                val tempFileList = LinkedList(fileList)
                                adapter.data.filterIndexed { index, _ -> index < adapter.data.size - 1 }.map {
                                    if (!it.startsWith("http")) tempFileList.pollFirst()?.ossUrl + suffixParams else it
                                }.run {
                                    list = ArrayList(this)
                                }
                                publishToServer(JSON.toJSONString(list), content)
                            }

                            // On failure nothing is sent; the dialog closes and the guard resets
                            // so the user can retry. The message is not shown.
                            override fun onError(mes: String?) {
                                progressDialog.dismiss()
                                blockClickState = false
                            }
                        })
                        uploadPresenter.compressBeforeUpLoadImageList()
                    } else {
                        // Every entry is already a URL, so the entries before the tile are sent
                        // without uploading.
                        list = adapter.data.subList(0, adapter.data.size - 1)
                        publishToServer(JSON.toJSONString(list), content)
                    }
                } else {
                    // With no images, null is sent as the attachment list.
                    publishToServer(null, content)
                }
            } else {
                if (adapter.data.size > 1) {
                    // In create mode every entry except the tile is a local path, so all of them
                    // are uploaded.
                    val localTaskList = adapter.data.filterIndexed { index, _ -> index < adapter.data.size - 1 }
                            .map { CommonUploadOssPresenter.UpLoadFileInfo(File(it)) }.run { ArrayList(this) }
                    val suffixParams = if (localTaskList.size == 1) {
                        val wh = ImageUtils.getImageWidthHeight(localTaskList[0].file?.path)
                        // An empty result from ImageUtils means no size suffix.
                        if (wh.isNotEmpty()) "?width=${wh[0]}&height=${wh[1]}" else ""
                    } else ""
                    uploadPresenter = CommonUploadOssPresenter(localTaskList, object : CommonUploadOssPresenter.OnUploadOssListener {
                        override fun onSuccess(fileList: MutableList<CommonUploadOssPresenter.UpLoadFileInfo>) {
                            // The suffix is appended to every returned URL, but it is only
                            // non-empty when exactly one image was uploaded.
                            list = ArrayList(fileList.map { "${it.ossUrl}$suffixParams" })
                            publishToServer(JSON.toJSONString(list), content)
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
    }

    /**
     * Asks for confirmation and then deletes the note by info's noteId. Success shows a toast and
     * closes the screen, TOAST shows the server message, and any other status does nothing.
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
                        if (entity?.rt != null && "SUCCESS" == entity.status) {
                            ToastUtils.show(this@CourseNotePublishActivity, "删除成功", Toast.LENGTH_SHORT)
                            finish()
                        } else if (entity?.rt != null && "TOAST" == entity.status) {
                            ToastUtils.show(this@CourseNotePublishActivity, entity.message, Toast.LENGTH_SHORT)
                        }
                    }
                })
            }
        })
    }

    /**
     * list is a JSON array string of image URLs, or null when there are no images. Editing calls
     * updateTextNote with the note id and "-1" for an empty lesson; creating calls postTextNote
     * with lessonId as it is and the courseType.
     */
    private fun publishToServer(list: String?, content: String) {
        if (editable) {
            mPresenter.updateTextNote(UserManager.getInstance().uid, courseId, if (lessonId.isNullOrEmpty()) "-1" else lessonId, info?.noteId.toString()
                    , content, list, if (findViewById<ImageView>(R.id.iv_permission).isSelected) 1 else 2, object : OnResultListener<Map<String, Int>> {
                override fun onResult(entity: BaseEntity<Map<String, Int>>?) {
                    if (entity?.rt != null && "SUCCESS" == entity.status) {
                        LogCatUtil.DLog("postTextNote", entity.rt.toString())
                        finish()
                        // On share, the screen closes and a web page is opened using the user id
                        // and a note id; otherwise a toast confirms the save.
                        if (shareState) {
                            AManager.getInstance().startHtmlActivity(this@CourseNotePublishActivity,
                                "https://notes.example/morePaeg/H5/AR.html#/ns/${UserManager.getInstance().uid}/${info?.noteId}", "", "2", entity.rt["noteId"].toString(), false)
                        } else {
                            ToastUtils.show(this@CourseNotePublishActivity, "保存成功", Toast.LENGTH_SHORT)
                        }
                    } else if (entity?.rt != null && "TOAST" == entity.status) {
                        ToastUtils.show(this@CourseNotePublishActivity, entity.message, Toast.LENGTH_SHORT)
                    }
                    // The dialog is dismissed and the guard reset for every response, including
                    // failures, so another tap can retry.
                    progressDialog.dismiss()
                    blockClickState = false
                }
            })
        } else {
            // The visibility flag is 1 when the permission icon is selected and 2 otherwise;
            // courseType is unwrapped with !!.
            mPresenter.postTextNote(UserManager.getInstance().uid, courseId, lessonId, content, 0, list,
                if (findViewById<ImageView>(R.id.iv_permission).isSelected) 1 else 2, courseType!!, object : OnResultListener<Map<String, Int>> {
                    override fun onResult(entity: BaseEntity<Map<String, Int>>?) {
                        if (entity?.rt != null && "SUCCESS" == entity.status) {
                            LogCatUtil.DLog("postTextNote", entity.rt.toString())
                            finish()
                            if (shareState) {
                                AManager.getInstance().startHtmlActivity(this@CourseNotePublishActivity,
                                    "https://notes.example/morePaeg/H5/AR.html#/ns/${UserManager.getInstance().uid}/${entity.rt["noteId"]}", "", "2", entity.rt["noteId"].toString(), false)
                            } else {
                                ToastUtils.show(this@CourseNotePublishActivity, "保存成功", Toast.LENGTH_SHORT)
                            }
                        } else if (entity?.rt != null && "TOAST" == entity.status) {
                            ToastUtils.show(this@CourseNotePublishActivity, entity.message, Toast.LENGTH_SHORT)
                        }
                        progressDialog.dismiss()
                        blockClickState = false
                    }
                })
        }

    }

    /**
     * Request 1002 is the image picker and 101 is the chapter picker; any other result, or a
     * cancelled one, is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            val list: List<String>? = Matisse.obtainPathResult(data)
            list?.let {
                // New paths are inserted at size − 1, just ahead of the add tile. For example, the
                // tile plus 2 images gives an insert at index 2.
                val size = adapter.data.size - 1
                adapter.data.addAll(size, it)
                adapter.notifyItemRangeInserted(size, it.size)
                findViewById<TextView>(R.id.tv_save).isEnabled = findViewById<CustomEditView>(R.id.et_content)?.text?.length!! > 0 || adapter.itemCount > 1 || editable
            }
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // The chapter picker returns a course, not a lesson, so lessonId is left unchanged
            // here.
            courseId = data?.getStringExtra("id")
            val name = data?.getStringExtra("title")
            courseType = data?.getIntExtra("courseType", 0) ?: 0
            findViewById<TextView>(R.id.tv_chapter_name).text = name
            // Stores the chosen course under the classId key so findLegalCourseId prefers it on
            // the next visit.
            PreferenceHelper.setString("lastSelectPackageCourseIdKEY_$classId", courseId)
        }
    }

    override fun getSystemBarColor(): Int {
        return Color.parseColor("#fafafa")
    }

    /**
     * Releases both presenters; the upload presenter is released only if a publish created it.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mPresenter != null) mPresenter.destroy()
        if (this::uploadPresenter.isInitialized) uploadPresenter.destroy()
    }

    /**
     * Starts the screen without the "fromeAudio" extra, so it reads as false; passing a null info
     * opens it in create mode.
     */
    companion object {
        @JvmStatic
        fun startAction(context: Context, courseId: String, lessonId: String, courseName: String, courseType: Int,
                        info: CourseNoteSubList.CourseNoteSubInfo?, pCourseId: String = "", classId: String = "") {
            val intent = Intent(context, CourseNotePublishActivity::class.java)
            intent.putExtra("courseId", courseId)
            intent.putExtra("classId", classId)
            intent.putExtra("lessonId", lessonId)
            intent.putExtra("courseType", courseType)
            intent.putExtra("courseName", courseName)
            intent.putExtra("pCourseId", pCourseId)
            intent.putExtra("info", info as Serializable?)
            context.startActivity(intent)
        }
    }
}
