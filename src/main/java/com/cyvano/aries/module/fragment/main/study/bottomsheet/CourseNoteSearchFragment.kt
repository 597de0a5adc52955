/*
 * A bottom sheet that searches a course's notes by keyword and lists the matches in a paged list,
 * with a confirm-then-delete action for notes and voice attachments. Typing or pressing the search
 * key calls searchList, which resets pageNum to 0 and hands the keyword to the adapter. It then
 * calls queryNoteChapterAll, which also runs on every load-more request. That callback replaces or
 * appends the list and stores the server's nextId in pageNum for the next page. The more menu on
 * each note can delete, edit, open the note in a web page, or switch to multi-select, where the
 * selected ids in hitSet are shared together.
 */
package com.cyvano.aries.module.fragment.main.study.bottomsheet

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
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

import com.aries.common.bean.note.CourseNoteChapterAllList
import com.aries.common.bean.note.CourseNoteSubList
import com.aries.common.manager.AManager
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResult3Listener
import com.aries.common.service.OnResultListener
import com.aries.common.util.DensityUtil
import com.aries.common.util.InputUtils
import com.aries.common.util.ToastUtils
import com.aries.common.widget.PublicEditTipsDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.cyvano.aries.R
import com.cyvano.aries.module.fragment.main.study.activity.OldCourseNotePublishActivity
import com.cyvano.aries.module.fragment.main.study.api.CourseStudyPresenter
import com.cyvano.aries.module.fragment.main.study.video.adapter.CourseNoteListAdapter
import com.cyvano.aries.module.fragment.main.study.video.util.NoteUrlWrapUtil
import com.cyvano.aries.module.fragment.main.study.video.view.NoteMorePopupWindow
import com.cyvano.aries.module.live.fragment.bottomsheet.BaseBottomSheetDialogFragment
import com.cyvano.aries.utils.MeasureTempViewUtils
import com.cyvano.aries.utils.visible
import com.lantalio.net.netr.bean.BaseEntity

import tv.danmaku.ijk.media.example.util.CollectionsUtil

/**
 * 课程笔记 搜索
 */
class CourseNoteSearchFragment : BaseBottomSheetDialogFragment() {
    lateinit var edit: EditText
    lateinit var tvCancel: TextView
    lateinit var recyclerView: RecyclerView
    /**
     * Page cursor sent to the server: 0 means the first page, later values come from the
     * response's nextId, and -1 means no more pages.
     */
    var pageNum: Int = 0
    lateinit var mAdapter: CourseNoteListAdapter
    lateinit var mPresenter: CourseStudyPresenter
    private var blockClickState: Boolean = false
    var mCourseType: Int = 0
    /**
     * Last trimmed keyword; it is used for paging and for the quoted text on the empty view.
     */
    private var input: String? = null
    lateinit var mCourseId: String
    private var emptyView: View? = null
    private var tv_search: TextView? = null
    /**
     * Only assigned once a note's more menu is opened, so reads must check isInitialized first.
     */
    lateinit var popupWindow: PopupWindow
    lateinit var fl_send_chatroom: View
    override fun getContentView(): Int = R.layout.activity_company_question_search
    override fun initData() {
        mPresenter = CourseStudyPresenter()
        // Missing arguments give an empty course id and course type 0.
        mCourseId = arguments?.getString("courseId").orEmpty()
        mCourseType = arguments?.getInt("courseType") ?: 0
    }

    override fun onResume() {
        super.onResume()
        // Posted so the keyboard request runs after the EditText is attached and laid out; an
        // immediate call can be ignored.
        edit.post {
            //弹出软键盘
            InputUtils.showSoftInputWindow(activity, edit)
        }
    }

