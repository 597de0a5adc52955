/*
 * Lets the user write a course note from text and up to nine images, either creating a new note or
 * editing the one passed in the "info" extra. initData reads the extras and decides the mode.
 * initView fills a three-column grid whose last item is always an "add image" tile, and preloads
 * the note's text, images and lesson. publishTextNote checks the input, uploads local images to
 * OSS through CommonUploadOssPresenter, then publishToServer creates or updates the note and may
 * open a share page. blockClickState is held from submission until a server or upload callback so
 * repeat taps are ignored, and the chapter picker result rewrites lessonId and courseId.
 */
package com.cyvano.aries.module.fragment.main.study.activity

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
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MatisseHelper
import com.cyvano.aries.R
import com.cyvano.aries.module.common.activity.ImagePageActivity
import com.cyvano.aries.module.common.presenter.CommonUploadOssPresenter
import com.cyvano.aries.module.common.presenter.CommonUploadOssPresenter.UpLoadFileInfo
import com.cyvano.aries.module.fragment.main.study.adapter.TextVoiceAdapter
import com.cyvano.aries.module.fragment.main.study.api.CourseStudyPresenter
import com.cyvano.aries.module.fragment.main.study.course_classroom.ClassroomCourseNoteFragment2
import com.cyvano.aries.module.fragment.main.study.mvp.NewStudyPresenter
import com.cyvano.aries.module.fragment.main.study.video.util.NoteUrlWrapUtil
import com.cyvano.aries.module.fragment.main.study.video.util.ProgressUtil
import com.cyvano.aries.utils.ClickUtil
import com.cyvano.aries.utils.visible
import com.lantalio.audio.bean.ChapterInfo
import com.lantalio.common.util.utils.LogCatUtil
import com.lantalio.net.netr.bean.BaseEntity
import kotlinx.android.synthetic.main.activity_old_course_note_publish2.*
import java.io.File
import java.util.LinkedList

class OldCourseNotePublishActivity2 : BaseActivity() {

    /**
     * Handles note create, update and delete requests; it is bound to this activity's lifecycle at
     * each publish and destroyed in onDestroy.
     */
    var mPresenter = CourseStudyPresenter()
    lateinit var adapter: TextVoiceAdapter
    var courseId: String? = null
    var classId: String? = null
    var lessonId: String? = null
    var courseType: Int? = null
    var noteChapter: String? = null
    /**
     * True only when an existing note arrived in the "info" extra. It switches publishing from
     * create to update, shows the delete button and keeps Save enabled even with no content.
     */
    var editable = false
    /**
     * When true, initView shows noteChapter as the selected chapter even in create mode.
     * startAction never sets this extra, so it stays false on that path.
     */
    var fromeAudio = false
    var info: CourseNoteSubList.CourseNoteSubInfo? = null
    /**
     * Set by the Save (false) and Share (true) buttons just before publishing, and read in
     * publishToServer's success callback to choose between opening the share page and showing a
     * toast.
     */
    var shareState: Boolean = false
    /**
     * Blocks publishing while a submission is in flight. It is set in publishTextNote and cleared
     * on each early return and in every upload and server callback.
     */
    var blockClickState: Boolean = false
    /**
     * A new dialog is created on every publish attempt, so callbacks always dismiss the one shown
     * for their own submission.
     */
    lateinit var progressDialog: ProgressDialog
    /**
     * Only initialized once a publish has local images to upload, which is why onDestroy checks
     * isInitialized before destroying it.
     */
    lateinit var uploadPresenter: CommonUploadOssPresenter
    private val newStudyPresenter = NewStudyPresenter(this)

    override fun getSystemBarColor(): Int {
            return Color.parseColor("#fafafa")
        }

    override fun initData() {
        intent.apply {
            courseId = getStringExtra("courseId")
            classId = getStringExtra("classId")
            lessonId = getStringExtra("lessonId")
            courseType = getIntExtra("courseType", 0)
            noteChapter = getStringExtra("noteChapter")
            fromeAudio = getBooleanExtra("fromeAudio", false)
            // getIntExtra defaults courseType to 0, so it is never null after this point, which
            // the courseType!! in publishToServer relies on.
            info = getSerializableExtra("info") as CourseNoteSubList.CourseNoteSubInfo?

            if (info != null) {
                editable = true
            }
        }

    }

