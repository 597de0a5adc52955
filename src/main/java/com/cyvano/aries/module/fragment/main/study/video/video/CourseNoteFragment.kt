/*
 * Shows a course's notes as a two-level expandable list of chapter rows (view type -1) and note
 * rows. A chapter loads its notes from the server the first time it is expanded. Note rows can be
 * put into a select mode whose chosen ids are shared together. initData runs on pull-to-refresh
 * and each time the fragment becomes visible. It reads the course arguments once, creates the
 * presenter once, then fills courseNoteListAdapter with chapters and tv_study_time with note
 * counts. The adapter's selectMode and hitSet hold the selection; several popup menus switch
 * select mode on and only tv_cancel_send switches it off.
 */
package com.cyvano.aries.module.fragment.main.study.video.video

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.aries.common.base.BaseFragment
import com.aries.common.bean.note.CourseNoteChapterList
import com.aries.common.bean.note.CourseNoteCountInfo
import com.aries.common.bean.note.CourseNoteSubList
import com.aries.common.manager.AManager
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.DensityUtil
import com.aries.common.util.ToastUtils
import com.aries.common.widget.PublicEditTipsDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.cyvano.aries.R
import com.cyvano.aries.module.fragment.main.study.activity.OldCourseNotePublishActivity
import com.cyvano.aries.module.fragment.main.study.api.CourseStudyPresenter
import com.cyvano.aries.module.fragment.main.study.bottomsheet.CourseNoteSearchFragment
import com.cyvano.aries.module.fragment.main.study.video.adapter.CourseNoteListAdapter
import com.cyvano.aries.module.fragment.main.study.video.view.NoteMorePopupWindow
import com.cyvano.aries.utils.MeasureTempViewUtils
import com.cyvano.aries.utils.audio.AudioPlayManagerPro
import com.cyvano.aries.utils.visible
import com.lantalio.net.netr.bean.BaseEntity
import kotlin.properties.Delegates

class CourseNoteFragment : BaseFragment() {

    /**
     * Delegates.notNull throws IllegalStateException if this is read before initData assigns it
     * from the "courseType" argument.
     */
    var courseType by Delegates.notNull<Int>()

    /**
     * Assigned once in initData from the "courseId" argument; the publish, export, search and edit
     * listeners all assume initData has already run.
     */
    lateinit var mCourseId: String

    /**
     * Created on the first initData call and destroyed in onDestroyView; every server request in
     * this fragment goes through it.
     */
    lateinit var mPresenter: CourseStudyPresenter

    /**
     * Read from the "noteType" argument in initView; only the value 1 changes anything, the list
     * background colour.
     */
    var mNoteType = 0

    lateinit var courseNoteListAdapter: CourseNoteListAdapter

    lateinit var recyclerView: RecyclerView
    lateinit var refresh_layout: SwipeRefreshLayout
    /**
     * Bar shown while select mode is on; only tv_cancel_send hides it again.
     */
    lateinit var fl_send_chatroom: View
    lateinit var tv_out: TextView
    lateinit var tv_study_time: TextView
    lateinit var tv_publish: TextView

    /**
     * Assigned only when a note's more button is tapped, so onDestroyView checks isInitialized
     * before touching it.
     */
    lateinit var popupWindow: PopupWindow

    override fun doGetLayoutResId(): Int {
        return R.layout.fragment_course_note
    }

    override fun setLazyMode(): Boolean {
        return true
    }

    override fun initView() {
        recyclerView = mContentView.findViewById(com.necer.R.id.recyclerView)
        refresh_layout = mContentView.findViewById(com.lantalio.audio.R.id.refresh_layout)
        tv_study_time = mContentView.findViewById(com.dordenex.college.R.id.tv_study_time)
        tv_publish = mContentView.findViewById(R.id.tv_publish)
        tv_out = mContentView.findViewById(R.id.tv_out)
        fl_send_chatroom = mContentView.findViewById(R.id.fl_send_chatroom)
        courseNoteListAdapter = CourseNoteListAdapter()
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = courseNoteListAdapter
        // The !! throws when the fragment has no arguments; a bundle without "noteType" gives 0
        // from getInt instead.
        mNoteType = arguments?.getInt("noteType")!!
        if(mNoteType == 1){
            refresh_layout.setBackgroundColor(resources.getColor(R.color.color_F5F1E8))
        }

    }

