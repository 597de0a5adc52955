/*
 * Shows one course's notes for the signed-in user: a header with the cover, course name, teachers
 * and four note counters sits above a list of chapters that expand into their notes. refreshData
 * reads the course id, class id and type from the arguments, then sends separate requests for the
 * chapter list and for the note statistics. Clicking a chapter fetches its notes, either per
 * lesson or for the whole course. A long press puts the adapter into select mode, where tapped
 * notes collect as ids in the adapter's hit set until the bottom bar shares them through an H5
 * page or cancels. Deleting notes or attached voice items goes through the presenter, and
 * onDestroyView releases the presenter, the popup and the audio player.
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
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import com.aries.common.base.ui.CommBaseListFragment
import com.aries.common.bean.note.CourseNoteChapterList
import com.aries.common.bean.note.CourseNoteCountInfo
import com.aries.common.bean.note.CourseNoteSubList
import com.aries.common.manager.AManager
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.DensityUtil
import com.aries.common.util.ToastUtils
import com.aries.common.util.ViewUtils
import com.aries.common.widget.PublicEditTipsDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.cyvano.aries.R
import com.cyvano.aries.module.fragment.main.study.activity.OldCourseNotePublishActivity
import com.cyvano.aries.module.fragment.main.study.api.CourseStudyPresenter
import com.cyvano.aries.module.fragment.main.study.bean.CourseList
import com.cyvano.aries.module.fragment.main.study.bottomsheet.CourseSingleNoteSearchFragment
import com.cyvano.aries.module.fragment.main.study.video.BookVideoDetailsActivity
import com.cyvano.aries.module.fragment.main.study.video.StudyDetailsActivity
import com.cyvano.aries.module.fragment.main.study.video.adapter.CourseNoteListAdapter
import com.cyvano.aries.module.fragment.main.study.video.util.NoteUrlWrapUtil
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList
import com.cyvano.aries.utils.visible
import com.cyvano.aries.utils.audio.AudioPlayManagerPro
import com.lantalio.net.netr.bean.BaseEntity

import kotlin.properties.Delegates

/**
 * Items are MultiItemEntity, so chapter rows and note rows share one CourseNoteListAdapter; only
 * CourseNoteChapterInfo rows react to a plain click.
 */
class ClassroomCourseNoteFragment : CommBaseListFragment<MultiItemEntity, CourseNoteListAdapter>() {

    /**
     * Assigned once from the arguments in refreshData, guarded by isInitialized so later refreshes
     * keep them; header listeners that read them rely on refreshData having run first.
     */
    lateinit var mCourseId: String
    lateinit var mClassId: String
    /**
     * Delegates.notNull makes a read before refreshData assigns it throw IllegalStateException; a
     * missing courseType argument becomes 0.
     */
    var courseType: Int by Delegates.notNull()
    /**
     * Created lazily in refreshData and destroyed in onDestroyView only if it was ever
     * initialized.
     */
    lateinit var mPresenter: CourseStudyPresenter

    //底部编辑窗口
    lateinit var fl_send_chatroom: View
    /**
     * Only read in onDestroyView, which checks isInitialized and dismisses it only while it is
     * showing.
     */
    lateinit var popupWindow: PopupWindow

    var blockClickState = false

    /**
     * Nullable so the statistics callback can write to them with safe calls; they stay null until
     * initHeadView looks them up in the header.
     */
    private var tv_text_count: TextView? = null
    private var tv_image_count: TextView? = null
    private var tv_voice_count: TextView? = null
    private var tv_share_count: TextView? = null

    lateinit var tv_publish: TextView
    lateinit var tv_out: TextView

    override fun initView() {
        getmEmptyView().setBgImg(R.drawable.ic_note_empty)
        mRecyclerView.setPadding(DensityUtil.dip2px(12f), 0, DensityUtil.dip2px(12f), 0)
        mRecyclerView.setBackgroundColor(Color.parseColor("#F5F9FA"))
        // Inflated without a parent and handed to the adapter as its header row.
        val headView = layoutInflater.inflate(R.layout.header_bag_note_adapter, null)
        mAdapter.addHeaderView(headView)
        // Keeps the header visible together with the empty view, so course info and counters still
        // show when there are no notes.
        mAdapter.setHeaderAndEmpty(true)

        initHeadView(headView)

        fl_send_chatroom = mContentView.findViewById(R.id.fl_send_chatroom)

    }