    override fun initView() {
        recycler.layoutManager = GridLayoutManager(this, 3)
        adapter = TextVoiceAdapter()
        // Appends the "add image" tile, whose string starts with glide_plus_icon_string. Code
        // elsewhere finds it by that prefix and assumes it is always the last item, at index
        // data.size - 1.
        adapter.addData("${getString(R.string.glide_plus_icon_string)}${packageName}/drawable/${R.mipmap.pic_add}")
        recycler.adapter = adapter
        iv_permission.isSelected = false
        iv_select_default.isSelected = true

        if (editable) {
            et_content.setText(info?.noteText)
            // Existing attachment URLs go in at index 0 so the add tile stays last; a null
            // attachment list adds nothing.
            adapter.data.addAll(0, info?.attachments?.map {
                it.attachUrl
            } ?: listOf())
            lessonId = info?.lessonId.toString()
            // A stored lessonId of "0" or "-1" means the note has no linked lesson, so the UI
            // falls back to the "default" selection with an empty lessonId.
            if (lessonId == "0" || lessonId == "-1") {
                lessonId = ""
                clearSelectLesson()
            } else {
                tv_chapter_name.text = noteChapter
                iv_select.isSelected = true
                iv_select_default.isSelected = false
            }
            tv_del.visible(true)
            // showLimit 1 maps to the permission box being checked; publishToServer maps it back
            // as 1 if checked and 2 if not.
            iv_permission.isSelected = info?.showLimit == 1
        }else {
            // Only a new note asks the server for a lesson to preselect.
            queryFirstLessionId()
        }

        // Runs after the edit/new branch, so an audio entry point always overrides the chapter
        // label and selection set above.
        if (fromeAudio) {
            tv_chapter_name.text = noteChapter
            iv_select.isSelected = true
            iv_select_default.isSelected = false
        }
    }

    /**
     * Requests chapter info for the class and chapter ids held on ClassroomCourseNoteFragment2 and
     * preselects the first returned course. Its lesson id comes from ProgressUtil.getLessonId, and
     * its courseId replaces the one from the intent.
     */
    private fun queryFirstLessionId() {
        newStudyPresenter.getChapterInfoByIdsForApp(
            UserManager.getInstance().uid,
            ClassroomCourseNoteFragment2.classIds,
            ClassroomCourseNoteFragment2.chapterIds,
            object : OnResultListener<ChapterInfo> {
                override fun onResult(entity: BaseEntity<ChapterInfo>?) {
                    if (entity?.rt != null && "SUCCESS" == entity.status) {
                        entity.let { bean ->
                            val activityCourse = bean.rt.courses[0]
                            lessonId = ProgressUtil.getLessonId(activityCourse)
                            val lessonName = activityCourse.title
                            courseId = activityCourse.courseId
                            tv_chapter_name.text = lessonName
                            iv_select.isSelected = true
                            iv_select_default.isSelected = false
                        }
                    } else if (entity?.rt != null && "TOAST" == entity.status) {
                        ToastUtils.show(this@OldCourseNotePublishActivity2, entity.message, Toast.LENGTH_SHORT)
                    }
                }
            }
        )
    }

    override fun initListener() {
        adapter.setOnItemClickListener { _, _, position ->
            val path = adapter.data[position] as String
            // Tapping the trailing add tile opens the picker. The limit is 9 - size + 1 because
            // the tile is counted in size; with three photos plus the tile (size 4) up to six more
            // can be picked, for nine in total.
            if ((adapter.data[position] as String).startsWith(getString(R.string.glide_plus_icon_string))) {
                MatisseHelper.chooseImage(
                    this@OldCourseNotePublishActivity2,
                    9 - adapter.data.size + 1,
                    1002
                )
            } else {
                // The pager gets the photos without the add tile. Because the tile is last,
                // position still indexes the same photo in the filtered list.
                ImagePageActivity.startImagePagerActivity(
                    this@OldCourseNotePublishActivity2,
                    ArrayList(adapter.data.filterNot {
                        it.startsWith(getString(R.string.glide_plus_icon_string))
                    }),
                    position,
                    false,
                    ClickUtil.getBitmap(position, recycler)
                )
            }
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.iv_detete) {
                adapter.remove(position)
                // Save is enabled when there is text, at least one image besides the add tile
                // (itemCount > 1), or the note is being edited. The same rule is repeated after
                // text changes and after images are picked.
                tv_save.isEnabled =
                    et_content?.text?.length!! > 0 || adapter.itemCount > 1 || editable
            }
        }
        tv_cancel.setOnClickListener {
            finish()
        }
        tv_save.setOnClickListener {
            shareState = false
            publishTextNote()
        }

