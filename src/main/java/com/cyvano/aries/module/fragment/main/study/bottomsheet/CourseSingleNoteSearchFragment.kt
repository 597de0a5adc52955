/*
 * Searches the current user's notes within one course and shows the matches grouped under
 * expandable chapter headers, inside a bottom sheet. initData reads the course id and type from
 * the arguments and creates the presenter. initView binds the views, the adapter and a prepared
 * empty view, then wires the listeners. Typing non-blank text or pressing the keyboard search
 * action runs searchList, whose result replaces the adapter data and expands every chapter. Row
 * actions open a popup to delete, edit, forward or multi-select notes; deletes go through the
 * presenter and remove adapter rows by position, and onDestroyView releases the presenter and any
 * open popup.
 */
package com.cyvano.aries.module.fragment.main.study.bottomsheet

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aries.common.bean.note.CourseNoteChapterList.CourseNoteChapterInfo
import com.aries.common.bean.note.CourseNoteSearchChapterList
import com.aries.common.bean.note.CourseNoteSubList.CourseNoteSubInfo
import com.aries.common.manager.AManager
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.DensityUtil
import com.aries.common.util.InputUtils
import com.aries.common.util.ToastUtils
import com.aries.common.widget.PublicEditTipsDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.fragment.main.study.activity.CourseNotePublishActivity
import com.cyvano.aries.module.fragment.main.study.api.CourseStudyPresenter
import com.cyvano.aries.module.fragment.main.study.video.adapter.CourseNoteListAdapter
import com.cyvano.aries.module.fragment.main.study.video.view.NoteMorePopupWindow
import com.cyvano.aries.module.live.fragment.bottomsheet.BaseBottomSheetDialogFragment
import com.cyvano.aries.utils.MeasureTempViewUtils
import com.cyvano.aries.utils.visible
import com.lantalio.net.netr.bean.BaseEntity

import tv.danmaku.ijk.media.example.util.CollectionsUtil

class CourseSingleNoteSearchFragment : BaseBottomSheetDialogFragment() {

    lateinit var edit:EditText
    lateinit var tvCancel:TextView
    lateinit var recyclerView: RecyclerView
    /**
     * Belongs to emptyView, not to the sheet layout; searchList writes the quoted query into it
     * when nothing matches.
     */
    private var tv_search:TextView ?= null

    private var emptyView: View? = null
    /**
     * Last trimmed query, set by searchList before the request and read again in its callback to
     * build the no-results text.
     */
    private var input: String? = null

    /**
     * Reassigned on every more-click; it is lateinit, so the click handler and onDestroyView check
     * isInitialized before touching it.
     */
    lateinit var popupWindow: PopupWindow
    lateinit var mAdapter: CourseNoteListAdapter
    /**
     * Bar shown while select mode is on; tv_cancel_send hides it again.
     */
    lateinit var fl_send_chatroom:View


    lateinit var mPresenter: CourseStudyPresenter
    lateinit var mCourseId:String
    var mCourseType = 0

    override fun getContentView(): Int {
        return R.layout.activity_company_question_search
    }

    override fun initData() {
        mPresenter = CourseStudyPresenter()
        // Missing arguments fall back to an empty course id and type 0 instead of failing.
        mCourseId = arguments?.getString("courseId") ?: ""
        mCourseType = arguments?.getInt("courseType")?:0
    }

    override fun onResume() {
        super.onResume()
        // Posting defers showing the keyboard until after the current message, when the edit text
        // is attached and can take input.
        edit.post{
            InputUtils.showSoftInputWindow(activity,edit)
        }
    }

    override fun initView(view: View) {
        view.setPadding(0,0,0,0)
        (view as ViewGroup).getChildAt(0).setPadding(0,0,0,0)
        edit = view.findViewById(R.id.edit)
        tvCancel = view.findViewById(R.id.tv_cancel)
        recyclerView = view.findViewById(R.id.recyclerView)

        fl_send_chatroom = view.findViewById(R.id.fl_send_chatroom)
        recyclerView.layoutManager = LinearLayoutManager(activity)

        mAdapter = CourseNoteListAdapter()
        recyclerView.adapter = mAdapter
        val inflater = LayoutInflater.from(activity)
        // Inflated once with no parent and kept; the adapter only receives it when a search
        // returns no notes.
        emptyView = inflater.inflate(R.layout.layout_empty_daily_course, null)
        emptyView?.findViewById<TextView>(R.id.tv_desc)!!.text = "未找到相关内容，建议您更换关键字"
        visible(emptyView?.findViewById<TextView>(R.id.tv_send)!!,false)
        tv_search = emptyView?.findViewById(R.id.tv_search)!!
        tv_search?.visibility = View.VISIBLE

        // The listeners use edit, tvCancel and mAdapter, so this call must stay after those are
        // assigned.
        initListener()
    }