    override fun initListener() {
        // Reloads both the chapter list and the counts; the spinner is stopped in the chapter-list
        // callback.
        refresh_layout.setOnRefreshListener {
            initData()
        }
        courseNoteListAdapter.setOnItemClickListener { adapter, _, position ->
            when (courseNoteListAdapter.getItemViewType(position)) {
                1 -> {
                    if (courseNoteListAdapter.selectMode) {
                        val info = courseNoteListAdapter.data[position] as CourseNoteSubList.CourseNoteSubInfo
                        courseNoteListAdapter. toggleCbShare(info.noteId)
                    }
                }
                0 -> {
                    if (courseNoteListAdapter.selectMode){
                        val info = courseNoteListAdapter.data[position] as CourseNoteSubList.CourseNoteSubInfo
                        courseNoteListAdapter. toggleCbShare(info.noteId)
                    }
                }
                -1 -> {
                    // Taps on chapters are ignored while an expand is still loading, so one
                    // chapter cannot start two queries; every branch below clears the flag, the
                    // lazy-load branch only once its response arrives.
                    if (blockClickState) return@setOnItemClickListener
                    blockClickState = true
                    val info = adapter.data[position] as CourseNoteChapterList.CourseNoteChapterInfo
                    if (info.isExpanded) {
                        courseNoteListAdapter.collapse(position)
                        blockClickState = false
                    } else {
                        // Notes already cached: expand at once, then after 200 ms scroll by the
                        // row's current top so the chapter lands at the top of the list; if its
                        // holder is off screen the scroll is 0.
                        if (info.hasSubItem()) {
                            courseNoteListAdapter.expand(position)
                            recyclerView.postDelayed({
                                val holder = recyclerView.findViewHolderForAdapterPosition(position)
                                val top = holder?.itemView?.top ?: 0
                                recyclerView.smoothScrollBy(0, top)
                            }, 200)
                            blockClickState = false
                        } else {
                            // No notes cached yet: they are fetched and blockClickState stays true
                            // until the reply.
                            expandItemAfterAssemableDate(info, position)
                        }
                    }
                }
            }
        }

        // parentPos is an index in courseNoteListAdapter, while position indexes the adapter
        // passed in; deleteAttachVoice removes the parentPos row once that adapter runs empty.
        courseNoteListAdapter.setOnLongClickListener { adapter, view, position, parentPos ->
            val popupMenu =  PopupMenu(context!!, view)
            popupMenu.menuInflater.inflate(R.menu.popup_menu_del, popupMenu.menu)
            // Adds item id 65521 next to the popup_menu_del items; 65521 enters select mode and
            // any other chosen item deletes.
            popupMenu.menu.add(0, 65521, 1, "多选")
            popupMenu.show()
            popupMenu.setOnMenuItemClickListener {
                if(it.itemId == 65521){
                    courseNoteListAdapter.selectMode = true
                    courseNoteListAdapter.notifyDataSetChanged()
                    fl_send_chatroom.visible(true)
                } else {
                    // Deletes at once without the confirmation dialog used by the voice-delete
                    // listener; the cast requires the pressed item to be an AttachmentInfo.
                    deleteAttachVoice(adapter, (adapter.data[position]
                            as CourseNoteSubList.CourseNoteSubInfo.AttachmentInfo).id, position, parentPos)
                }
                popupMenu.dismiss()
                true
            }
            true
        }

        // Id 65520 copies the pressed view's text, so that view must be a TextView; id 65521
        // enters select mode.
        courseNoteListAdapter.setOnCopyLongClickListener (fun (view): Boolean {
            val popupMenu =  PopupMenu(context!!, view)
            popupMenu.menu.add(0, 65521, 1, "多选")
            popupMenu.menu.add(0, 65520, 1, "复制")
            popupMenu.show()
            popupMenu.setOnMenuItemClickListener {
                when(it.itemId){
                    65520 -> copy((view as TextView).text.toString())

                    65521 -> {
                        courseNoteListAdapter.selectMode = true
                        courseNoteListAdapter.notifyDataSetChanged()
                        fl_send_chatroom.visible(true)
                    }
                }
                popupMenu.dismiss()
                true
            }
            return true
        })

        //长按进入多选
        courseNoteListAdapter.setOnSelectClickListener {
            val popupMenu =  PopupMenu(context!!, it)
            popupMenu.menu.add(0, 65521, 1, "多选")
            popupMenu.show()
            // The menu has a single item, so any choice turns select mode on.
            popupMenu.setOnMenuItemClickListener {
                courseNoteListAdapter.selectMode = true
                courseNoteListAdapter.notifyDataSetChanged()
                fl_send_chatroom.visible(true)
                popupMenu.dismiss()
                true
            }
            true
        }


        //删除语音
        courseNoteListAdapter.setOnDelVoiceListener { adapter, _, position, integer ->
            val publicInputDialog = PublicEditTipsDialog(activity)
            val resources = resources
            // The attachment is deleted only from the exit listener, after the user confirms;
            // cancelling leaves it in place.
            publicInputDialog.setConentDesc("确定删除此条笔记吗?", resources.getString(R.string.disucss_cancel), resources.getString(R.string.discuss_ok))
            publicInputDialog.show()
            publicInputDialog.setOnExitListener(object : PublicEditTipsDialog.onExitListener {
                override fun onExitClick() {
                    publicInputDialog.dismiss()
                    deleteAttachVoice(adapter, (adapter.data[position]
                            as CourseNoteSubList.CourseNoteSubInfo.AttachmentInfo).id, position, integer)
                }
            })
            true
        }

        //更多查看
        courseNoteListAdapter.setOnMoreClickListener { view, noteId, position, publishUserId ->
            popupWindow =  NoteMorePopupWindow(context, View.OnClickListener {
                // Every choice below is followed by dismissing the popup if it is still showing.
                when {
                    // deleteNoteById asks for confirmation before any request is made.
                    it.id == com.dordenex.college.R.id.tv_del -> deleteNoteById(noteId, position)

                    it.id == R.id.tv_edit -> {
                        // parentPos holds the item itself, not an index; getParentPosition turns
                        // it into its chapter's index so the chapter's noteChapter goes to the
                        // editor with the note and its lessonId.
                        val parentPos = courseNoteListAdapter.data[position]
                        val parentInfo = courseNoteListAdapter.data[courseNoteListAdapter.getParentPosition(parentPos)] as CourseNoteChapterList.CourseNoteChapterInfo
                        OldCourseNotePublishActivity.
                        startAction(activity!!, mCourseId,
                                "",
                                (courseNoteListAdapter.data[position] as CourseNoteSubList.CourseNoteSubInfo).lessonId.toString(),
                                parentInfo.noteChapter,
                                courseType, courseNoteListAdapter.data[position] as CourseNoteSubList.CourseNoteSubInfo)
                    }

                    // Opens a web page whose path ends with the current uid and the tapped noteId.
                    it.id == R.id.tv_forward -> AManager.getInstance().startHtmlActivity(activity,
                            "https://h5.example/morePaeg/H5/AR.html#/ns/" +
                                    UserManager.getInstance().uid +
                                    "/" + noteId, "",false)

                    it.id == com.dordenex.college.R.id.tv_select -> {
                        courseNoteListAdapter.selectMode = true
                        courseNoteListAdapter.notifyDataSetChanged()
                        fl_send_chatroom.visible(true)
                    }
                }
                if (::popupWindow.isInitialized && popupWindow.isShowing) {
                    popupWindow.dismiss()
                }
            },publishUserId)

            // 测出实际宽高
            val contentView = popupWindow.contentView
            // The content view has no size until it is laid out, so it is measured first;
            // measureView returns width at index 0 and height at index 1.
            val widthAndHeight = MeasureTempViewUtils.measureView(contentView)
            val width = widthAndHeight[0] - DensityUtil.dip2px(32f)
            val height = widthAndHeight[1] + DensityUtil.dip2px(12f)

            // Both offsets are negative, moving the popup left of and above the anchor's
            // bottom-left corner: a 300×200 px view at density 2 gives 300−64=236 and 200+24=224.
            popupWindow.showAsDropDown(view, -width, -height)
        }


        tv_publish.setOnClickListener {
            // Empty lesson and chapter values and a null note open the publisher for a new note
            // rather than an edit.
            OldCourseNotePublishActivity.startAction(activity!!, mCourseId, "", "", "", courseType, null)
        }

        tv_out.setOnClickListener {
            // Opens a page built from the uid, the course id and the course type, titled with the
            // share caption.
            AManager.getInstance().startHtmlActivity(activity!!,
                    "https://h5.example/morePaeg/H5/AR.html#/ne/" +
                            UserManager.getInstance().uid + "/" + mCourseId + "/" + courseType
                    , "笔记分享", false)
        }

        // The search sheet is shown in childFragmentManager and gets the same course id and type
        // as this list.
        mContentView.findViewById<View>(R.id.tv_search).setOnClickListener {
            val courseNoteSearchFragment = CourseNoteSearchFragment()
            val bundle = Bundle()
            bundle.putString("courseId", mCourseId)
            bundle.putInt("courseType", courseType)
            courseNoteSearchFragment.arguments = bundle
            courseNoteSearchFragment.show(childFragmentManager, "courseNoteSearchFragment")

        }

        // Emptying hitSet here makes the next selection start with nothing ticked.
        mContentView.findViewById<View>(R.id.tv_cancel_send).setOnClickListener {
            fl_send_chatroom.visible(false)
            courseNoteListAdapter.selectMode = false
            courseNoteListAdapter.hitSet.clear()
            courseNoteListAdapter.notifyDataSetChanged()
        }

        mContentView.findViewById<View>(com.dordenex.college.R.id.tv_share).setOnClickListener {
            Log.e(TAG, courseNoteListAdapter.hitSet.toString())
            // An empty selection does nothing; otherwise the ids are joined with commas, so {12,
            // 15} becomes "12,15" at the end of the page path.
            if(courseNoteListAdapter.hitSet.isEmpty()) return@setOnClickListener
            AManager.getInstance().startHtmlActivity(activity,
                    "https://h5.example/morePaeg/H5/AR.html#/nsm/" + UserManager.getInstance().uid + "/" + courseNoteListAdapter.hitSet.joinToString (","), "",false)
        }

    }