        tv_share.setOnClickListener {
            shareState = true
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
                tv_save.isEnabled =
                    et_content?.text?.length!! > 0 || adapter.itemCount > 1 || editable
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        // Opens the chapter picker with the current course and lesson. Request code 101 is handled
        // in onActivityResult.
        tv_select.setOnClickListener {// 重新选择章
            val intent = Intent(this@OldCourseNotePublishActivity2, OldCourseNoteVideoChapterActivity2::class.java).apply {
                putExtra("courseId", courseId)
                putExtra("lessonId", lessonId)
            }
            startActivityForResult(intent, 101)
        }
        tv_chapter_name.setOnClickListener { // 重新选择章
            val intent = Intent(this@OldCourseNotePublishActivity2, OldCourseNoteVideoChapterActivity2::class.java).apply {
                putExtra("courseId", courseId)
                putExtra("lessonId", lessonId)
            }
            startActivityForResult(intent, 101)
        }
        tv_select_default.setOnClickListener {//选讲默认
            clearSelectLesson()
        }
    }

    /**
     * Clears the lesson link. With lessonId empty, publishTextNote refuses to publish until a
     * chapter is chosen again.
     */
    private fun clearSelectLesson() {
        iv_select_default.isSelected = true
        iv_select.isSelected = false
        lessonId = ""
        tv_chapter_name.text = ""//清空 章
    }


    override fun doGetLayoutResId(): Int {
        return R.layout.activity_old_course_note_publish2
    }

    /**
     * Runs the checks in a fixed order: the in-flight guard, then the required lesson, then
     * content. A missing lesson returns before blockClickState is set, so nothing needs resetting
     * there.
     */
    private fun publishTextNote() {
        if (blockClickState){
            return
        }
        if (lessonId.isNullOrEmpty()) {
            ToastUtils.show(this, "请关联视频", Toast.LENGTH_SHORT)
            return
        }
        mPresenter.bindLifecycle(this)
        blockClickState = true
        progressDialog = ProgressDialog(this@OldCourseNotePublishActivity2)
        val content = et_content.text.toString().trim()
        // Size 1 means only the add tile is left. With no text either, an edited note goes to the
        // delete confirmation and a new note gets a toast. blockClickState is cleared right away,
        // since the dialog does not wait.
        if (adapter.data.size == 1 && content.isEmpty()) {
            if (editable) {
                deleteTextNote()
                blockClickState = false
            } else {
                ToastUtils.show(this@OldCourseNotePublishActivity2, "请输入文字或者图片", Toast.LENGTH_SHORT)
                blockClickState = false
            }
            return
        }
        progressDialog.show()
        if (editable) {
            if (adapter.data.size > 1) {
                val photoMutableList = mutableListOf<UpLoadFileInfo>()
                // All items except the trailing add tile. Entries starting with "http" are already
                // uploaded attachments and are kept as they are; anything else is treated as a
                // local file path to upload.
                val photos = adapter.data.filterIndexed { index, _ -> index < adapter.data.size - 1 }
                photos.forEach {
                    if (!it.startsWith("http")) {
                        photoMutableList.add(
                            UpLoadFileInfo(
                                file = File(it)
                            )
                        )
                    }

                }
                if (photoMutableList.size > 0) {
                    var whInfo = ""
                    // A size suffix is only added when exactly one local image is uploaded.
                    // inJustDecodeBounds reads its dimensions without loading pixels; a 1080x1920
                    // file gives "?width=1080&height=1920".
                    if(photoMutableList.size==1){//单张图片 获取 宽高
                        val fileInfo=photoMutableList[0]
                        val options = BitmapFactory.Options()
                        options.inJustDecodeBounds = true
                        BitmapFactory.decodeFile(fileInfo.file?.path, options)
                        whInfo="?width=${options.outWidth}&height=${options.outHeight}"
                    }
                    uploadPresenter = CommonUploadOssPresenter(
                        photoMutableList,
                        object : CommonUploadOssPresenter.OnUploadOssListener {
                            override fun onSuccess(fileInfos: MutableList<UpLoadFileInfo>) {
                                // Rebuilds the list in its grid order, swapping each local path
                                // for the next uploaded URL from the queue. For [local A, http B,
                                // local C] this gives [urlA, B, urlC], which assumes fileInfos
                                // come back in the order they were submitted.
                                val fileQueue = LinkedList(fileInfos)
                                val originalPhotos = adapter.data
                                val photos = originalPhotos.filterIndexed { index, _ -> index < originalPhotos.size - 1 }.map {
                                    if (it.startsWith("http")) {
                                        it
                                    } else {
                                        "${fileQueue.pollFirst()?.ossUrl}$whInfo"
                                    }
                                }
                                publishToServer(JSON.toJSONString(photos), content)
                            }

                            // An upload failure only closes the dialog and re-enables publishing,
                            // keeping the user's edits in place.
                            override fun onError(mes: String?) {
                                progressDialog.dismiss()
                                blockClickState = false
                            }
                        }
                    )
                    uploadPresenter.compressBeforeUpLoadImageList()
                } else {
                    // Every remaining image is already remote, so the URLs, minus the add tile,
                    // are sent without uploading.
                    publishToServer(
                        JSON.toJSONString(
                            adapter.data.subList(
                                0,
                                adapter.data.size - 1
                            )
                        ), content
                    )
                }
            } else {
                // No images are left, so a null list is sent alongside the text.
                publishToServer(null, content)
            }

        } else {
            if (adapter.data.size > 1) {
                val photoMutableList = mutableListOf<UpLoadFileInfo>()
                // In create mode every image is a local path picked in this session, so all of
                // them are uploaded with no "http" check.
                adapter.data.filterIndexed { index, _ -> index < adapter.data.size - 1 }
                    .forEach {
                        photoMutableList.add(
                            UpLoadFileInfo(
                                file = File(it)
                            )
                        )
                    }
                var whInfo = ""
                if(photoMutableList.size==1){//单张图片 获取 宽高
                    val fileInfo = photoMutableList[0]
                    val options = ImageUtils.getImageWidthHeight(fileInfo.file?.path)
                     // ImageUtils may return an empty array, in which case no size suffix is
                     // added; otherwise index 0 is the width and index 1 the height.
                     if(options.isNotEmpty()){
                         whInfo ="?width=${options[0]}&height=${options[1]}"
                     }
                }
                uploadPresenter = CommonUploadOssPresenter(
                    photoMutableList,
                    object :
                        CommonUploadOssPresenter.OnUploadOssListener {
                        override fun onSuccess(fileInfos: MutableList<UpLoadFileInfo>) {
                            // Each uploaded URL gets whInfo, which is only non-empty when a single
                            // image was uploaded.
                            val photos = fileInfos.map { "${it.ossUrl}$whInfo" }
                            publishToServer(JSON.toJSONString(photos), content)
                        }

                        override fun onError(mes: String?) {
                            progressDialog.dismiss()
                            blockClickState = false
                        }
                    }
                )
                uploadPresenter.compressBeforeUpLoadImageList()
            } else {
                publishToServer(null, content)
            }
        }
    }

