/*
 * Shows a user's course notes as a paged list of expandable chapter rows, under a header with note
 * counts and buttons to search, publish and export. refreshData reads the fragment arguments and
 * picks actualBID, which is pCourseId when courseType is 7 and courseId otherwise. It then adjusts
 * the header and calls queryNoteChapterList, which resets paging and starts both the list query
 * and the statistics query. Each page response stores the server's nextId in pageNum for
 * loadMoreData to reuse. Menus and the more-window put the adapter into select mode, whose chosen
 * note ids in hitSet feed the share button. Deletes go through mPresenter and then update the
 * adapter and counters in place, so initData (presenters) and initView (header views) must run
 * before refreshData.
 */
package com.cyvano.aries.module.fragment.main.study.course_classroom

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import com.aries.common.base.ui.CommBaseListFragment
import com.aries.common.bean.note.CourseNoteChapterAllList
import com.aries.common.bean.note.CourseNoteChapterList
import com.aries.common.bean.note.CourseNoteCountInfo
import com.aries.common.bean.note.CourseNoteSubList
import com.aries.common.manager.AManager
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResult3Listener
import com.aries.common.service.OnResultListener
import com.aries.common.util.DateUtils
import com.aries.common.util.DensityUtil
import com.aries.common.widget.PublicEditTipsDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.cyvano.aries.R
import com.cyvano.aries.module.fragment.main.study.activity.CourseNotePublishActivity
import com.cyvano.aries.module.fragment.main.study.api.CourseStudyPresenter
import com.cyvano.aries.module.fragment.main.study.bottomsheet.CourseNoteSearchFragment
import com.cyvano.aries.module.fragment.main.study.bottomsheet.CourseSingleNoteSearchFragment
import com.cyvano.aries.module.fragment.main.study.video.adapter.CourseNoteListAdapter
import com.cyvano.aries.module.fragment.main.study.video.view.NoteMorePopupWindow
import com.cyvano.aries.module.live.fragment.bottomsheet.BaseBottomSheetDialogFragment
import com.cyvano.aries.module.newaries.api.SchoolBagPresenter
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList
import com.cyvano.aries.utils.MeasureTempViewUtils
import com.cyvano.aries.utils.audio.AudioPlayManagerPro
import com.cyvano.aries.utils.isNotNullOrEmpty
import com.cyvano.aries.utils.visible
import com.dordenex.applib.util.ToastUtils
import com.lantalio.net.netr.bean.BaseEntity
import java.util.Date
import kotlin.properties.Delegates

class ClassroomPackageCourseNoteFragment:CommBaseListFragment<MultiItemEntity,CourseNoteListAdapter>() {

    /**
     * Paging cursor sent with each list query: 0 asks for the first page, after which it holds the
     * nextId from the last response, or -1 when the response has none.
     */
    var pageNum:Int = 0 //默认都是0
    /**
     * Sort order sent to the list query and passed to the time callback; toggleSort flips it
     * between 0 and 1.
     */
    var sortMethod = 0
    /**
     * 课程Id或者包课课程Id
     */
    lateinit var pCourseId :String
    /**
     * Read from the arguments in refreshData and used as actualBID unless courseType is 7.
     */
    lateinit var courseId:String
    lateinit var classId:String
    /**
     * The notNull delegate throws if this is read before refreshData assigns it; the value 7
     * selects pCourseId, the package header layout and CourseNoteSearchFragment.
     */
    var courseType by Delegates.notNull<Int>()
    /**
     * Id actually sent to the list and statistics queries, the search sheet, the publish screen
     * and the export page.
     */
    lateinit var actualBID:String
    lateinit var mPresenter: CourseStudyPresenter
    lateinit var schoolBagPresenter:SchoolBagPresenter
    /**
     * Only its courseName is read, when opening the publish screen; a null bean gives an empty
     * name.
     */
    var courseBean:HomeSchoolbagCourseList.SchoolbagCourseBean?=null
    /**
     * Read only by findLegalCourseId.
     */
    var courses: List<HomeSchoolbagCourseList.SchoolbagCourseBean>? = null
    /**
     * Set by registerCallbackTimeAction and invoked once per first-page load that returns data.
     */
    private var callback: ((Boolean, String, Int) -> Unit)? = null
    /**
     * Header views stay null until initHeadView binds them; writes through ?. do nothing while
     * they are null.
     */
    private var ll_count:View?=null
    private var tv_text_count:TextView?=null
    private var tv_image_count:TextView?=null
    private var tv_voice_count:TextView?=null
    private var tv_share_count:TextView?=null
    private var ll_head_info:View?=null
    private var tv_count:TextView?=null
    lateinit var tv_publish:TextView
    lateinit var tv_out:TextView
    /**
     * Refreshed by statisticsNotes; while it is non-empty, the export button only toasts this text
     * instead of opening the export page.
     */
    var exportMessage:String?=null//导出内容message
    /**
     * Taken from totalRecords on every page response and decremented locally after a note delete.
     */
    var noteTotalCount:Int = 0//笔记总数
    /**
     * Set while a chapter click is being handled so that repeated taps are ignored; every branch
     * clears it again.
     */
    private var blockClickState = false