    /**
     * The courseData argument must be a SchoolbagCourseBean; arguments!! throws if the fragment
     * was created without arguments.
     */
    private fun initHeadView(headView: View) {
        val courseData =
            arguments!!.getSerializable("courseData") as HomeSchoolbagCourseList.SchoolbagCourseBean

        val iv_cover = headView.findViewById<ImageView>(R.id.iv_cover)
        ViewUtils.intoListIvHorizontal(courseData.acrossCourseImage, iv_cover)

        val tv_courseName = headView.findViewById<TextView>(R.id.tv_courseName)
        tv_courseName.text = ViewUtils.getContent(courseData.courseName)

        val tv_teacher_name = headView.findViewById<TextView>(R.id.tv_teacher_name)

        // Joins names with a full-width comma and none after the last, so [A, B, C] gives A，B，C.
        // With a null list the text view keeps its layout text.
        if (courseData.teacherNames != null) {
            val builder = StringBuilder()
            for (index in 0 until courseData.teacherNames.size) {
                builder.append(courseData.teacherNames[index])
                if (index != courseData.teacherNames.size - 1) {
                    builder.append("，")
                }
            }
            tv_teacher_name.text = builder.toString()
        }

        tv_text_count = headView.findViewById(R.id.tv_text_count)
        tv_image_count = headView.findViewById(R.id.tv_image_count)
        tv_voice_count = headView.findViewById(R.id.tv_voice_count)
        tv_share_count = headView.findViewById(R.id.tv_share_count)
        tv_publish = headView.findViewById(R.id.tv_publish)
        tv_out = headView.findViewById(R.id.tv_out)

        // Tapping the course header either opens the book details or asks the server whether the
        // course can be studied.
        headView.findViewById<View>(R.id.cl_head).setOnClickListener { checkCourseStatus() }

        // The search sheet gets the same course id, type and class id that this list uses.
        headView.findViewById<View>(R.id.tv_search).setOnClickListener {
            val fragment = CourseSingleNoteSearchFragment()
            val args = Bundle()
            args.putString("courseId", mCourseId)
            args.putInt("courseType", courseType!!)
            args.putString("classId", mClassId)
            fragment.arguments = args
            fragment.show(childFragmentManager, "courseNoteSearchFragment")
        }

        tv_publish.setOnClickListener {
            OldCourseNotePublishActivity.startAction(activity!!, mCourseId, mClassId, "", "",courseType!!,null)
        }

        // The page address carries the uid, course id and course type, and passes through
        // NoteUrlWrapUtil.ensureClassSuffix with mClassId before it opens under the title 笔记分享.
        tv_out.setOnClickListener {
            AManager.getInstance().startHtmlActivity(
                activity!!,
                NoteUrlWrapUtil.ensureClassSuffix(
                    "https://h5.notes.example/morePaeg/H5/AR.html#/ne/${UserManager.getInstance().uid}/${mCourseId}/${courseType}",
                    mClassId
                ), "笔记分享", false
            )
        }

    }