    /**
     * Asks for confirmation first; onExitClick is the confirm path that sends the delete request.
     * On success the activity finishes, and a "TOAST" status shows the server's message.
     */
    private fun deleteTextNote() {
        val dialog = PublicEditTipsDialog(this)
        dialog.setConentDesc("确定删除此条笔记吗?", getString(R.string.disucss_cancel), getString(R.string.discuss_ok));
        dialog.show()
        dialog.setOnExitListener(object : PublicEditTipsDialog.onExitListener {
            override fun onExitClick() {
                dialog.dismiss()
                mPresenter.delete(
                    UserManager.getInstance().uid,
                    info?.noteId.toString(),
                    object : OnResultListener<Map<String, Int>> {
                        override fun onResult(entity: BaseEntity<Map<String, Int>>?) {
                            if (entity?.rt != null && "SUCCESS" == entity.status) {
                                ToastUtils.show(
                                    this@OldCourseNotePublishActivity2,
                                    "删除成功",
                                    Toast.LENGTH_SHORT
                                )
                                finish()
                            } else if (entity?.rt != null && "TOAST" == entity.status) {
                                ToastUtils.show(
                                    this@OldCourseNotePublishActivity2,
                                    entity.message,
                                    Toast.LENGTH_SHORT
                                )
                            }
                        }
                    }
                )
            }
        })

    }

