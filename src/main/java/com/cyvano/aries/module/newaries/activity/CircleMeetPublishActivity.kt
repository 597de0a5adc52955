/*
 * Builds and sends a post of text plus up to nine images, with a visibility setting and, for
 * teachers, a chosen course. The image grid's adapter holds local image paths followed by one
 * trailing "add" entry, so its last item is always that entry. Publishing runs as a chain:
 * publishMeet validates input, uploads the images through CommonUploadOssPresenter if there are
 * any, and then publishToServer calls one of two MeetPresenter methods, depending on the teacher
 * flag. The blockClickState and progressDialog fields are shared between this chain and its
 * callbacks, and every success or error callback resets them.
 */
package com.cyvano.aries.module.newaries.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.aries.common.base.BaseActivity
import com.aries.common.event.MeetPublishEvent
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResult3Listener
import com.aries.common.util.ImageUtils
import com.aries.common.util.ToastUtils
import com.aries.common.widget.ProgressDialog
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MatisseHelper
import com.cyvano.aries.R
import com.cyvano.aries.module.common.activity.ImagePagerActivity
import com.cyvano.aries.module.common.presenter.CommonUploadOssPresenter
import com.cyvano.aries.module.fragment.main.meet.mvp.MeetPresenter
import com.cyvano.aries.module.fragment.main.newdiscovery.widget.basepopup.PermissionBottomPopup
import com.cyvano.aries.module.fragment.main.study.adapter.TextVoiceAdapter
import com.cyvano.aries.utils.visible
import java.io.File
import kotlinx.android.synthetic.main.activity_circle_meet_publish.*
import org.greenrobot.eventbus.EventBus

class CircleMeetPublishActivity : BaseActivity() {

    /**
     * Created when the activity is constructed and released in onDestroy.
     */
    var mPresenter :MeetPresenter = MeetPresenter(this)

    var teacher = false
    var jurisdiction = 1//1:公开，2：私密，3：仅企业可见
    lateinit var adapter: TextVoiceAdapter
    /**
     * Set when a publish starts and cleared on validation failure, upload error, or server reply,
     * so repeated taps cannot send duplicate posts.
     */
    var blockClickState = false
    lateinit var progressDialog: ProgressDialog

    //如果是老师：
    var courseId: Int? = -1
    var courseName: String? = null
    var courseType: Int? = -1
    var classIds: Array<String>? = null
    /**
     * Assigned only when the post has images, which is why onDestroy checks isInitialized before
     * using it.
     */
    lateinit var uploadPresenter: CommonUploadOssPresenter


    override fun initData() {
        // Decides whether the course row is shown and whether publishToServer uses the coach
        // endpoint.
        teacher = intent.getBooleanExtra("teacher", false)
    }

    override fun initView() {

        recycler.layoutManager = GridLayoutManager(this, 3)
        adapter = TextVoiceAdapter()
        // The "add" entry is a resource-style path built from the plus-icon prefix, and it sits at
        // the end of the data list; other code detects it by that prefix or by its last position.
        adapter.addData(getString(R.string.glide_plus_icon_string) + packageName + "/drawable/" + R.drawable.ic_plus)
        recycler.adapter = adapter

        if (teacher) {
            ll_course.visible(true)
            ll_course.visible(true)
            tvTitle.text = "知识教练说"
        }
        tv_permission.text = "公开"
    }

    override fun doGetLayoutResId(): Int {
        return R.layout.activity_circle_meet_publish
    }