    /**
     * After confirmation the note is deleted on the server; SUCCESS removes the row at position,
     * TOAST shows the server message, and a null or other reply changes nothing.
     */
    private fun deleteNoteById(noteId: Int, position: Int) {
        val publicInputDialog = PublicEditTipsDialog(activity)
        val resources = resources
        publicInputDialog.setConentDesc("确定删除此条笔记吗?", resources.getString(R.string.disucss_cancel), resources.getString(R.string.discuss_ok))
        publicInputDialog.show()
        publicInputDialog.setOnExitListener(object : PublicEditTipsDialog.onExitListener {
            override fun onExitClick() {
                publicInputDialog.dismiss()

                mPresenter.delete(UserManager.getInstance().uid, noteId.toString(),
                    object : OnResultListener<Map<String, Int>> {
                        override fun onResult(entity: BaseEntity<Map<String, Int>>?) {
                            if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                                ToastUtils.show(activity, "删除成功", Toast.LENGTH_SHORT)
                                // position is the one captured when the popup opened, so the row
                                // is removed by that index.
                                courseNoteListAdapter.remove(position)
                            } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                                ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                            }
                        }
                    })
            }
        })

    }


    /**
     * Puts text on the clipboard as plain text with no label, then shows a toast; context!! throws
     * if the fragment is detached.
     */
    fun copy(text : String){
        val manager = context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText(null, text)
        manager.setPrimaryClip(clipData)
        ToastUtils.show(getContext(), "已复制", Toast.LENGTH_SHORT)
    }


    /**
     * True from a chapter tap until its expand finishes; only the chapter branch of the item click
     * listener reads it.
     */
    private var blockClickState = false

    /**
     * On SUCCESS the row at position leaves the given adapter; if that adapter is then empty and
     * parentPos is not null, the parent row is removed from courseNoteListAdapter too. TOAST shows
     * the server message.
     */
    private fun deleteAttachVoice(adapter: BaseQuickAdapter<Any, BaseViewHolder>, ids: Int, position: Int, parentPos:Int? ){
        mPresenter.attachDelete(UserManager.getInstance().uid, ids.toString(),
                object : OnResultListener<Map<String, Int>> {
                    override fun onResult(entity: BaseEntity<Map<String, Int>>?) {
                        if(entity?.rt != null && "SUCCESS" == entity.status){
                            adapter.remove(position)
                            if(adapter.data.size == 0){
                                if (parentPos != null) {
                                    courseNoteListAdapter.remove(parentPos)
                                }
                            }

                        } else if(entity?.rt != null && "TOAST" == entity.status){
                            ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                        }
                    }

                })
    }


    /**
     * 第二层
     */
    private fun expandItemAfterAssemableDate(info: CourseNoteChapterList.CourseNoteChapterInfo, position: Int) {

        // A lessonId of -1 takes the course-wide queryNotesList instead of the per-lesson query;
        // both replies are handled the same way.
        if(info.lessonId != -1) {
            mPresenter.queryNotesListByLessonId(UserManager.getInstance().uid, mCourseId, info.lessonId, courseType,
                    object : OnResultListener<CourseNoteSubList> {
                        override fun onResult(it: BaseEntity<CourseNoteSubList>?) {
                            if(it?.rt != null && "SUCCESS" == it.status){
                                val noteList = it.rt.noteList
                                // Caching the notes on the chapter lets later taps expand through
                                // the hasSubItem branch without a request.
                                info.setSubItems(noteList)
                                courseNoteListAdapter.expand(position)
                                recyclerView.postDelayed({
                                    val holder = recyclerView.findViewHolderForAdapterPosition(position)
                                    val top = holder?.itemView?.top ?: 0
                                    recyclerView.smoothScrollBy(0, top)
                                }, 200)
                            } else if(it?.rt != null && "TOAST" == it.status){
                                ToastUtils.show(activity, it.message, Toast.LENGTH_SHORT)
                            }
                            // Cleared for every reply, success or not, so a failed load does not
                            // leave chapter taps blocked.
                            blockClickState = false
                        }
                    })
        } else {
            mPresenter.queryNotesList(UserManager.getInstance().uid, mCourseId, courseType,
                    object : OnResultListener<CourseNoteSubList> {
                        override fun onResult(it: BaseEntity<CourseNoteSubList>?) {
                            if(it?.rt != null && "SUCCESS" == it.status){
                                val noteList = it.rt.noteList
                                info.setSubItems(noteList)
                                courseNoteListAdapter.expand(position)
                                recyclerView.postDelayed({
                                    val holder = recyclerView.findViewHolderForAdapterPosition(position)
                                    val top = holder?.itemView?.top ?: 0
                                    recyclerView.smoothScrollBy(0, top)
                                }, 200)
                            } else if(it?.rt != null && "TOAST" == it.status){
                                ToastUtils.show(activity, it.message, Toast.LENGTH_SHORT)
                            }
                            blockClickState = false
                        }
                    })
        }
    }

    /**
     * Arguments are read and the presenter created only on the first call, since this runs again
     * on every refresh and visibility change; the chapter list and the counts are then requested
     * separately.
     */
    override fun initData() {
        if (!::mCourseId.isInitialized) {
            mCourseId = arguments?.getString("courseId")!!
            courseType = arguments?.getInt("courseType")!!
        }
        if (!::mPresenter.isInitialized){
            mPresenter = CourseStudyPresenter()
        }
        val uid = UserManager.getInstance().uid

        mPresenter.queryNoteChapterList(uid, mCourseId, courseType, 0,
                object : OnResultListener<CourseNoteChapterList> {
                    override fun onResult(it: BaseEntity<CourseNoteChapterList>?) {
                        if (it?.rt != null && "SUCCESS" == it.status) {
                            val rt = it.rt
                            // setNewData replaces the whole list, so chapters expanded earlier
                            // come back collapsed after a reload.
                            courseNoteListAdapter.setNewData(rt.noteList as List<MultiItemEntity>)
                        } else if (it?.rt != null && "TOAST" == it.status) {
                            ToastUtils.show(activity, it.message, Toast.LENGTH_SHORT)
                        }
                        // Runs for every reply, so the refresh spinner stops on failure too.
                        refresh_layout.setRefreshing(false)
                    }
                })

        mPresenter.statisticsNotes(uid, mCourseId, courseType, "",
                object : OnResultListener<CourseNoteCountInfo> {
                    override fun onResult(entity: BaseEntity<CourseNoteCountInfo>?) {
                        if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                            val noteInfo = entity.rt.noteInfo
                            // Shows the counts in the order text, image, voice, share, separated
                            // by three spaces.
                            tv_study_time!!.text = noteInfo["textCount"].toString() + "文字" + "   " +
                                    noteInfo["imageCount"].toString() + "张图片" + "   " +
                                    noteInfo["voiceCount"].toString() + "段语音" + "   " +
                                    noteInfo["shareCount"].toString() + "次分享"
                        } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                            ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                        }
                    }
                })
    }

    /**
     * Reloads every time the fragment becomes visible, so switching back to it always fetches
     * fresh data.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if(isVisibleToUser){
            initData()
        }
    }

    /**
     * Releases the presenter, closes an open more-popup and stops audio playback through
     * AudioPlayManagerPro when the view is torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (::mPresenter.isInitialized) {
            mPresenter.destroy()
        }
        if (::popupWindow.isInitialized) {
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
        }
        AudioPlayManagerPro.stopPlay()
    }
}
