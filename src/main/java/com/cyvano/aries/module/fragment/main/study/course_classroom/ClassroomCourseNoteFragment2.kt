/*
 * Shows one course's notes as a chapter list limited to the chapter ids in the shared companion
 * field, under a header with course info and counts of text, image, voice and share notes.
 * refreshData reads the course id, class id and course type from the arguments, creates the
 * presenter once, then loads the chapter list and the counts. Header clicks, search, publish and
 * share read those late-initialised fields, so they must not run before refreshData, or Kotlin
 * throws. Row gestures go to separate action objects that get this fragment and call back into
 * deleteNoteById, deleteAttachVoice, copy and expandItemAfterAssemableDate.
 */
package com.cyvano.aries.module.fragment.main.study.course_classroom

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import com.aries.common.base.ui.CommBaseListFragment
import com.aries.common.bean.note.CourseNoteChapterList
import com.aries.common.manager.AManager
import com.aries.common.manager.UserManager
import com.aries.common.util.DensityUtil
import com.aries.common.util.ToastUtils
import com.aries.common.util.ViewUtils
import com.aries.common.widget.PublicEditTipsDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.cyvano.aries.R
import com.cyvano.aries.module.fragment.main.study.activity.OldCourseNotePublishActivity2
import com.cyvano.aries.module.fragment.main.study.api.CourseStudyPresenter
import com.cyvano.aries.module.fragment.main.study.bean.CourseList
import com.cyvano.aries.module.fragment.main.study.bean.CourseNoteExpendBean
import com.cyvano.aries.module.fragment.main.study.bottomsheet.CourseSingleNoteSearchFragment
import com.cyvano.aries.module.fragment.main.study.video.BookVideoDetailsActivity
import com.cyvano.aries.module.fragment.main.study.video.StudyDetailsActivity
import com.cyvano.aries.module.fragment.main.study.video.adapter.CourseNoteListAdapter
import com.cyvano.aries.module.fragment.main.study.video.util.NoteUrlWrapUtil
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList
import com.cyvano.aries.utils.audio.AudioPlayManagerPro
import com.cyvano.aries.utils.mipmapDrawable
import com.cyvano.aries.utils.visible
import java.io.Serializable
import kotlin.properties.Delegates

/**
 * Each list item is a MultiItemEntity, so chapter rows and expanded note rows share one adapter
 * and are told apart by itemType.
 */
class ClassroomCourseNoteFragment2 : CommBaseListFragment<MultiItemEntity, CourseNoteListAdapter>() {

    companion object {
        @JvmStatic
        var classIds: String? = null
        @JvmStatic
        var chapterIds: String? = null
        @JvmStatic
        var taskId: Int? = null
    }

    lateinit var mPresenter: CourseStudyPresenter
    lateinit var mCourseId: String
    lateinit var mClassId: String
    /**
     * Delegates.notNull throws IllegalStateException if courseType is read before refreshData
     * assigns it.
     */
    var courseType: Int by Delegates.notNull()
    lateinit var fl_send_chatroom: View
    /**
     * onDestroyView checks isInitialized before touching it, because this fragment may be
     * destroyed without it ever being assigned.
     */
    lateinit var popupWindow: PopupWindow
    /**
     * These stay null until initHeadView runs, which is why the statistics callback writes to them
     * with safe calls.
     */
    private var tv_image_count: TextView? = null
    private var tv_voice_count: TextView? = null
    private var tv_text_count: TextView? = null
    private var tv_share_count: TextView? = null
    lateinit var tv_out: TextView
    lateinit var tv_publish: TextView

    /**
     * A first page size of Int.MAX_VALUE makes the first response the whole list; loadMoreData is
     * empty and load more is turned off in initListener.
     */
    override fun configListFragment(): ListConfig {
        return ListConfig.Builder()
                .setShowEmptyErrorInAdapter(true)
                .setFirstPageSize(Int.MAX_VALUE)
                .create()
    }

    override fun loadMoreData() {

    }

