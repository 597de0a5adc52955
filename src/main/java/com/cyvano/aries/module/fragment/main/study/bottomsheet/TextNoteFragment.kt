/*
 * Shows a bottom sheet where the user writes a text note for a chapter at a playback position,
 * attaches images and marks the note public or private. The save and share buttons both set a
 * share flag and then call publishTextNote. That method checks the input, uploads any images first
 * and then calls publishToServer with their addresses; text-only notes go straight to
 * publishToServer. A blockClickState flag stops a second publish from starting while one is
 * running. On success the sheet closes and either opens a share page for the new note or shows a
 * toast.
 */
package com.cyvano.aries.module.fragment.main.study.bottomsheet

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.aries.common.decoration.SpacesItemDecoration
import com.aries.common.manager.AManager
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.DateUtils
import com.aries.common.util.DensityUtil
import com.aries.common.util.ImageUtils
import com.aries.common.util.ToastUtils
import com.aries.common.widget.ProgressDialog
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MatisseHelper
import com.cyvano.aries.R
import com.cyvano.aries.module.common.activity.ImagePageActivity
import com.cyvano.aries.module.common.presenter.CommonUploadOssPresenter
import com.cyvano.aries.module.fragment.main.study.adapter.TextVoiceAdapter
import com.cyvano.aries.module.fragment.main.study.api.CourseStudyPresenter
import com.cyvano.aries.module.fragment.main.study.video.util.NoteUrlWrapUtil
import com.cyvano.aries.module.live.fragment.bottomsheet.BaseBottomSheetDialogFragment
import com.cyvano.aries.utils.ClickUtil
import com.lantalio.common.util.utils.LogCatUtil
import com.lantalio.net.netr.bean.BaseEntity
import java.io.File

class TextNoteFragment : BaseBottomSheetDialogFragment() {

    /**
     * Created again on each publish attempt, then dismissed on upload error and on every server
     * result.
     */
    lateinit var progressDialog: ProgressDialog
    lateinit var recyclerView: RecyclerView
    lateinit var tv_title: TextView
    lateinit var tv_time: TextView
    lateinit var et_content: EditText
    lateinit var iv_permission: ImageView
    lateinit var tv_permission: TextView
    lateinit var tv_save: View
    lateinit var tv_share: View
    /**
     * Holds the picked image paths followed by one add-image entry, which is always kept last; a
     * size of 1 therefore means no images.
     */
    lateinit var adapter: TextVoiceAdapter
    lateinit var uploadPresenter: CommonUploadOssPresenter

    /**
     * True while a publish is running; it is cleared on empty input, on upload error and when the
     * server replies.
     */
    var blockClickState = false
    /**
     * Changed only when no publish is running, so a tap during a request cannot switch the pending
     * request between save and share.
     */
    var shareState = false
    lateinit var mPresenter: CourseStudyPresenter

    override fun getContentView(): Int {
        return R.layout.fragment_bottom_text
    }

    override fun measureWrapHeight(): Boolean {
        return true
    }

    override fun initView(view: View) {
        view.background = resources.getDrawable(R.drawable.shape_white_radius_top_8)
        recyclerView = view.findViewById<RecyclerView>(R.id.recycler)
        tv_title = view.findViewById<TextView>(R.id.tv_title)
        tv_time = view.findViewById<TextView>(R.id.tv_time)
        tv_save = view.findViewById<View>(R.id.tv_save)
        tv_share = view.findViewById<View>(R.id.tv_share)
        et_content = view.findViewById<EditText>(R.id.et_content)
        tv_title.text = arguments?.getString("chapterName")
        // A missing locationTime key reads as 0; the force-unwrap throws only when the fragment
        // has no arguments bundle at all.
        tv_time.text = DateUtils.time2mmss(arguments?.getLong("locationTime")!!)
        recyclerView.layoutManager = GridLayoutManager(activity, 3)
        recyclerView.addItemDecoration(SpacesItemDecoration(DensityUtil.dip2px(6f), 0))
        iv_permission = view.findViewById<ImageView>(R.id.iv_permission)
        tv_permission = view.findViewById<TextView>(R.id.tv_permission)
        iv_permission.isSelected = false
        adapter = TextVoiceAdapter()
        // Seeds the list with the add-image entry, which must stay the final item.
        adapter.addData(getString(R.string.glide_plus_icon_string) + activity?.packageName + "/drawable/" + R.mipmap.iv_plus)
        recyclerView.adapter = adapter
        tv_save.setOnClickListener {
            if (!blockClickState) shareState = false
            publishTextNote()
        }
        tv_share.setOnClickListener {
            if (!blockClickState) shareState = true
            publishTextNote()
        }
        tv_permission.setOnClickListener {
            // Both the icon and its label toggle the same selection state, which publishToServer
            // later reads as the public flag.
            iv_permission.isSelected = !iv_permission.isSelected
        }
        iv_permission.setOnClickListener {
            iv_permission.isSelected = !iv_permission.isSelected
        }
    }

