/*
 * Shows a bottom sheet that collects voice clips from the recorder and saves them as a note. Each
 * clip is also shown as a row that can be deleted. The recorder listener registered in initData
 * pops one finished clip path per callback into the adapter. Save or share first uploads every
 * clip file through CommonUploadOssPresenter, then publishToServer posts the returned ids through
 * CourseStudyPresenter. blockClickState, shareState and progressDialog are shared across these
 * asynchronous steps, and blockClickState allows only one submission to be in flight at a time.
 */
package com.cyvano.aries.module.fragment.main.study.bottomsheet

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.aries.common.manager.AManager
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.DateUtils
import com.aries.common.util.DensityUtil
import com.aries.common.util.ToastUtils
import com.aries.common.widget.ProgressDialog
import com.aries.common.widget.PublicEditTipsDialog
import com.cyvano.aries.R
import com.cyvano.aries.module.common.presenter.CommonUploadOssPresenter
import com.cyvano.aries.module.fragment.main.study.adapter.NoteVoiceAdapter
import com.cyvano.aries.module.fragment.main.study.api.CourseStudyPresenter
import com.cyvano.aries.module.fragment.main.study.video.util.NoteUrlWrapUtil
import com.cyvano.aries.module.live.fragment.bottomsheet.BaseBottomSheetDialogFragment
import com.cyvano.aries.utils.audio.AudioRecordManagerPro
import com.cyvano.aries.utils.visible
import com.cyvano.aries.view.manager.MaxHeightLinearLayoutManager
import com.lantalio.common.util.utils.LogCatUtil
import com.lantalio.net.netr.bean.BaseEntity

import io.rong.imkit.manager.AudioPlayManager

import java.io.File

/**
 * Reads chapterName, locationTime, courseId, lessonId, courseType and classId from its arguments;
 * locationTime and courseType are unwrapped with !!, so null arguments throw, while a missing key
 * yields Bundle's default of 0.
 */
class VoiceNoteFragment : BaseBottomSheetDialogFragment() {
    lateinit var recyclerView: RecyclerView
    lateinit var tv_permission: TextView
    lateinit var iv_permission: ImageView
    lateinit var tv_share: View
    lateinit var tv_save: View
    lateinit var tv_title: TextView
    lateinit var tv_time: TextView
    lateinit var adapter: NoteVoiceAdapter

    override fun getContentView(): Int = R.layout.fragment_bottom_voice

    override fun measureWrapHeight(): Boolean = true