    override fun doGetLayoutResId(): Int {
        return R.layout.fragment_class_room_note_list
    }

    /**
     * setHeaderAndEmpty(true) keeps the course header visible above the empty view when there are
     * no notes.
     */
    override fun initView() {
        getmEmptyView().setBgImg(R.drawable.ic_note_empty)
        getmEmptyView().setEmptyMsg("暂无笔记，请先去记笔记吧~")
        mRecyclerView.setPadding(DensityUtil.dip2px(12f),0,DensityUtil.dip2px(12f),0)
        mRecyclerView.setBackgroundColor(Color.parseColor("#F5F9FA"))
        var headView = layoutInflater.inflate(R.layout.header_bag_note_adapter, null)
        mAdapter.addHeaderView(headView)
        mAdapter.setHeaderAndEmpty(true)
        initHeadView(headView)
        fl_send_chatroom = mContentView.findViewById(R.id.fl_send_chatroom)

    }

    private fun initHeadView(headView: View) {
        // requireArguments throws if the fragment has no arguments, and the cast fails if
        // "courseData" is absent or of another type.
        var mInfo: HomeSchoolbagCourseList.SchoolbagCourseBean = requireArguments().getSerializable("courseData") as HomeSchoolbagCourseList.SchoolbagCourseBean
        headView.apply {
            ViewUtils.intoListIvHorizontal(mInfo.acrossCourseImage, findViewById<ImageView>(R.id.iv_cover))
            findViewById<TextView>(R.id.tv_courseName).text = ViewUtils.getContent(mInfo.courseName)
            var textView = findViewById<TextView>(R.id.tv_teacher_name)
            // Names are joined with a full-width comma and none after the last, e.g. ["A","B","C"]
            // gives "A，B，C"; if the list is null the text view keeps its layout text.
            if (mInfo.teacherNames != null) {
                val stringBuilder = java.lang.StringBuilder()
                for (i in mInfo.teacherNames.indices) {
                    stringBuilder.append(mInfo.teacherNames[i])
                    if (i != mInfo.teacherNames.size - 1) {
                        stringBuilder.append("，")
                    }
                }
                textView.text = stringBuilder.toString()
            }
            tv_text_count = findViewById(R.id.tv_text_count)
            tv_image_count = findViewById(R.id.tv_image_count)
            tv_voice_count = findViewById(R.id.tv_voice_count)
            tv_share_count = findViewById(R.id.tv_share_count)
            tv_publish = findViewById(R.id.tv_publish)
            tv_out = findViewById(R.id.tv_out)
            // Head info, export and search are hidden here, so the export and search listeners set
            // below cannot be reached while these stay GONE.
            findViewById<View>(R.id.ll_head_info).visibility = View.GONE
            findViewById<View>(R.id.tv_out).visibility = View.GONE
            findViewById<View>(R.id.tv_search).visibility = View.GONE
            // The existing layout params object is changed in place, dropping tv_publish's start
            // and top margins.
            var mg: ViewGroup.MarginLayoutParams = tv_publish.layoutParams as ViewGroup.MarginLayoutParams
            mg.marginStart = 0
            mg.topMargin = 0
            findViewById<View>(R.id.cl_head).setOnClickListener {
                checkCourseStatus()
            }
            findViewById<View>(R.id.tv_search).setOnClickListener {
                val fragment = CourseSingleNoteSearchFragment()
                val bundle = Bundle()
                // mCourseId, courseType and mClassId are lateinit and only set in refreshData, so
                // this click depends on a refresh having run first.
                bundle.putString("courseId", mCourseId)
                bundle.putInt("courseType", courseType)
                bundle.putString("classId", mClassId)
                fragment.arguments = bundle
                fragment.show(childFragmentManager, "courseNoteSearchFragment")
            }
            tv_publish.setOnClickListener {
                // activity!! throws if the fragment is detached at click time; the two empty
                // strings and null go to the publish screen unchanged.
                OldCourseNotePublishActivity2.startAction(activity!!, mCourseId, mClassId, "", "", courseType, null)
            }
            tv_out.setOnClickListener {
                // The share page address is built from uid, course id and course type, then passed
                // with the class id through ensureClassSuffix before opening it in the HTML
                // screen.
                AManager.getInstance().startHtmlActivity(activity!!, NoteUrlWrapUtil.ensureClassSuffix("https://h5.example/morePaeg/H5/AR.html#/ne/" + UserManager.getInstance().uid + "/" + mCourseId + "/" + courseType, mClassId), "笔记分享", false)
            }
        }
    }