    private fun initListener() {
        edit.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchList()
                true
            } else {
                false
            }
        })
        edit.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Searches on every edit whose trimmed text is non-blank, so clearing the field does
            // not raise the enter-a-query toast; searchList trims the text again itself.
            override fun afterTextChanged(s: Editable) {
                val content = s.toString()
                //去除内容前面和后面的空格以及换行符
                val text = content.trim { it <= ' ' }
                if (!TextUtils.isEmpty(text)) {
                    searchList()
                }
            }

        })
        tvCancel.setOnClickListener{
            dismiss()
        }
        // View type -1 marks chapter header rows; only those toggle here, and clicks on other rows
        // are ignored.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (mAdapter.getItemViewType(position) == -1) {
                // blockClickState rejects a click while a toggle is marked in progress; it is
                // cleared after collapse or expand returns.
                if (blockClickState) {
                    return@setOnItemClickListener
                }
                blockClickState = true
                val info = adapter.data[position]
                if ((info as CourseNoteChapterInfo).isExpanded) {
                    mAdapter.collapse(position)
                    blockClickState = false
                } else {
                    mAdapter.expand(position)
                    blockClickState = false
                }
            }
        }
        // parentPos is the chapter row in mAdapter, passed on so deleteAttachVoice can drop the
        // chapter once the attachment list is empty; returning true marks the event handled.
        mAdapter.setOnDelVoiceListener { adapter, view, position, parentPos ->
            val mBuilder = PublicEditTipsDialog(activity)
            mBuilder.setConentDesc("确定删除此条笔记吗?", getString(R.string.disucss_cancel), getString(R.string.discuss_ok))
            mBuilder.show()
            mBuilder.setOnExitListener(object : PublicEditTipsDialog.onExitListener{
                override fun onExitClick() {
                    mBuilder.dismiss()
                    val info = adapter.data[position]
                    deleteAttachVoice(adapter,(info as CourseNoteSubInfo.AttachmentInfo).id,position,parentPos)
                }
            })
            return@setOnDelVoiceListener true
        }

        // A new popup is built per click, with isOpen passed through, and noteId and position are
        // captured for the actions below.
        mAdapter.setOnMoreClickListener { view, noteId,position,isOpen->
            popupWindow = NoteMorePopupWindow(context,
                    View.OnClickListener { view ->
                        when (view.id) {
                            R.id.tv_del -> {
                                deleteNoteById(noteId,position)
                            }
                            R.id.tv_edit -> {
                                // The chapter header is found from the note row so the publish
                                // screen gets both the chapter's noteChapter and the note's lesson
                                // id.
                                val parentPos = mAdapter.getParentPosition(mAdapter.data[position])
                                val chapterInfo = mAdapter.data[parentPos] as CourseNoteChapterInfo
                                val subInfo = mAdapter.data[position] as CourseNoteSubInfo
                                CourseNotePublishActivity.startAction(
                                    activity as Context,
                                    mCourseId,
                                    subInfo.lessonId.toString(),
                                    chapterInfo.noteChapter,
                                    mCourseType,
                                    subInfo
                                )
                            }
                            R.id.tv_forward -> {
                                // Opens a web page addressed by the user's uid and the note id.
                                AManager.getInstance().startHtmlActivity(
                                    activity,
                                    "https://notes.example/morePaeg/H5/AR.html#/ns/" + UserManager.getInstance().uid + "/" + noteId,
                                    "",
                                    false
                                )
                            }
                            R.id.tv_select -> {
                                // Every row is redrawn so selection controls appear, and the send
                                // bar is shown.
                                mAdapter.isSelectMode = true
                                mAdapter.notifyDataSetChanged()
                                visible(fl_send_chatroom,true)
                            }
                        }
                        // Closes the popup after whichever action ran.
                        if (::popupWindow.isInitialized && popupWindow.isShowing) {
                            popupWindow.dismiss()
                        }
                    }, isOpen)
            // The content is measured before showing so the popup can sit left of and above the
            // anchor. For example, at density 3 with content measured at 300x200 px, 32dp is 96 px
            // and 12dp is 36 px, giving offsets -204 and -236.
            val sizes: IntArray = MeasureTempViewUtils.measureView(popupWindow.contentView)
            val w = sizes[0] - DensityUtil.dip2px(32f)
            val h = sizes[1] + DensityUtil.dip2px(12f)
            popupWindow.showAsDropDown(view, -w, -h)

        }
        // Leaves select mode, clears the chosen ids and redraws the rows.
        view?.findViewById<View>(R.id.tv_cancel_send)?.setOnClickListener {
            visible(fl_send_chatroom,false)
            mAdapter.isSelectMode = false
            mAdapter.getHitSet().clear()
            mAdapter.notifyDataSetChanged()
        }

        view?.findViewById<View>(R.id.tv_share)?.setOnClickListener {
            // Does nothing with no selection; otherwise the ids are joined with commas, so {3, 7}
            // becomes "3,7".
            if (mAdapter.getHitSet().isEmpty()) return@setOnClickListener
            AManager.getInstance().startHtmlActivity(activity, "https://notes.example/morePaeg/H5/AR.html#/nsm/" + UserManager.getInstance().uid + "/" + mAdapter.getHitSet().joinToString(","),"",false)
        }
    }

    private var blockClickState = false

    /**
     * Asks for confirmation, then deletes through the presenter. position is the row index
     * captured when the popup opened.
     */
    fun deleteNoteById(noteId: Int, position: Int) {
        val mBuilder = PublicEditTipsDialog(activity)
        mBuilder.setConentDesc("确定删除此条笔记吗?", getString(R.string.disucss_cancel), getString(R.string.discuss_ok))
        mBuilder.show()
        mBuilder.setOnExitListener(object : PublicEditTipsDialog.onExitListener {
            override fun onExitClick() {
                mBuilder.dismiss()
                mPresenter.delete(UserManager.getInstance().uid, noteId.toString(), object : OnResultListener<Map<String, Int>> {
                    override fun onResult(entity: BaseEntity<Map<String, Int>>?) {
                        // SUCCESS shows a toast and removes the row, TOAST shows the server
                        // message, and any other outcome is silent.
                        if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                            ToastUtils.show(activity, "删除成功", Toast.LENGTH_SHORT)
                            mAdapter.remove(position)
                        } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                            ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                        }
                    }
                })
            }
        })
    }

    /**
     * Deletes without asking again, because the caller has already confirmed. adapter may be a
     * nested list, so its own data decides when the parent row goes.
     */
    fun deleteAttachVoice(adapter: BaseQuickAdapter<Any, BaseViewHolder>, id: Int, position: Int, parentPos: Int?) {
        mPresenter.attachDelete(UserManager.getInstance().uid, id.toString(), object : OnResultListener<Map<String, Int>> {
            override fun onResult(entity: BaseEntity<Map<String, Int>>?) {
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                    adapter.remove(position)
                    // When the last attachment is gone and a parent position was given, the parent
                    // row is removed from mAdapter too.
                    if (adapter.data.size == 0) {
                        if (parentPos != null) {
                            mAdapter.remove(parentPos)
                        }
                    }
                } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                }
            }
        })
    }

    private fun searchList() {
        // Trims here as well, so an edit action on blank text shows the toast and sends nothing.
        input = edit.text.toString().trim()
        if (TextUtils.isEmpty(input)) {
            ToastUtils.show(activity, "请输入搜索内容", Toast.LENGTH_SHORT)
            return
        }
        // The adapter's keyWords is set to the query before the request is sent.
        mAdapter.keyWords = input!!
        mPresenter.searchNotesList(UserManager.getInstance().uid, mCourseId, input,mCourseType, object : OnResultListener<CourseNoteSearchChapterList> {
            override fun onResult(entity: BaseEntity<CourseNoteSearchChapterList>?) {
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                    // On no results the query is wrapped in typographic quotes with only the two
                    // quote marks colored; for "abc" the text is “abc” with length 5, and the
                    // spans cover [0,1) and [4,5). The empty view is then attached and the data
                    // cleared.
                    if (CollectionsUtil.isListEmpty(entity.rt.noteList)) {
                        val content = SpannableStringBuilder(input)
                        content.insert(0, "“")
                        content.append("”")
                        val what = ForegroundColorSpan(Color.parseColor("#CCCCCC"))
                        val what1 = ForegroundColorSpan(Color.parseColor("#CCCCCC"))
                        content.setSpan(what, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        content.setSpan(what1, content.length - 1, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        tv_search!!.text = content
                        mAdapter.emptyView = emptyView
                        mAdapter.setNewData(null)
                        return
                    }
                    // The response is converted into chapter rows, and all are expanded so
                    // matching notes show without tapping the headers.
                    val list = entity.rt.toCourseNoteChapterInfoList()
                    mAdapter.setNewData(list)
                    mAdapter.expandAll()
                } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both checks are needed because the view can be destroyed before initData or any
        // more-click has assigned these fields.
        if (::mPresenter.isInitialized) {
            mPresenter.destroy()
        }
        if (::popupWindow.isInitialized) {
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
        }
    }
}