    override fun initView(view: View) {
        view.setBackgroundResource(R.drawable.shape_f7f8fa_radius_top_8)
        view.setPadding(0, 0, 0, 0)
        recyclerView = view.findViewById<RecyclerView>(R.id.recycler)
        iv_permission = view.findViewById<View>(R.id.iv_permission) as ImageView
        tv_permission = view.findViewById<View>(R.id.tv_permission) as TextView
        tv_title = view.findViewById<View>(R.id.tv_title) as TextView
        tv_time = view.findViewById<View>(R.id.tv_time) as TextView
        tv_save = view.findViewById<View>(R.id.tv_save)
        tv_share = view.findViewById<View>(R.id.tv_share)

        tv_title.text = arguments?.getString("chapterName")
        // The same locationTime is sent again in publishToServer, where it is narrowed with
        // toInt().
        val locationTime = arguments?.getLong("locationTime")!!
        tv_time.text = DateUtils.time2mmss(locationTime)

        // The list passes 230dp as the layout manager's maximum height, so a long list scrolls
        // inside the sheet.
        recyclerView.layoutManager = MaxHeightLinearLayoutManager(DensityUtil.dip2px(230f), requireContext())
        // Rows are given the screen width minus 24dp.
        adapter = NoteVoiceAdapter(DensityUtil.getScreenWidth() - DensityUtil.dip2px(24f))
        recyclerView.adapter = adapter

        // The permission icon's selected state is the only visibility flag; it starts unselected,
        // which publishToServer sends as 2.
        iv_permission.isSelected = false
        tv_save.setOnClickListener {
            // 只保存
            if (!blockClickState) shareState = false
            publishVoiceNote()
        }
        tv_share.setOnClickListener {
            // 保存并分享
            if (!blockClickState) shareState = true
            publishVoiceNote()
        }
        // The text and the icon toggle the same state, so tapping either one flips the flag.
        tv_permission.setOnClickListener {
            iv_permission.isSelected = !iv_permission.isSelected
        }
        iv_permission.setOnClickListener {
            iv_permission.isSelected = !iv_permission.isSelected
        }
        // The position is captured when the delete button is tapped and is removed only after the
        // dialog is confirmed.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            PublicEditTipsDialog(activity).apply {
                setConentDesc("确定删除此条笔记吗?", getString(R.string.disucss_cancel), getString(R.string.discuss_ok))
                show()
                setOnExitListener(object : PublicEditTipsDialog.onExitListener {
                    override fun onExitClick() {
                        dismiss()
                        this@VoiceNoteFragment.adapter.remove(position)
                    }
                })
            }

        }
    }

    lateinit var uploadPresenter: CommonUploadOssPresenter
    var shareState: Boolean = false
    lateinit var progressDialog: ProgressDialog
    /**
     * Set when a submission starts and cleared on upload error or on any server reply, including a
     * failed one.
     */
    var blockClickState: Boolean = false

    /**
     * 保存/ 保存分享
     */
    private fun publishVoiceNote() {
        if (blockClickState) return// 阻塞状态点击失效
        // With no clips there is nothing to upload, so no dialog is shown and the guard is not
        // set.
        if (adapter.data.isEmpty()) return

        blockClickState = true
        // A new progress dialog is created for each submission; both callbacks dismiss this
        // instance.
        progressDialog = ProgressDialog(activity)
        progressDialog.show()
        // 结束播放
        AudioPlayManager.getInstance().apply {
            if (isPlaying) AudioPlayManager.getInstance().stopPlay()
        }
        // 上传语音
        val fileList = mutableListOf<CommonUploadOssPresenter.UpLoadFileInfo>().apply {
            adapter.data.forEach { audioInfo ->
                val uri = audioInfo.uri
                // Each adapter entry's uri is used directly as a file path.
                val file: File = File(uri)
                add(CommonUploadOssPresenter.UpLoadFileInfo(file))
            }
        }
        uploadPresenter = CommonUploadOssPresenter(fileList, object : CommonUploadOssPresenter.OnUploadOssListener {
            override fun onSuccess(list: MutableList<CommonUploadOssPresenter.UpLoadFileInfo>) {
                LogCatUtil.DLog("CommonUploadOssPresenter", list.toString())
                // Upload ids are serialized as a JSON array, e.g. ids 5 and 9 become "[5,9]".
                val voicIds = JSON.toJSONString(list.map { it.id })
                publishToServer(voicIds)
            }

            override fun onError(mes: String?) {
                // On upload failure the dialog closes and taps are accepted again; the sheet stays
                // open with its clips.
                progressDialog.dismiss()
                blockClickState = false
            }
        })
        uploadPresenter.uploadOssByFileList("uploadAudio", "audioFile")
    }

    lateinit var mPresenter: CourseStudyPresenter
    fun publishToServer(voicIds: String) {
        mPresenter = CourseStudyPresenter()
        // Visibility is sent as 1 when the permission icon is selected and 2 otherwise.
        mPresenter.postVoiceNote(
                UserManager.getInstance().uid,
                arguments?.getString("courseId"),
                arguments?.getString("lessonId"),
                voicIds,
                arguments?.getLong("locationTime")!!.toInt(),
                if (iv_permission.isSelected) 1 else 2,
                arguments?.getInt("courseType")!!,
                object : OnResultListener<Map<String, Int>> {
                    override fun onResult(entity: BaseEntity<Map<String, Int>>?) {
                        // Only SUCCESS with a non-null body closes the sheet; TOAST shows the
                        // server message; any other reply falls through silently.
                        if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                            dismiss()
                            if (shareState) {
                                // Sharing opens a page built from the user id and the returned
                                // noteId, passed through ensureClassSuffix with the classId
                                // argument.
                                AManager.getInstance().startHtmlActivity(activity,
                                        NoteUrlWrapUtil.ensureClassSuffix(
                                                "https://h5.example/morePaeg/H5/AR.html#/ns/" + UserManager.getInstance().uid + "/" + entity.rt["noteId"],
                                                arguments?.getString("classId")),
                                        "",
                                        "2",
                                        entity.rt["noteId"].toString(),
                                        false)
                            } else {
                                ToastUtils.show(activity, "保存成功",Toast.LENGTH_SHORT)
                            }
                        } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                            ToastUtils.show(activity, entity.message,Toast.LENGTH_SHORT)
                        }
                        // Runs for every reply, including a null entity, so the guard is always
                        // released once the server answers.
                        progressDialog.dismiss()
                        blockClickState = false
                    }
                })
    }

    override fun initData() {

        // The callback fires repeatedly while recording, but it only acts when the recorder's path
        // stack holds a finished clip, taking one per call.
        AudioRecordManagerPro.getInstance().registerOnAudioRecordListener(object : AudioRecordManagerPro.OnAudioRecordingListener {
            override fun onTimeChangeRecord(time: Long, baseRecorder: AudioRecordManagerPro) {
                // 填充数据
                if (!baseRecorder.generateVoicePath.isEmpty()){
                    // 点击保存或分享显示
                    tv_save.visible(true)
                    tv_share.visible(true)

                    val pop = baseRecorder.generateVoicePath.pop()
                    adapter.addData(pop)
                    // The sheet is resized after each added clip, and the list scrolls to the new
                    // last row.
                    reSizePeekHeight(view)
                    recyclerView.smoothScrollToPosition(adapter.data.size - 1)
                }

            }
        })
    }

    override fun onDestroyView() {
        // isInitialized guards are needed because these presenters are only created after a
        // submission, and reading an unset lateinit would throw.
        if (this::mPresenter.isInitialized)
            mPresenter.destroy() //解绑
        if (this::uploadPresenter.isInitialized)
            uploadPresenter.destroy() //解绑

        // 结束播放
        AudioPlayManager.getInstance().stopPlay()
        // 重置录音
        AudioRecordManagerPro.getInstance().resetRecording()
        super.onDestroyView()
    }
}