    /**
     * Books open their detail screen directly; other courses first ask the presenter whether the
     * user may watch, and only then open the study screen.
     */
    private fun checkCourseStatus() {
        if (requireArguments().getBoolean("isBook", false)) {
            // If "bookId" is missing, "-1" is passed.
            BookVideoDetailsActivity.startAction(context, arguments?.getString("bookId", "-1"))
        } else {
            var isCoach = requireArguments().getBoolean("isCoach", false)
            // Outcomes: SUCCESS with isHaveClass 1 and courseSeeVideo not 0 opens
            // StudyDetailsActivity; courseSeeVideo 0 shows its message; isHaveClass other than 1
            // shows rt's message; TOAST shows entity.message; any other status or a null entity
            // does nothing.
            mPresenter.courseInfoByUserIdAndCourseId(isCoach, mCourseId, courseType.toString()) { entity ->
                if (entity != null && "SUCCESS" == entity.status) {
                    if (entity.rt != null) {
                        if (entity.rt.isHaveClass == 1) {
                            if (entity.rt.courseInfo.courseSeeVideo == 0) {
                                ToastUtils.show(context, entity.rt.courseInfo.courseSeeVideoMessage, Toast.LENGTH_SHORT)
                            } else {
                                // Seven fields are copied from the response into a new CourseRT,
                                // which is passed whole as a Serializable extra.
                                val courseBean = CourseList.RT.CourseRT()
                                courseBean.courseId = entity.rt.courseInfo.courseId
                                courseBean.recruitId = entity.rt.courseInfo.recruitId
                                courseBean.classId = entity.rt.courseInfo.classId
                                courseBean.courseType = entity.rt.courseInfo.courseType
                                courseBean.courseName = entity.rt.courseInfo.courseName
                                courseBean.verticalCourseImage = entity.rt.courseInfo.verticalCourseImage
                                courseBean.acrossCourseImage = entity.rt.courseInfo.acrossCourseImage
                                    val intent = Intent(context, StudyDetailsActivity::class.java)
                                    intent.putExtra("courseInfo", (courseBean as Serializable))
                                    intent.putExtra("courseName", entity.rt.courseInfo.courseName)
                                    intent.putExtra("hideTeacher", true)
                                    // isCoach is read again from the arguments so the study screen
                                    // gets the same flag used for this query.
                                    intent.putExtra("isCoach", requireArguments().getBoolean("isCoach", false))
                                startActivity(intent)

                            }
                        } else {
                            ToastUtils.show(context, entity.rt.courseSeeVideoMessage, Toast.LENGTH_SHORT)
                        }
                    }
                } else if (entity != null && "TOAST" == entity.status){
                    ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                }
            }
        }
    }

    override fun createAdapter(): CourseNoteListAdapter {
        return CourseNoteListAdapter()
    }