    override fun initListener() {
        adapter.setOnItemClickListener { _, _, position ->
            val mPath = adapter.data[position]
            if (adapter.data[position].startsWith(getString(R.string.glide_plus_icon_string))) {
                // Asks for only the free slots out of nine: with two images the list size is 3, so
                // 9 - 3 + 1 = 7 more may be picked.
                MatisseHelper.chooseImage(this, 9 - adapter.data.size + 1, 1002)
            } else {
                val data = adapter.data.filter { !it.startsWith(getString(R.string.glide_plus_icon_string)) }
                // The tapped position is passed unchanged, which lines up with the filtered list
                // because the "add" entry is last.
                ImagePagerActivity.startImagePagerActivity(this, ArrayList(data), position, false)
            }
        }
        // Shared by the delete listener and the text watcher below; it only carries the current
        // text length into the enable check.
        var integer: Int?
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.iv_detete) {
                adapter.remove(position)
                integer = et_content?.text?.length
                // Save stays enabled while there is text or at least one real image, meaning
                // itemCount is greater than 1 because the "add" entry is counted.
                tv_save.isEnabled = integer!! > 0 || adapter.itemCount > 1
            }
        }



        tv_cancel.setOnClickListener { finish() }
        tv_save.setOnClickListener { publishMeet() }


        et_content.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                integer = et_content?.text?.length
                tv_save.isEnabled = integer!! > 0 || adapter.itemCount > 1
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        ll_course.setOnClickListener {
            val intent = Intent(this, CircleMeetCourseChooseActivity::class.java)
            intent.putExtra("courseId", courseId)
            startActivityForResult(intent, 101)
        }

        ll_permission.setOnClickListener {
            showPermissionPop()
        }

    }

    private fun showPermissionPop() {
        hideKeyBoard(et_content)
        // Maps the popup choice to jurisdiction: choice 1 becomes 1 (public), choice 2 becomes 3
        // (enterprise only), and choice 3 becomes 2 (private).
        val popup = PermissionBottomPopup(this, 1, 2, 3)
        popup.setSelectListener {
            if (it == 1) {
                jurisdiction = 1
                tv_permission.text = "公开"
            } else if (it == 2) {
                jurisdiction = 3
                tv_permission.text = "仅企业可见"
            } else if (it == 3) {
                jurisdiction = 2
                tv_permission.text = "私密"
            }
        }
        popup.showPopupWindow()
    }


    private fun publishMeet() {
        if (blockClickState) return
        blockClickState = true

        // A new dialog is created on every attempt, including ones rejected just below.
        progressDialog = ProgressDialog(this)
        val content = et_content.text.toString().trim()
        // A size of 1 means only the "add" entry is present, so the post has no images; with empty
        // trimmed text as well, there is nothing to send.
        if (adapter.data.size == 1 && content.isEmpty()) {
            ToastUtils.show(this, "请输入文字或者图片", Toast.LENGTH_SHORT)
            blockClickState = false
            return
        }
        progressDialog.setCancelable(false)
        progressDialog.show()

        if (adapter.data.size > 1) {
            val data = ArrayList<CommonUploadOssPresenter.UpLoadFileInfo>()
            // Keeps every item except the last, which drops the trailing "add" entry and leaves
            // only real image paths.
            adapter.data.filterIndexed { index, _ ->
                index < adapter.data.size - 1
            }.forEach { data.add(CommonUploadOssPresenter.UpLoadFileInfo(File(it))) }
            var ints: IntArray? = null
            // Image dimensions are measured only when the post has exactly one image; with several
            // images, ints stays null.
            if (data.size == 1) {
                val file = data[0].file
                ints = ImageUtils.getImageWidthHeight(file?.path)
            }
            uploadPresenter = CommonUploadOssPresenter(data, object : CommonUploadOssPresenter.OnUploadOssListener {
                override fun onSuccess(ossUrlList: MutableList<CommonUploadOssPresenter.UpLoadFileInfo>) {
                    // Uploaded URLs are joined with commas in the order the presenter returns
                    // them.
                    val ossUrls = ossUrlList.joinToString(",") { it.ossUrl }
                    publishToServer(ossUrls, content, ints)
                }

                override fun onError(mes: String?) {
                    progressDialog.dismiss()
                    blockClickState = false
                }
            })
            // The upload starts here; the rest of the publish continues in the listener callbacks.
            uploadPresenter.compressBeforeUpLoadImageList()
        } else {
            publishToServer(null, content)
        }
    }

    private fun publishToServer(ossUrls: String?, content: String, ints: IntArray? = null) {
        // The type code is 1 for a text-only post and 2 when images were uploaded.
        val isImage = if (ossUrls == null) 1 else 2
        if (teacher) {
            mPresenter.pulishEduCoachDailyShow(
                    UserManager.getInstance().uid,
                    content,
                    ossUrls,
                    jurisdiction,
                    if (UserManager.getInstance().isCoach) 2 else 1,
                    isImage,
                    UserManager.getInstance().companyId,
                    courseId.toString(),
                    courseType.toString(),
                    classIds?.joinToString(","),
                    "",
                    ints?.get(0).toString(),
                    ints?.get(1).toString(),
                    object : OnResult3Listener<Any>() {
                        override fun onSuccess(t: Any?) {
                            // The activity finishes before the toast and dismiss calls.
                            // MeetPublishEvent is then posted so that EventBus subscribers can
                            // react to the new post.
                            finish()
                            ToastUtils.show(this@CircleMeetPublishActivity, "保存成功", Toast.LENGTH_SHORT)
                            progressDialog.dismiss()
                            blockClickState = false

                            EventBus.getDefault().post(MeetPublishEvent())
                        }

                        override fun onError() {
                            progressDialog.dismiss()
                            blockClickState = false
                        }
                    })
        } else {
            mPresenter.pulishEduDailyShow(
                    UserManager.getInstance().uid,
                    content,
                    ossUrls,
                    jurisdiction,
                    if (UserManager.getInstance().isCoach) 2 else 1,
                    isImage,
                    UserManager.getInstance().companyId,
                    ints?.get(0).toString(),
                    ints?.get(1).toString(),
                    object : OnResult3Listener<Any>() {
                        override fun onSuccess(t: Any?) {
                            finish()
                            ToastUtils.show(this@CircleMeetPublishActivity, "保存成功", Toast.LENGTH_SHORT)
                            progressDialog.dismiss()
                            blockClickState = false

                            EventBus.getDefault().post(MeetPublishEvent())
                        }

                        override fun onError() {
                            progressDialog.dismiss()
                            blockClickState = false
                        }
                    })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Holds the text length for the Save-button check once images are added.
        var integer: Int?
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            val imageResult = Matisse.obtainPathResult(data)
            if (imageResult != null) {
                // insert the chosen images before the trailing "add" item
                val insertIndex = adapter.data.size - 1
                // For example, the list [a, add] with two picks x and y gives insertIndex 1 and
                // becomes [a, x, y, add].
                adapter.data.addAll(insertIndex, imageResult)
                adapter.notifyItemRangeInserted(insertIndex, imageResult.size)
                integer = et_content?.text?.length
                tv_save.isEnabled = integer!! > 0 || adapter.itemCount > 1

            }
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            // The course result fills every field that publishToServer sends for teachers; if data
            // is null, these fields become null.
            courseId = data?.getIntExtra("courseId", -1)
            courseName = data?.getStringExtra("courseName")
            courseType = data?.getIntExtra("courseType", -1)
            classIds = data?.getStringArrayExtra("classIds")
            tv_course_name.text = courseName
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.destroy()
        // Because uploadPresenter is lateinit, reading it before assignment would throw; the
        // isInitialized check avoids that on the text-only path.
        if (this::uploadPresenter.isInitialized) uploadPresenter.destroy()
    }

}