    private fun publishTextNote() {
        if (blockClickState) {
            return
        }
        blockClickState = true
        // A new presenter and a new dialog are made for each attempt that passes the
        // running-publish check.
        mPresenter = CourseStudyPresenter()
        progressDialog = ProgressDialog(activity)
        //上传图片 然后 先拿到url
        val content = et_content.text.toString().trim()
        // With only the add-image entry and blank trimmed text, there is nothing to publish, so
        // the lock is released right away.
        if (adapter.data.size == 1 && content.isEmpty()) {
            ToastUtils.show(activity, "请输入文字或者图片", Toast.LENGTH_SHORT)
            blockClickState = false
            return
        }
        progressDialog.show()

        when {
            adapter.data.size > 1 -> {
                val uploadList: MutableList<CommonUploadOssPresenter.UpLoadFileInfo> = ArrayList()
                val list = ArrayList<String>()
                // Copies every item except the last one, which is the add-image entry.
                for ((index, v) in adapter.data.withIndex()) {
                    //去掉最后的图标
                    if (index < adapter.data.size - 1) {
                        list.add(v)
                    }
                }
                for (v in list) {
                    uploadList.add(CommonUploadOssPresenter.UpLoadFileInfo(File(v)))
                }
                var whInfo = ""
                // Only a single image gets its size appended. For an 800x600 picture, each
                // uploaded address ends in "?width=800&height=600". With several images, whInfo
                // stays empty.
                if (uploadList.size == 1) {
                    //如果是单张图片的话需要截取长宽
                    val path = uploadList[0].file?.path
                    val imageWidthHeight = ImageUtils.getImageWidthHeight(path)
                    if (imageWidthHeight.isNotEmpty()) {
                        whInfo = "?width=${imageWidthHeight[0]}&height=${imageWidthHeight[1]}"
                    }
                }
                uploadPresenter = CommonUploadOssPresenter(uploadList, object : CommonUploadOssPresenter.OnUploadOssListener {
                    // No toast is shown here; the dialog closes and the buttons work again.
                    override fun onError(mes: String?) {
                        progressDialog.dismiss()
                        blockClickState = false
                    }

                    override fun onSuccess(list: MutableList<CommonUploadOssPresenter.UpLoadFileInfo>) {
                        // Builds a JSON array of the uploaded addresses, each with the same size
                        // suffix.
                        val collect = list.map { upLoadFileInfo -> "${upLoadFileInfo.ossUrl}$whInfo" }
                        publishToServer(JSON.toJSONString(collect), content)
                    }
                })
                uploadPresenter.compressBeforeUpLoadImageList()
            }
            else -> {
                // With no images, urlJson is null and only the text is sent.
                publishToServer(null, content)
            }
        }
    }

    private fun publishToServer(urlJson: String?, content: String) {
        val uid = UserManager.getInstance().uid
        val courseId = arguments?.getString("courseId")
        val lessonId = arguments?.getString("lessonId")
        // The position is sent as an Int, so a Long value is truncated.
        val locationTime = arguments?.getLong("locationTime")!!.toInt()
        //1	公开 2 私有
        val publicityState = if (iv_permission.isSelected) 1 else 2
        // A missing courseType key reads as 0; the force-unwrap fails only when there is no
        // arguments bundle.
        val courseType = arguments?.getInt("courseType")!!
        mPresenter.postTextNote(uid, courseId, lessonId, content, locationTime, urlJson, publicityState, courseType, object : OnResultListener<Map<String, Int>> {
            override fun onResult(t: BaseEntity<Map<String, Int>>?) {
                // Success needs both a SUCCESS status and a non-null rt, because the noteId used
                // for sharing is read from rt.
                if (t != null && t.rt != null && "SUCCESS" == t.status) {
                    LogCatUtil.DLog("postTextNote", t.rt.toString())
                    dismiss()
                    if (shareState) {
                        // Builds the note page address from the user id and the returned noteId,
                        // and passes it through ensureClassSuffix with classId before opening it.
                        AManager.getInstance().startHtmlActivity(activity, NoteUrlWrapUtil.ensureClassSuffix("https://app.example/morePaeg/H5/AR.html#/ns/${UserManager.getInstance().uid}/${t.rt["noteId"]}", arguments?.getString("classId")), "", "2", t.rt["noteId"].toString(), false)
                    } else {
                        ToastUtils.show(activity, "保存成功", Toast.LENGTH_SHORT)
                    }
                } else if (t != null && t.rt != null && "TOAST" == (t.status)) {
                    ToastUtils.show(activity, t.message, Toast.LENGTH_SHORT)
                }
                // Runs for every reply, including a null one, so the buttons are always unlocked
                // after a request.
                progressDialog.dismiss()
                blockClickState = false
            }
        })
    }

    override fun initData() {
        adapter.setOnItemClickListener { _, _, position ->
            val data = adapter.data[position] as String
            if ((adapter.data[position] as String).startsWith(getString(R.string.glide_plus_icon_string))) {
                // Asks for as many images as keep the total at nine. For example, with 3 images
                // the list size is 4, so 9 - 4 + 1 = 6 more may be picked. Request code 1002 is
                // matched in onActivityResult.
                MatisseHelper.chooseImage(this@TextNoteFragment, 9 - adapter.data.size + 1, 1002)
            } else {

                // The preview leaves out the add-image entry. Because that entry is last, the
                // tapped position still points to the same image in the filtered list.
                ImagePageActivity.startImagePagerActivity(
                        activity, ArrayList(
                        adapter.data.filter { !it.startsWith(getString(R.string.glide_plus_icon_string)) }),
                        position, false, ClickUtil.getBitmap(position, recyclerView)
                )

            }

        }
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_detete -> {
                    adapter.remove(position)
                }
                else -> {
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            val uriList = Matisse.obtainPathResult(data)
            if (uriList != null) {
                // Inserts the new paths before the add-image entry so it stays last. For example,
                // with 2 images (size 3) the paths go in at index 2 and the entry moves to the
                // end.
                val range = adapter.data.size - 1
                adapter.data.addAll(range, uriList)
                adapter.notifyItemRangeInserted(range, uriList.size)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both presenters are created only when a publish is attempted, so each one is checked
        // before it is destroyed.
        if (::mPresenter.isInitialized) {
            mPresenter.destroy()
        }
        if (::uploadPresenter.isInitialized) {
            uploadPresenter.destroy()
        }
    }
}