    /**
     * Every listener object is built with this fragment, so its actions run against this adapter
     * and presenter.
     */
    override fun initListener() {
        super.initListener()
        mAdapter.setEnableLoadMore(false)
        mAdapter.setOnItemClickListener(ItemClickListener(this))
        mAdapter.setOnLongClickListener(AttachmentMenuAction(this))
        mAdapter.setOnCopyLongClickListener(LongPressMenuAction(this))
        mAdapter.setOnSelectClickListener(MultiSelectMenuAction(this))
        mAdapter.setOnDelVoiceListener(AttachVoiceDeleteAction(this))
        mAdapter.setOnMoreClickListener(MorePopupAction(this))
        // Leaving select mode clears hitSet and redraws every row so no item stays marked as
        // selected.
        mContentView.findViewById<View>(R.id.tv_cancel_send).setOnClickListener {
            fl_send_chatroom.visible(false)
            mAdapter.setSelectMode(false)
            mAdapter.hitSet.clear()
            mAdapter.notifyDataSetChanged()
        }
        // With no selection the click is ignored; otherwise the selected ids are joined by commas,
        // e.g. {3, 7} gives "3,7", and put into the share page address.
        mContentView.findViewById<View>(com.dordenex.college.R.id.tv_share).setOnClickListener {
            Log.e(TAG, mAdapter.hitSet.toString())
            if (mAdapter.hitSet.isEmpty()) {
                return@setOnClickListener
            }

            AManager.getInstance().startHtmlActivity(activity, NoteUrlWrapUtil.ensureClassSuffix("https://h5.example/morePaeg/H5/AR.html#/nsm/" + UserManager.getInstance().uid + "/" + mAdapter.hitSet.joinToString(","), mClassId), "", false)
        }
    }

    /**
     * Set to true while a delete request is in flight and back to false in its callback, whatever
     * the result.
     */
    var blockClickState = false