    override fun initView(view: View) {
        // Padding on the root and its first child is cleared so the search layout fills the sheet
        // edge to edge.
        view.setPadding(0, 0, 0, 0)
        (view as ViewGroup).getChildAt(0).setPadding(0, 0, 0, 0)
        edit = view.findViewById(R.id.edit)
        tvCancel = view.findViewById(R.id.tv_cancel)
        recyclerView = view.findViewById(R.id.recyclerView)
        fl_send_chatroom = view.findViewById(R.id.fl_send_chatroom)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        mAdapter = CourseNoteListAdapter().apply {
            this.allMode = true
        }
        recyclerView.adapter = mAdapter
        // The empty view is inflated without a parent because the adapter attaches it itself when
        // a first-page search returns nothing.
        emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_empty_daily_course, null)
        (emptyView?.findViewById<TextView>(R.id.tv_desc) as TextView).text = "未找到相关内容，建议您更换关键字"
        (emptyView?.findViewById<TextView>(R.id.tv_send) as TextView).visible(false)
        tv_search = emptyView?.findViewById<TextView>(R.id.tv_search) as TextView
        tv_search?.visibility = View.VISIBLE

        initListener()
    }

    private fun initListener() {
        // Only the IME search action is consumed; other editor actions return false so default
        // handling still runs.
        edit.setOnEditorActionListener { tv: TextView?, i: Int, keyEvent: KeyEvent? ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                searchList()
                return@setOnEditorActionListener true
            }
            false
        }
        edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                //去除空格 回车
                val sequence = editable.toString()
                // The loop trims control characters and spaces (code 0x20 or lower) from both ends
                // without allocating. For "  ab " st stops at 2 and end at 3, giving "ab". For an
                // empty string end is -1, the loop never runs, and no search starts.
                var st = 0
                var end = sequence.length - 1
                var noblank = false
                while (st <= end) {
                    // The start index is checked until a non-blank char is found; after that the
                    // end index is checked from the back.
                    val positionChar = if (noblank) end else st
                    val isBlank = sequence[positionChar].code <= 0x20
                    if (!noblank) {
                        if (!isBlank) {
                            noblank = true
                        } else {
                            st++
                        }
                    } else {
                        if (!isBlank) {
                            break
                        }
                        end--
                    }

                }

                // Any edit that leaves non-blank text starts a new first-page search, so results
                // follow typing live.
                if (!TextUtils.isEmpty(sequence.subSequence(st, end + 1).toString()))
                    searchList() //搜索为空结束搜索
            }
        })
        tvCancel.setOnClickListener {
            dismiss()
        }
        // Removing a voice attachment needs confirmation; returning true marks the long-press or
        // click as handled.
        mAdapter.setOnDelVoiceListener { adapter, view, position, parentPos ->
            val dialog = PublicEditTipsDialog(activity)
            dialog.setConentDesc("确定删除此条笔记吗?", getString(R.string.disucss_cancel), getString(R.string.discuss_ok))
            dialog.show()
            dialog.setOnExitListener(object : PublicEditTipsDialog.onExitListener {
                override fun onExitClick() {
                    dialog.dismiss()
                    // position indexes the child adapter that holds the attachments, not mAdapter;
                    // parentPos is the note's row in mAdapter.
                    val voiceBean = adapter.data[position] as CourseNoteSubList.CourseNoteSubInfo.AttachmentInfo
                    deleteAttachVoice(adapter, voiceBean.id, position, parentPos)
                }
            })
            true

        }
        mAdapter.setOnMoreClickListener { view, noteId, position, mine ->
            popupWindow = NoteMorePopupWindow(context, {
                when (it.id) {
                    R.id.tv_del -> {
                        deleteNoteById(noteId, position)
                    }
                    R.id.tv_edit -> {
                        var bean = mAdapter.data[position] as CourseNoteSubList.CourseNoteSubInfo

                        // The note at position is passed whole to the publish screen, along with
                        // its lesson id and name, so it opens for editing.
                        OldCourseNotePublishActivity.startAction(activity as Context,
                                mCourseId,
                                arguments?.getString("classId"),
                                (mAdapter.data[position] as CourseNoteSubList.CourseNoteSubInfo).lessonId.toString(),
                                bean.lessonName,
                                mCourseType,
                                mAdapter.data[position] as CourseNoteSubList.CourseNoteSubInfo)
                    }
                    R.id.tv_select -> {
                        // Select mode shows checkboxes through the adapter and shows the send bar
                        // that holds share and cancel.
                        mAdapter.selectMode = true
                        mAdapter.notifyDataSetChanged()
                        fl_send_chatroom.visible(true)
                    }
                    R.id.tv_forward -> {
                        var url = "https://h5.example" + "/morePaeg/H5/AR.html#/ns/${UserManager.getInstance().uid}/${noteId}"
                        AManager.getInstance().startHtmlActivity(activity, NoteUrlWrapUtil.ensureClassSuffix(url, arguments?.getString("classId")), "", false)
                    }
                }
                if (::popupWindow.isInitialized && popupWindow.isShowing) {
                    popupWindow.dismiss()
                }

            }, mine)
            // The menu is measured before showing so it can be placed by its own size. A negative
            // x offset of its width minus 32dp moves it left of the anchor. A negative y offset of
            // its height plus 12dp lifts it above the anchor.
            val measureView = MeasureTempViewUtils.measureView(popupWindow.contentView)
            val offsetX = measureView[0] - DensityUtil.dip2px(32F)
            val offsetY = measureView[1] + DensityUtil.dip2px(12F)
            popupWindow.showAsDropDown(view, -offsetX, -offsetY)
        }
        // Both buttons are looked up through the fragment's view; if that view is null they get no
        // listeners.
        view?.findViewById<View>(R.id.tv_cancel_send)?.setOnClickListener {
            fl_send_chatroom.visible(false)
            mAdapter.selectMode = false
            // The selected ids are cleared along with leaving select mode, so a later selection
            // starts empty.
            mAdapter.hitSet.clear()
            mAdapter.notifyDataSetChanged()
        }
        view?.findViewById<View>(R.id.tv_share)?.setOnClickListener {
            // Nothing is shared when no note is selected. Otherwise the ids are joined with commas
            // into one link.
            if (mAdapter.hitSet.isEmpty())
                return@setOnClickListener
            val shareUrl = "https://h5.example" + "/morePaeg/H5/AR.html#/nsm/${UserManager.getInstance().uid}/${mAdapter.hitSet.joinToString(",")}"
            AManager.getInstance().startHtmlActivity(activity, NoteUrlWrapUtil.ensureClassSuffix(shareUrl, arguments?.getString("classId")), "", false)
        }

        // Load more reuses the stored keyword and the pageNum cursor set by the last response.
        mAdapter.setOnLoadMoreListener {
            queryNoteChapterAll()
        }
    }

    fun deleteNoteById(noteId: Int, position: Int) {
        val dialog = PublicEditTipsDialog(activity)
        dialog.setConentDesc("确定删除此条笔记吗?", getString(R.string.disucss_cancel), getString(R.string.discuss_ok))
        dialog.show()
        dialog.setOnExitListener(object : PublicEditTipsDialog.onExitListener {
            override fun onExitClick() {
                dialog.dismiss()
                // Only a SUCCESS status with a non-null rt removes the row. A TOAST status shows
                // the server's message, and any other outcome changes nothing.
                mPresenter.delete(UserManager.getInstance().uid, noteId.toString(), object : OnResultListener<Map<String, Int>> {
                    override fun onResult(entity: BaseEntity<Map<String, Int>>?) {
                        if (entity?.rt != null && "SUCCESS" == entity.status) {
                            ToastUtils.show(activity, "删除成功", Toast.LENGTH_SHORT)
                            mAdapter.remove(position)
                        } else if (entity?.rt != null && "TOAST" == entity.status) {
                            ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                        }
                    }
                })

            }
        })
    }


    /**
     * 删除笔记附件语音，子列表删空后移除所在笔记
     */
    fun deleteAttachVoice(adapter: BaseQuickAdapter<Any, BaseViewHolder>, id: Int, position: Int, parentPos: Int?) {
        mPresenter.attachDelete(UserManager.getInstance().uid, id.toString(), object : OnResultListener<Map<String, Int>> {
            override fun onResult(entity: BaseEntity<Map<String, Int>>?) {
                if (entity?.rt != null && "SUCCESS" == entity.status) {
                    // After the attachment row is removed, the note is removed as well if its
                    // child list is now empty and parentPos is known.
                    adapter.remove(position)

                    if (adapter.data.size == 0) {
                        if (parentPos != null) {
                            mAdapter.remove(parentPos)
                        }
                    }

                } else if (entity?.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                }
            }

        })
    }


    /**
     * 搜索
     */
    private fun searchList() {
        // The text is trimmed again here because the IME search action reaches this method without
        // the watcher's check.
        input = edit.text.toString().trim()
        if (TextUtils.isEmpty(input)) {
            ToastUtils.show(activity, "请输入搜索内容", Toast.LENGTH_SHORT)
            return
        }
        pageNum = 0
        // The adapter gets the keyword, presumably to highlight matches in the rows.
        mAdapter.setKeyWords(input.orEmpty())
        queryNoteChapterAll()
    }

    /**
     * 全部笔记 章下的节笔记
     */
    private fun queryNoteChapterAll() {
        mPresenter.queryNoteChapterAll(UserManager.getInstance().uid, UserManager.getInstance().companyId, mCourseId, arguments?.getString("classId"), 0, mCourseType
                , pageNum, input, object : OnResult3Listener<CourseNoteChapterAllList>() {
            override fun onSuccess(t: CourseNoteChapterAllList?) {
                // An empty first page shows the empty view with the keyword. An empty later page
                // only stops load more.
                if (CollectionsUtil.isListEmpty(t?.data)) {
                    if (pageNum == 0) {
                        // The keyword is wrapped in curly quotes, and only the quotes are greyed.
                        // For "cat" the text becomes five chars, with spans on [0,1) and [4,5).
                        var builder = SpannableStringBuilder(input)
                        //首尾引号设置为灰色
                        builder.insert(0, "“")
                        builder.append("”")
                        val colorSpan = ForegroundColorSpan(Color.parseColor("#CCCCCC"))
                        val colorSpan1 = ForegroundColorSpan(Color.parseColor("#CCCCCC"))
                        builder.setSpan(colorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        builder.setSpan(colorSpan1, builder.length - 1, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        tv_search!!.text = builder
                        mAdapter.setEmptyView(emptyView)
                        // Clearing the data with null lets the adapter show the empty view in
                        // place of old results.
                        mAdapter.setNewData(null)
                    } else {
                        mAdapter.setEnableLoadMore(false)
                    }
                } else {
                    if (pageNum == 0) {
                        // The page-0 result replaces the list; later pages are appended and the
                        // load-more spinner is finished.
                        mAdapter.setNewData(t?.convertCourseNoteSubInfoList() as List<MultiItemEntity>?)
                    } else {
                        mAdapter.addData(t?.convertCourseNoteSubInfoList() as MutableCollection<out MultiItemEntity>)
                        mAdapter.loadMoreComplete()
                    }
                }
                // Elvis binds tighter than ==, so a null response or a null nextId makes pageNum
                // -1; otherwise pageNum takes nextId.
                pageNum = if (t?.nextId ?: -1 == -1) {
                    -1
                } else {
                    t?.nextId ?: -1
                }
                // Load more is turned off only when the server returns exactly -1.
                if (t?.nextId == -1) {
                    mAdapter.setEnableLoadMore(false)
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Guarded because lateinit fields throw if read before assignment. The popup is dismissed
        // so it does not outlive the view it is anchored to.
        if (::mPresenter.isInitialized) {
            mPresenter.destroy()
        }
        if (::popupWindow.isInitialized && popupWindow.isShowing) {
            popupWindow.dismiss()
        }
    }
}