    /**
     * 点击课程头部：教材进入教材详情，否则查询课程信息后进入学习页
     */
    private fun checkCourseStatus() {

        // Book courses skip the request entirely; bookId falls back to "-1" when the argument is
        // missing.
        if (arguments!!.getBoolean("isBook", false)) {
            BookVideoDetailsActivity.startAction(context, arguments?.getString("bookId", "-1"))
        } else {
            mPresenter.courseInfoByUserIdAndCourseId(
                arguments!!.getBoolean("isCoach", false),
                mCourseId,
                courseType!!.toString(),
                object : OnResultListener<HomeCourseDataBean.HomeCourseInfo> {
                    override fun onResult(entity: BaseEntity<HomeCourseDataBean.HomeCourseInfo>?) {
                        // Only SUCCESS with a body is handled here; TOAST shows the server
                        // message, and any other status or a null entity does nothing.
                        if (entity != null && entity.status == "SUCCESS" && entity.getRt() != null) {
                            // isHaveClass == 1 leads to the study page unless courseSeeVideo is 0,
                            // in which case the course message is shown and nothing opens; any
                            // other isHaveClass value shows the top-level courseSeeVideoMessage
                            // instead.
                            if (entity.getRt()!!.isHaveClass == 1) {
                                if (entity.getRt().courseInfo.courseSeeVideo == 0) {
                                    ToastUtils.show(
                                        context,
                                        entity.getRt().courseInfo.courseSeeVideoMessage,
                                        Toast.LENGTH_SHORT
                                    )
                                    return
                                }
                                // Copies only these seven fields into a fresh CourseRT, which
                                // StudyDetailsActivity receives as courseInfo together with the
                                // name, hideTeacher and the caller's isCoach flag.
                                val courseInfo = CourseList.RT.CourseRT()
                                courseInfo.courseId = entity.getRt()!!.courseInfo.courseId
                                courseInfo.recruitId = entity.getRt()!!.courseInfo.recruitId
                                courseInfo.classId = entity.getRt()!!.courseInfo.classId
                                courseInfo.courseType = entity.getRt()!!.courseInfo.courseType
                                courseInfo.courseName = entity.getRt()!!.courseInfo.courseName
                                courseInfo.verticalCourseImage = entity.getRt()!!.courseInfo.verticalCourseImage
                                courseInfo.acrossCourseImage = entity.getRt()!!.courseInfo.acrossCourseImage
                                val studyDetailsIntent = Intent(context, StudyDetailsActivity::class.java)
                                studyDetailsIntent.putExtra("courseInfo", courseInfo)
                                studyDetailsIntent.putExtra("courseName", entity.getRt()!!.courseInfo.courseName)
                                studyDetailsIntent.putExtra("hideTeacher", true)
                                studyDetailsIntent.putExtra("isCoach", arguments!!.getBoolean("isCoach", false))
                                startActivity(studyDetailsIntent)
                            } else {
                                ToastUtils.show(context, entity.getRt().courseSeeVideoMessage, Toast.LENGTH_SHORT)
                            }
                        } else if (entity != null && "TOAST" == entity.status) {
                            ToastUtils.show(activity, entity.getMessage(), Toast.LENGTH_SHORT)
                        }
                    }
                })
        }

    }

    override fun createAdapter() = CourseNoteListAdapter()

    /**
     * A first page size of Int.MAX_VALUE asks for everything in one page; together with
     * setEnableLoadMore(false) and the empty loadMoreData, the list never pages.
     */
    override fun configListFragment(): ListConfig {
        return ListConfig.Builder()
            .setShowEmptyErrorInAdapter(true)
            .setFirstPageSize(Int.MAX_VALUE)
            .create()
    }

    override fun doGetLayoutResId() = R.layout.fragment_class_room_note_list

    override fun initListener() {
        super.initListener()

        mAdapter.setEnableLoadMore(false)
        // The listener's position excludes the header, so getItem uses it directly, while the
        // expand code expects the adapter position; with one header, data item 3 is expanded at
        // adapter position 4.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            //点击章节展开其下的笔记
            val data = mAdapter.getItem(position)
            if (data is CourseNoteChapterList.CourseNoteChapterInfo) {
                expandItemAfterAssemableDate(data, position + mAdapter.headerLayoutCount)
            }
        }
        // The first long press enters select mode and shows the bottom bar; later long presses
        // leave the mode unchanged but still redraw every row. Returning true consumes the press.
        mAdapter.setOnLongClickListener { _, _, _, _ ->
            val isSelectMode = mAdapter.getSelecteMode()
            if (!isSelectMode) {
                visible(fl_send_chatroom, true)
                mAdapter.setSelectMode(!isSelectMode)
            }
            mAdapter.notifyDataSetChanged()
            true
        }

        // The adapter passes the pressed TextView; its text goes through ViewUtils.getContent
        // before copy puts it on the clipboard.
        mAdapter.setOnCopyLongClickListener { data ->
            copy(ViewUtils.getContent((data as TextView).text.toString()))
            true
        }