    /**
     * position is the chapter's index in mAdapter.data; because one header is added, adapter
     * position position+1 is that chapter's row, while data[position+1] is the item after it.
     */
    internal fun deleteNoteById(noteId: Int, position: Int) {
        val deleteDialog = PublicEditTipsDialog(activity)
        deleteDialog.setConentDesc("确定删除此条笔记吗?", getString(R.string.disucss_cancel), getString(R.string.discuss_ok))
        deleteDialog.show()
        deleteDialog.setOnExitListener(PublicEditTipsDialog.onExitListener { val dialogResume = 1 // onExitClick: 确认删除
            if(dialogResume == 1) {
                blockClickState = true
                deleteDialog.dismiss()
                mPresenter.delete(UserManager.getInstance().uid, noteId.toString()) { entity ->
                    blockClickState = false
                    if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                        if (mAdapter.getViewByPosition(mRecyclerView, position+1, R.id.tv_expand_note_list) != null) {
                            val textView = mAdapter.getViewByPosition(mRecyclerView, position+1, R.id.tv_expand_note_list) as TextView
                            var chapterItem = mAdapter.data[position]
                            if (chapterItem is CourseNoteChapterList.CourseNoteChapterInfo) {
                                var expendItem = mAdapter.data[position+ 1]
                                textView.apply {
                                    when(expendItem.itemType) {
                                        CourseNoteExpendBean.CONTENT_TYPE -> {
                                            // Collapsing: the shown count is subtracted, e.g.
                                            // noteNumber 5 and showTimes 2 give noteNumber 3,
                                            // showTimes 1 and label "展开(3)".
                                            chapterItem.noteNumber -= chapterItem.showTimes
                                            chapterItem.showTimes = 1
                                            chapterItem.opened = false
                                            text = "展开(${chapterItem.noteNumber})"
                                            setCompoundDrawablesWithIntrinsicBounds(null, null, context.mipmapDrawable(R.mipmap.ic_note_expand_down), null)
                                        }
                                        CourseNoteExpendBean.CONTENT_TYPE_CHANGE -> {
                                            setCompoundDrawablesWithIntrinsicBounds(null, null, context.mipmapDrawable(R.mipmap.ic_note_expand_on), null)
                                        }
                                        // Only when some notes stay hidden is the label reset,
                                        // showing the hidden count, e.g. noteNumber 5 and
                                        // showTimes 2 give "展开(3)"; noteNumber itself is not
                                        // changed here.
                                        CourseNoteExpendBean.CONTENT_TYPE_CHANGE_UN -> {
                                            if (chapterItem.showTimes < chapterItem.noteNumber) {
                                                setCompoundDrawablesWithIntrinsicBounds(null, null, context.mipmapDrawable(R.mipmap.ic_note_expand_up), null)
                                                chapterItem.opened = false
                                                text = "展开(${chapterItem.noteNumber - chapterItem.showTimes})"
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                        ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                    }
                }
            }
            if (dialogResume ==2){
                deleteDialog.dismiss()
            }
        })
    }

    /**
     * The clip has a null label and holds only plain text; a toast confirms the copy.
     */
    fun copy(text: String) {
        val clipboardManager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText(null, text)
        clipboardManager.setPrimaryClip(clipData)
        ToastUtils.show(context, "已复制", Toast.LENGTH_SHORT)
    }

    /**
     * adapter is the nested list holding the voice attachment; when the removal empties it and
     * parentPos is given, the parent row is also removed from mAdapter.
     */
    internal fun deleteAttachVoice(adapter: BaseQuickAdapter<Any, BaseViewHolder>, id: Int, position: Int, parentPos: Int?) {
        mPresenter.attachDelete(UserManager.getInstance().uid, id.toString()) { entity ->
            if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                adapter.remove(position)
                if (adapter.data.size == 0) {
                    if (parentPos != null) {
                        mAdapter.remove(parentPos)
                    }
                }
            } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
            }
        }
    }

    /**
     * A lessonId of -1 loads all notes for the course type instead of one lesson's notes; both
     * listeners carry info and position so the result can be placed under that chapter.
     */
    internal fun expandItemAfterAssemableDate(info: CourseNoteChapterList.CourseNoteChapterInfo, position: Int) {
        if (info.lessonId != -1) {
            mPresenter.queryNotesListByLessonId(UserManager.getInstance().uid, "", info.lessonId, courseType, ExpandAfterLessonLoadListener(this, info, position))
        } else {
            mPresenter.queryNotesList(UserManager.getInstance().uid, "", courseType, ExpandAfterAllNotesLoadListener(this, info, position))
        }
    }

    /**
     * 页面刷新
     */
    override fun refreshData() {
        // Ids are read from the arguments only on the first refresh; a missing "courseType" gives
        // 0, while a non-numeric one makes toInt throw NumberFormatException.
        if (!this::mCourseId.isInitialized) {
            mCourseId = arguments?.getString("courseId") ?: ""
            mClassId = arguments?.getString("classId") ?: ""
            courseType = arguments?.getString("courseType")?.toInt() ?: 0
        }
        // The presenter is created once and reused by later refreshes until onDestroyView destroys
        // it.
        if (!this::mPresenter.isInitialized) {
            mPresenter = CourseStudyPresenter()
        }
        // The response's noteList is cast to MutableList<MultiItemEntity> and handed to the base
        // class as the single full page.
        mPresenter.queryNoteChapterListByChapterIds(UserManager.getInstance().uid, chapterIds) { entity ->
            if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                val courseNoteChapterList = entity.rt
                fillLoadData(courseNoteChapterList.noteList as MutableList<MultiItemEntity>)
            } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
            }
        }
        // Each count comes from the noteInfo map by key; a missing key shows as the text "null",
        // because Kotlin string templates turn null into "null".
        mPresenter.statisticsNotes(UserManager.getInstance().uid, mCourseId, courseType, "") { entity ->
            if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                tv_text_count?.text = "${entity.rt.noteInfo["textCount"]}"
                tv_image_count?.text = "${entity.rt.noteInfo["imageCount"]}"
                tv_voice_count?.text = "${entity.rt.noteInfo["voiceCount"]}"
                tv_share_count?.text = "${entity.rt.noteInfo["shareCount"]}"
            } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
            }
        }
    }
    /**
     * Cleanup runs in order: the presenter if created, the popup if assigned and showing, then the
     * shared audio player.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (this::mPresenter.isInitialized) {
            mPresenter.destroy()
        }
        if (this::popupWindow.isInitialized) {
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
        }
        // Playback from the audio player is stopped, so no audio keeps playing once this view is
        // gone.
        AudioPlayManagerPro.stopPlay()
    }

}