    /**
     * Returns the first course whose courseId is not "-1", e.g. ids ["-1","12"] give the second
     * bean; returns null for a null or empty list or when every id is "-1".
     */
    private fun findLegalCourseId(): HomeSchoolbagCourseList.SchoolbagCourseBean? {
        if (courses == null || courses!!.isEmpty()) {
            return null
        }
        for (courseBean in courses!!) {
            if ("-1" != courseBean.courseId) {
                return courseBean
            }
        }
        return null
    }

    /**
     * 笔记总个数录入
     */
    private fun setNoteTotalCount(totalRecords: Int?) {
        // A null total is shown as "0个".
        noteTotalCount = totalRecords?:0
        tv_count?.text = "${noteTotalCount}个"
    }

    /**
     * 笔记减1
     */
    @SuppressLint("SetTextI18n")
    private fun reduceNoteTotalCount() {
        // Adjusts the shown total at once instead of waiting for the next page response to supply
        // totalRecords.
        noteTotalCount--
        tv_count?.text = "${noteTotalCount}个"
    }

    override fun doGetLayoutResId(): Int {
        return R.layout.fragment_class_room_note_list
    }

    override fun initView() {
        getmEmptyView().setBgImg(R.drawable.ic_note_empty)
        mRecyclerView.setPadding(DensityUtil.dip2px(12f),0,DensityUtil.dip2px(12f),0)
        mRecyclerView.setBackgroundColor(Color.parseColor("#F5F5F5"))
        // The header is added to the adapter below, so the null parent here only means no parent
        // layout params are applied during inflation.
        val headView = layoutInflater.inflate(R.layout.header_bag_package_note_adapter, null)
        mAdapter.addHeaderView(headView)
        // Keeps the header shown together with the empty view, so the counts and buttons remain
        // when there are no notes.
        mAdapter.setHeaderAndEmpty(true)
        initHeadView(headView)
        // The export bar comes from the fragment's own layout rather than the header; it is shown
        // in select mode and hidden on cancel.
        fl_send_chatroom=mContentView.findViewById(R.id.fl_send_chatroom)
    }
    lateinit var fl_send_chatroom:View//导出view
    /**
     * Binds the header views and wires search, publish and export; tv_count is looked up with an
     * id from another module's R class.
     */
    private fun initHeadView(headView: View){
        tv_text_count= headView.findViewById(R.id.tv_text_count)
        tv_image_count= headView.findViewById(R.id.tv_image_count)
        tv_voice_count= headView.findViewById(R.id.tv_voice_count)
        tv_share_count= headView.findViewById(R.id.tv_share_count)
        tv_publish= headView.findViewById(R.id.tv_publish)
        ll_count= headView.findViewById(R.id.ll_count)
        ll_head_info= headView.findViewById(R.id.ll_head_info)
        tv_count= headView.findViewById(com.lantalio.audio.R.id.tv_count)
        tv_out=headView.findViewById(R.id.tv_out)
        headView.findViewById<View>(R.id.tv_search).setOnClickListener {
            // Picks the search sheet by course type; both sheets get the same arguments, with
            // actualBID passed as "courseId".
            val fragment: BaseBottomSheetDialogFragment = if(this.courseType==7){
                CourseNoteSearchFragment()
            }else{
                CourseSingleNoteSearchFragment()
            }
            val bundle = Bundle()
            bundle.putString("courseId", actualBID)
            bundle.putString("classId", classId)
            bundle.putInt("courseType", courseType)
            fragment.arguments = bundle
            fragment.show(childFragmentManager, "courseNoteSearchFragment")
        }
        //发布
        tv_publish.setOnClickListener {
            // Opens the publish screen with an empty lesson id and a null note, so it creates a
            // new note for actualBID rather than editing one.
            CourseNotePublishActivity.startAction(this.activity!!,actualBID,
                "",courseBean?.courseName?:"",courseType,null,pCourseId,classId)
        }
        //导出
        tv_out.setOnClickListener {
            // A non-empty exportMessage from the last statistics response blocks the export page
            // and is shown instead.
            if(exportMessage.isNotNullOrEmpty()){
                ToastUtils.showShort(exportMessage)
            }else{
                val aManager:AManager = AManager.getInstance()
                val userManager:UserManager = UserManager.getInstance()
                // The export page path is built from the user's uid, actualBID and courseType,
                // separated by "/".
                aManager.startHtmlActivity(this.activity!!, "https://h5.example/morePaeg/H5/AR.html#/ne/" + userManager.uid
                        + "/" + actualBID+"/"+courseType, "笔记分享", false)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        // 正常点击
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val itemViewType: Int = mAdapter.getItemViewType(position + mAdapter.headerLayoutCount)
            // -1 marks a chapter row, handled as CourseNoteChapterInfo; 0 and 1 are note rows,
            // handled as CourseNoteSubInfo.
            when (itemViewType) {
                -1-> {
                    if (blockClickState) {
                        return@setOnItemClickListener
                    }
                    //避免快速重复点击
                    blockClickState = true
                    val noteChapterInfo = adapter.data[position] as CourseNoteChapterList.CourseNoteChapterInfo
                    if (noteChapterInfo.isExpanded) {
                        mAdapter.collapse(position + mAdapter.headerLayoutCount)
                        blockClickState = false
                    } else {
                        if (noteChapterInfo.hasSubItem()) {
                            mAdapter.expand(position + mAdapter.headerLayoutCount)
                            // After expanding, waits 200 ms for layout and then scrolls by the
                            // row's top so the tapped chapter moves to the top; if its holder is
                            // not found, the scroll is 0.
                            mRecyclerView.postDelayed({
                                val holder = mRecyclerView.findViewHolderForAdapterPosition(position + mAdapter.headerLayoutCount)
                                var lenth=holder?.itemView?.top?:0
                                mRecyclerView.smoothScrollBy(0,lenth)
                            }, 200)
                            // The flag is cleared right away, not after the delayed scroll.
                            blockClickState = false
                        }else{
                            blockClickState = false
                        }
                    }
                }
                0,1 -> {
                    // Outside select mode a tap on a note row does nothing here; inside it, the
                    // note id is toggled in the adapter's selection.
                    if (mAdapter.selectMode){
                        mAdapter.toggleCbShare((mAdapter.data[position] as CourseNoteSubList.CourseNoteSubInfo).noteId)
                    }
                }
            }
        }
        // 长按事件
        mAdapter.setOnLongClickListener { adapter, view,position,parentPos ->
            val popupMenu = PopupMenu(context!!, view)
            popupMenu.menuInflater.inflate(R.menu.popup_menu_del, popupMenu.menu)
            popupMenu.menu.add(0, 65521, 1, "多选")
            popupMenu.show()
            popupMenu.setOnMenuItemClickListener { item ->
                when(item.itemId){
                    65521->{
                        mAdapter.selectMode=true
                        mAdapter.notifyDataSetChanged()
                        fl_send_chatroom.visible(true)
                    }
                    else->{
                        // adapter is the one passed by the callback and may be a nested attachment
                        // list; parentPos lets deleteAttachVoice remove the parent row once that
                        // list is empty.
                        deleteAttachVoice(adapter,(adapter.data[position] as CourseNoteSubList.CourseNoteSubInfo.AttachmentInfo).id, position,parentPos)
                    }
                }
                popupMenu.dismiss()
                true
            }
            // Returning true consumes the long press.
            true
        }
        //笔记内容复制和多选
        mAdapter.setOnCopyLongClickListener {
            view ->
            val popupMenu = PopupMenu(context!!, view)
            popupMenu.menu.add(0, 65521, 1, "多选")
            popupMenu.menu.add(0, 65520, 1, "复制")
            popupMenu.show()
            popupMenu.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    65520 -> {
                        // The callback's view is cast to TextView, and its full text is copied.
                        copy((view as TextView).text.toString())
                    }
                        65521->{
                            mAdapter.selectMode=true
                            mAdapter.notifyDataSetChanged()
                            fl_send_chatroom.visible(true)
                        }
                }
                popupMenu.dismiss()
                true
            }
            true
        }
        //笔记多选
        mAdapter.setOnSelectClickListener {
            view ->
            val popupMenu = PopupMenu(context!!, view)
            popupMenu.menu.add(0, 65521, 1, "多选")
            popupMenu.show()
            // The menu has only the "多选" item, so any click enters select mode.
            popupMenu.setOnMenuItemClickListener { menuItem ->
                        mAdapter.selectMode=true
                        mAdapter.notifyDataSetChanged()
                        fl_send_chatroom.visible(true)
                popupMenu.dismiss()
                true
            }
            true
        }
        //附件删除
        mAdapter.setOnDelVoiceListener {
            // Asks for confirmation first; the attachment is deleted only from the dialog's
            // confirm callback.
            adapter, view, position,pPosition ->
            val dialog = PublicEditTipsDialog(this.activity)
            dialog.setConentDesc("确定删除此条笔记吗?",this.getString(R.string.disucss_cancel), this.getString(R.string.discuss_ok))
            dialog. show()
            dialog.setOnExitListener(object :PublicEditTipsDialog.onExitListener{
                override fun onExitClick() {
                    dialog.dismiss()
                    deleteAttachVoice(adapter,(adapter.data[position] as CourseNoteSubList.CourseNoteSubInfo.AttachmentInfo).id,position,pPosition)
                }
            })
        true
        }
        //更多操作弹窗
        mAdapter.setOnMoreClickListener {
            // it is the anchor view; noteId, the data position and enableEdit come from the tapped
            // note row.
            it,noteId,position,enableEdit->
            popupWindow=NoteMorePopupWindow(context, View.OnClickListener {
                when(it.id){
                    R.id.tv_edit->{//笔记编辑
                        // Editing is only offered for top-level rows: getParentPosition returns -1
                        // when the item has no parent in the expandable list.
                        if(mAdapter.getParentPosition(mAdapter.data[position])==-1) {
                            val info = mAdapter.data[position] as CourseNoteSubList.CourseNoteSubInfo
                            CourseNotePublishActivity.startAction(this.activity!!, info.courseId.toString(),
                                    info.lessonId.toString(), info.courseName, info.courseType, info)
                        }
                    }
                    R.id.tv_forward->{//笔记分享
                        val aManager:AManager = AManager.getInstance()
                        val userManager:UserManager = UserManager.getInstance()
                        // Shares a single note by opening a page built from the uid and noteId.
                        aManager.startHtmlActivity(this.activity, "https://h5.example/morePaeg/H5/AR.html#/ns/" + userManager.uid
                                + "/" + noteId, "", false)
                    }
                    // These ids come from another module's R class.
                    com.dordenex.college.R.id.tv_del->{//笔记删除
                        deleteNoteById(noteId,position)
                    }
                    com.dordenex.college.R.id.tv_select->{
                        mAdapter.selectMode=true
                        mAdapter.notifyDataSetChanged()
                        fl_send_chatroom.visible(true)
                    }
                }
                // The window is dismissed after any action, and only if it was created and is
                // still showing.
                if(this::popupWindow.isInitialized&&popupWindow.isShowing){
                    popupWindow.dismiss()
                }
            },enableEdit)
            // Offsets place the popup up and left of the anchor: a 200×100 px content at density 2
            // gives i = 200−64 = 136 and j = 100+24 = 124, so it shifts 136 px left and 124 px up.
            val measure = MeasureTempViewUtils.measureView(popupWindow.contentView)
            val i = measure[0] - DensityUtil.dip2px(32f)
            val j = measure[1] + DensityUtil.dip2px(12f)
            popupWindow.showAsDropDown(it,-i,-j)
        }
        //导出取消
        mContentView.findViewById<View>(R.id.tv_cancel_send).setOnClickListener {
            fl_send_chatroom.visible(false)
            mAdapter.selectMode=false
            mAdapter.hitSet.clear()
            mAdapter.notifyDataSetChanged()
        }
        //导出分享
        mContentView.findViewById<View>(com.dordenex.college.R.id.tv_share).setOnClickListener {
            // Does nothing with no selection; otherwise the chosen ids are joined with commas,
            // e.g. {5, 9} becomes "5,9" in the share page path.
            Log.e(TAG,"${mAdapter.hitSet.toString()}")
            if(mAdapter.hitSet.isEmpty()){
                return@setOnClickListener
            }
            val aManager:AManager = AManager.getInstance()
            val userManager:UserManager = UserManager.getInstance()
            aManager.startHtmlActivity(this.activity, "https://h5.example/morePaeg/H5/AR.html#/nsm/" + userManager.uid
                    + "/" + mAdapter.hitSet.joinToString(separator = ","), "", false)
        }
    }
    /**
     * Created anew on each more click; callers check isInitialized before touching it.
     */
    lateinit var popupWindow :PopupWindow
    /**
     * Confirms, then deletes on the server. On SUCCESS it removes the row at the data position,
     * reloads the statistics and decrements the total; on TOAST it shows the server message; any
     * other result is ignored.
     */
    internal fun deleteNoteById(noteId: Int, position: Int){
        val dialog = PublicEditTipsDialog(this.activity)
        dialog.setConentDesc("确定删除此条笔记吗?",this.getString(R.string.disucss_cancel), this.getString(R.string.discuss_ok))
        dialog. show()
        dialog.setOnExitListener(object :PublicEditTipsDialog.onExitListener{
            override fun onExitClick() {
                dialog.dismiss()
                val userManager: UserManager = UserManager.getInstance()
                mPresenter.delete(userManager.uid,noteId.toString(),object : OnResultListener<Map<String?, Int?>?> {
                    override fun onResult(entity: BaseEntity<Map<String?, Int?>?>?) {
                        if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                            com.aries.common.util.ToastUtils.show(activity, "删除成功", Toast.LENGTH_SHORT)
                            // position is the data index captured when the more button was tapped.
                            mAdapter.remove(position)
                            //刷新笔记总个数
                            statisticsNotes()
                            //个数减1
                            reduceNoteTotalCount()
                        } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                            com.aries.common.util.ToastUtils.show(activity, entity.getMessage(), Toast.LENGTH_SHORT)
                        }
                    }
                })
            }
        })
    }

    /**
     * Puts the text on the clipboard with a null label and confirms with a toast.
     */
    fun copy(content: String) {
        val cmb = context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cmb.setPrimaryClip(ClipData.newPlainText(null, content))
        com.aries.common.util.ToastUtils.show(context, "已复制", Toast.LENGTH_SHORT)
    }

    /**
     * 删除附件
     */
    internal fun deleteAttachVoice(adapter: BaseQuickAdapter<Any,out BaseViewHolder>, id: Int,
                                   position: Int,parentPos:Int?) {
        val userManager: UserManager = UserManager.getInstance()
        mPresenter.attachDelete(userManager.uid, id.toString(), object : OnResultListener<Map<String?, Int?>?> {
            override fun onResult(entity: BaseEntity<Map<String?, Int?>?>?) {
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                    adapter.remove(position)
                    if(adapter.data.size==0){
                        if(parentPos!=null) {
                            mAdapter.remove(parentPos.toInt())
                        }
                    }
                } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                    com.aries.common.util.ToastUtils.show(activity, entity.getMessage(), Toast.LENGTH_SHORT)
                }
            }
        });
    }

    /**
     * The isInitialized guards create and bind each presenter only once, even if initData runs
     * again.
     */
    override fun initData() {
        if (!::mPresenter.isInitialized) {
            mPresenter = CourseStudyPresenter()
            mPresenter.bindLifecycle(this)
        }
        if (!::schoolBagPresenter.isInitialized) {
            schoolBagPresenter = SchoolBagPresenter()
            schoolBagPresenter.bindLifecycle(this)
        }
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so courseType becomes -1 only when there are no
     * arguments at all; missing strings become "".
     */
    override fun refreshData() {
        pCourseId  = arguments?.getString("pCourseId")?:""
        courseId  = arguments?.getString("courseId")?:""
        classId  = arguments?.getString("classId")?:""
        courseType  = arguments?.getInt("courseType")?:-1
        actualBID= if(courseType==7){
            pCourseId
        }else{
            courseId
        }
        //根据课程类型切换头部显示
        ll_count?.visible(courseType==7)
        tv_out.visible(courseType!=7)
        ll_head_info?.visible(courseType==7)
        queryNoteChapterList()
    }

    /**
     * Resets both the server cursor and the base class's page number, sets allMode, then starts
     * the first page and the statistics as two separate requests.
     */
    private fun queryNoteChapterList() {
        pageNum = 0
        currPageNum = 1
        mAdapter.allMode =true
        queryNoteListDirect()
        statisticsNotes()
    }
    //刷新笔记统计信息
    internal fun statisticsNotes(){
        val userManager: UserManager = UserManager.getInstance()
        val uid = userManager.uid
        mPresenter.statisticsNotes(uid,actualBID,courseType,classId,object :OnResultListener<CourseNoteCountInfo?> {
            override fun onResult(entity: BaseEntity<CourseNoteCountInfo?>?) {
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                    tv_text_count?.text=entity.rt!!.noteInfo["textCount"].toString()
                    tv_image_count?.text=entity.rt!!.noteInfo["imageCount"].toString()
                    tv_voice_count?.text=entity.rt!!.noteInfo["voiceCount"].toString()
                    tv_share_count?.text=entity.rt!!.noteInfo["shareCount"].toString()
                    exportMessage=entity.rt!!.exportMessage
                } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                    com.aries.common.util.ToastUtils.show(activity, entity.getMessage(), Toast.LENGTH_SHORT)
                }
            }
        })
    }


    /**
     * Requests one page at the current pageNum cursor, with an empty string in the fixed argument
     * slot.
     */
    private fun queryNoteListDirect(){
        val userManager: UserManager = UserManager.getInstance()
        val uid = userManager.uid
        val companyId = userManager.companyId
        mPresenter.queryPackageNoteAll(uid, companyId, actualBID, sortMethod, courseType, pageNum, "", classId,object : OnResult3Listener<CourseNoteChapterAllList?>(){
        override fun onSuccess(t: CourseNoteChapterAllList?) {
            // The total is refreshed from every page, not only the first.
            setNoteTotalCount(t?.totalRecords)
            // For the first page, empty data goes to fillLoadData(null) and returns before pageNum
            // changes; otherwise the first note's createTime is reported through the callback.
            if(pageNum==0){
                val data = t?.data
                if(data==null||data.isEmpty()){
                    fillLoadData(null)
                    return
                }
                onCallbackTime(mAdapter.allMode,data[0]?.createTime, sortMethod)
            }
            // A missing response or nextId makes the cursor -1.
            pageNum =t?.nextId?:-1
            fillLoadData(t?.convertCourseNoteSubInfoList())
            // Load-more is turned off when the server returns nextId -1.
            if(t?.nextId==-1){
                mAdapter.setEnableLoadMore(false)
            }
        }

        override fun onError() {
            super.onError()
            // A failed request is passed on as an empty load so the base list can show its empty
            // or error state.
            fillLoadData(null)
        }
        })

    }

    /**
     * Releases the list presenter, closes any open more-window and stops audio playback when the
     * view goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if(this::mPresenter.isInitialized){
            mPresenter.destroy()
        }
        if(this::popupWindow.isInitialized&&popupWindow.isShowing){
            popupWindow.dismiss()
        }
        AudioPlayManagerPro.stopPlay()
    }

    /**
     * Empty and error states are drawn inside the adapter, next to the header.
     */
    override fun configListFragment(): ListConfig {
        return ListConfig.Builder()
                .setShowEmptyErrorInAdapter(true)
                .create()
    }

    /**
     * Continues from the cursor left by the previous page response.
     */
    override fun loadMoreData() {
        queryNoteListDirect()
    }

    override fun createAdapter(): CourseNoteListAdapter {
        return CourseNoteListAdapter()
    }

    /**
     * 切换排序方式并刷新列表
     */
    fun toggleSort() {
        // 0 becomes 1 and 1 becomes 0; refreshData then re-reads the arguments and reloads from
        // the first page.
        sortMethod = (sortMethod + 1) % 2
            refreshData()
    }

    /**
     * The callback receives the adapter's allMode, the formatted time of the first note and the
     * current sortMethod.
     */
    fun registerCallbackTimeAction(call:(isSorted:Boolean,time:String,headLinesListSort:Int)->Unit){
        this.callback=call
    }

    /**
     * A null time is sent as ""; otherwise the millisecond timestamp is formatted by
     * DateUtils.date2YearOrMonth.
     */
    private fun onCallbackTime(isSorted:Boolean,publishTime:Long?,headLinesListSort:Int){
        this.callback?.invoke(isSorted,if(publishTime==null){""}else{
            DateUtils.date2YearOrMonth(Date(publishTime))},headLinesListSort)
    }
}