    /**
     * list is a JSON array string of image URLs, or null when there are none. An update sends "-1"
     * for an empty lessonId, the stored noteId and the permission as 1 or 2. A create sends
     * lessonId, courseType, and the fragment's taskId, or 0 if it is null.
     */
    private fun publishToServer(list: String?, content: String) {
        if (editable) {
            mPresenter.updateTextNote(
                UserManager.getInstance().uid,
                courseId,
                if (lessonId.isNullOrEmpty()) "-1" else lessonId,
                info?.noteId.toString(),
                content,
                list,
                if (iv_permission.isSelected) 1 else 2,
                object :
                    OnResultListener<Map<String, Int>> {
                    override fun onResult(entity: BaseEntity<Map<String, Int>>?) {
                        if (entity?.rt != null && "SUCCESS" == entity.status) {
                            LogCatUtil.DLog("postTextNote", entity.rt.toString())
                            // The activity finishes before the share page is started; the share
                            // URL uses the existing note's id, since this is an update.
                            finish()
                            if (shareState) {
                                AManager.getInstance().startHtmlActivity(
                                    this@OldCourseNotePublishActivity2,
                                    NoteUrlWrapUtil.ensureClassSuffix("https://notes.example/morePaeg/H5/AR.html#/ns/${UserManager.getInstance().uid}/${info?.noteId}",classId),
                                    "",
                                    "2",
                                    entity.rt?.get("noteId").toString(), false
                                )
                            } else {
                                ToastUtils.show(this@OldCourseNotePublishActivity2, "保存成功", Toast.LENGTH_SHORT)
                            }
                        } else if (entity?.rt != null && "TOAST" == entity.status) {
                            ToastUtils.show(this@OldCourseNotePublishActivity2, entity.message, Toast.LENGTH_SHORT)
                        }
                        // The dialog is closed and publishing re-enabled on every outcome,
                        // including a null entity or an unknown status.
                        progressDialog.dismiss()
                        blockClickState=false
                    }
                }
            )
        } else {
            mPresenter.postTextNote2(
                UserManager.getInstance().uid,
                courseId,
                lessonId,
                content,
                0,
                list,
                if (iv_permission.isSelected) 1 else 2,
                courseType!!,
                ClassroomCourseNoteFragment2.taskId ?: 0,
                object : OnResultListener<Map<String, Int>> {
                    override fun onResult(entity: BaseEntity<Map<String, Int>>?) {
                        if (entity?.rt != null && "SUCCESS" == entity.status) {
                            LogCatUtil.DLog("postTextNote", entity.rt.toString())
                            finish()
                            if (shareState) {
                                AManager.getInstance().startHtmlActivity(
                                    this@OldCourseNotePublishActivity2,
                                    NoteUrlWrapUtil.ensureClassSuffix("https://notes.example/morePaeg/H5/AR.html#/ns/${UserManager.getInstance().uid}/${entity.rt?.get("noteId")}",classId),
                                    "",
                                    "2",
                                    entity.rt?.get("noteId").toString(), false
                                )
                            } else {
                                ToastUtils.show(this@OldCourseNotePublishActivity2, "保存成功", Toast.LENGTH_SHORT)
                            }
                        } else if (entity?.rt != null && "TOAST" == entity.status) {
                            ToastUtils.show(this@OldCourseNotePublishActivity2, entity.message, Toast.LENGTH_SHORT)
                        }
                        progressDialog.dismiss()
                        blockClickState=false
                    }
                },
            )
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            val photos = Matisse.obtainPathResult(data)
            if (photos != null) {
                // New photos go in just before the add tile. With data [A, tile], position is 1,
                // and adding [B, C] gives [A, B, C, tile]; notifyItemRangeInserted refreshes only
                // those rows.
                val position = adapter.data.size - 1
                adapter.data.addAll(position, photos)
                adapter.notifyItemRangeInserted(position, photos.size)
                tv_save.isEnabled =
                    et_content?.text?.length!! > 0 || adapter.itemCount > 1 || editable
            }
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            // The chapter picker returns "id", "title" and "courseId". These replace the current
            // lesson and course, so a chapter from another course also moves the note to that
            // course.
            lessonId = data?.getStringExtra("id")
            val s = data?.getStringExtra("title")
            courseId = data?.getStringExtra("courseId")
            tv_chapter_name.text = s
            iv_select.isSelected = true
            iv_select_default.isSelected = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.destroy()
        // Guards against reading the lateinit uploadPresenter when no upload was ever started,
        // which would otherwise throw.
        if (this::uploadPresenter.isInitialized) {
            uploadPresenter.destroy()
        }
    }

    companion object {

        /**
         * Starts the editor: a null info opens a new note, a non-null one edits it. classId
         * defaults to "", and fromeAudio is never set here.
         */
        @JvmStatic
        fun startAction(
            context: Context,
            courseId: String,
            classId: String? = "",
            lessonId: String,
            noteChapter: String,
            courseType: Int,
            info: CourseNoteSubList.CourseNoteSubInfo?
        ) {
            val intent = Intent(context, OldCourseNotePublishActivity2::class.java).apply {
                putExtra("courseId", courseId)
                putExtra("classId", classId)
                putExtra("lessonId", lessonId)
                putExtra("courseType", courseType)
                putExtra("noteChapter", noteChapter)
                putExtra("info", info)
            }
            context.startActivity(intent)
        }
    }

}