        mAdapter.setOnSelectClickListener { data ->
            val noteId = data.tag as Int
            // Each note row carries its note id as an Int tag; a tap toggles that id in the
            // adapter's hit set, which is what the share button later sends.
            if (mAdapter.getHitSet().contains(noteId)) {
                mAdapter.getHitSet().remove(noteId)
            } else {
                mAdapter.getHitSet().add(noteId)
            }
            true
        }

        // Voice deletion and the more menu are handled by separate action objects that receive
        // this fragment.
        mAdapter.setOnDelVoiceListener(NoteDeleteConfirmAction(this))

        mAdapter.setOnMoreClickListener(NoteMorePopupAction(this))

        // Leaving select mode also clears the hit set, so the next selection starts empty.
        mContentView.findViewById<View>(R.id.tv_cancel_send).setOnClickListener {
            visible(fl_send_chatroom, false)
            mAdapter.setSelectMode(false)
            mAdapter.getHitSet().clear()
            mAdapter.notifyDataSetChanged()
        }

        mContentView.findViewById<View>(com.dordenex.college.R.id.tv_share).setOnClickListener {
           Log.e(TAG,mAdapter.getHitSet().toString())
            // An empty selection opens nothing; otherwise the ids are joined with commas, so a set
            // holding 12 and 7 puts 12,7 into the address, in the set's iteration order.
            if(mAdapter.getHitSet().isEmpty()){
                return@setOnClickListener
            }
            AManager.getInstance().startHtmlActivity(
                activity,
                NoteUrlWrapUtil.ensureClassSuffix(
                    "https://h5.notes.example/morePaeg/H5/AR.html#/nsm/${UserManager.getInstance().uid}/${mAdapter.getHitSet()
                        .joinToString(separator = ",")}",
                    mClassId
                ), "", false
            )
        }
    }

    override fun refreshData() {

        // Arguments are read only on the first call. courseType arrives as a string and goes
        // through toInt, so a non-numeric value throws NumberFormatException, while a missing one
        // gives 0.
        if (!::mCourseId.isInitialized) {
            mCourseId = arguments?.getString("courseId")!!
            mClassId = arguments?.getString("classId")!!
            courseType = arguments?.getString("courseType")?.toInt() ?: 0
        }

        if (!::mPresenter.isInitialized) {
            mPresenter = CourseStudyPresenter()
        }

        // The chapter list and the counters are two independent requests, so either callback may
        // arrive first; on SUCCESS the chapters' noteList is passed to fillLoadData, and other
        // outcomes leave the list as it is.
        mPresenter.queryNoteChapterList(UserManager.getInstance().uid,
            mCourseId!!, courseType, 0, object : OnResultListener<CourseNoteChapterList> {
                override fun onResult(it: BaseEntity<CourseNoteChapterList>?) {
                    if (it != null && it.getRt() != null && "SUCCESS" == it.status) {
                        val rt = it.rt
                        fillLoadData(rt.noteList)
                    } else if (it != null && it.getRt() != null && "TOAST" == it.status) {
                        ToastUtils.show(activity, it.getMessage(), Toast.LENGTH_SHORT)
                    }
                }
            })

        mPresenter.statisticsNotes(
            UserManager.getInstance().uid,
            mCourseId!!,
            courseType,
            "",
            object : OnResultListener<CourseNoteCountInfo> {
                override fun onResult(entity: BaseEntity<CourseNoteCountInfo>?) {
                    if (entity != null && entity.getRt() != null && "SUCCESS" == entity.status) {
                        // Each counter shows, as text, the value stored under its key in noteInfo.
                        tv_text_count?.text = entity.getRt().noteInfo["textCount"].toString()
                        tv_image_count?.text = entity.getRt().noteInfo["imageCount"].toString()
                        tv_voice_count?.text = entity.getRt().noteInfo["voiceCount"].toString()
                        tv_share_count?.text = entity.getRt().noteInfo["shareCount"].toString()
                    } else if (entity != null && entity.getRt() != null && "TOAST" == entity.status) {
                        ToastUtils.show(getActivity(), entity.getMessage(), Toast.LENGTH_SHORT)
                    }
                }
            })
    }

    /******* 事件处理 **/
    fun deleteNoteById(noteId: Int, position: Int) {
        // The note is deleted only after the confirm button; position is the adapter row removed
        // once the server agrees.
        val dialog = PublicEditTipsDialog(activity)
        dialog.setConentDesc(
            "确定删除此条笔记吗?",
            getString(R.string.disucss_cancel),
            getString(R.string.discuss_ok)
        )
        dialog.show()
        // onExitClick is the confirm path: it closes the dialog first, then sends the delete
        // request.
        dialog.setOnExitListener(object : PublicEditTipsDialog.onExitListener {
            override fun onExitClick() {
                dialog.dismiss()
                mPresenter.delete(UserManager.getInstance().uid,
                    noteId.toString(),
                    object : OnResultListener<Map<String, Int>> {
                        override fun onResult(entity: BaseEntity<Map<String, Int>>?) {
                            if (entity != null && entity.status == "SUCCESS") {
                                ToastUtils.show(activity, "删除笔记成功", Toast.LENGTH_SHORT)
                                // The row is removed at once, then refreshData reloads the
                                // chapters and counters so the header totals follow the deletion.
                                mAdapter.remove(position)
                                refreshData()
                            } else if (entity != null && "TOAST" == entity.status) {
                                ToastUtils.show(activity, entity.getMessage(), Toast.LENGTH_SHORT)
                            }
                        }
                    }
                )
            }

            fun cancel() {
                dialog.dismiss()
            }
        })
    }

    /**
     * 复制
     */
    fun copy(text: String) {
        // context!! throws if the fragment is detached; the clip is given a null label.
        val cm = context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val mClipData = ClipData.newPlainText(null, text)
        cm.setPrimaryClip(mClipData)
        ToastUtils.show(context, "已复制", Toast.LENGTH_SHORT)
    }


    /**
     * 删除子音频
     */
   fun deleteAttachVoice(adapter: BaseQuickAdapter<Any,BaseViewHolder>, id: Int, position: Int, parentPos: Int?) {
        // position indexes the given nested adapter, while parentPos indexes mAdapter.
        mPresenter.attachDelete(
            UserManager.getInstance().uid,
            id.toString(),
            object : OnResultListener<Map<String, Int>> {
                override fun onResult(entity: BaseEntity<Map<String, Int>>?) {
                    // Unlike deleteNoteById, success here also requires a non-null body.
                    if (entity != null && entity.getRt() != null && "SUCCESS" == entity.status) {
                        adapter.remove(position)
                        // Removing the last voice item also removes the owning row in mAdapter
                        // when parentPos is given: deleting the only item of a one-item list
                        // empties it and drops row parentPos.
                        if (adapter.data.size == 0) {
                            if (parentPos != null) {
                                mAdapter.remove(parentPos)
                            }
                        }
                    } else if (entity != null && entity.getRt() != null && "TOAST" == entity.status) {
                        ToastUtils.show(getActivity(), entity.getMessage(), Toast.LENGTH_SHORT)
                    }
                }
            })
    }

    //展开章节下的笔记：lessonId 为 -1 时查询全部笔记，否则按课时查询；position 是含头部的适配器位置
    private fun expandItemAfterAssemableDate(info: CourseNoteChapterList.CourseNoteChapterInfo, position: Int) {
        // A lesson id of -1 marks the chapter entry that lists all notes of the course, so it uses
        // the course-wide query instead of a per-lesson one. Either answer becomes the chapter's
        // sub-items and the chapter row expands.
        if (info.lessonId != -1) {
            mPresenter.queryNotesListByLessonId(UserManager.getInstance().uid,
                mCourseId!!,
                info.lessonId,
                courseType!!,
                ExpandItemLessonResultListener(this, info, position))
        } else {
            mPresenter.queryNotesList(UserManager.getInstance().uid,
                mCourseId!!,
                courseType!!,
                ExpandItemAllNotesResultListener(this, info, position))
        }
    }

    /**
     * Left empty because paging is switched off in configListFragment and initListener.
     */
    override fun loadMoreData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter and the popup may never have been created, hence the isInitialized checks.
        if (::mPresenter.isInitialized) {
            mPresenter.destroy()
        }

        if (::popupWindow.isInitialized) {
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
        }

        // Stops playback so audio started from the note rows does not outlive the view.
        AudioPlayManagerPro.stopPlay()

    }

}
