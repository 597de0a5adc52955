/*
 * Shows a paged list of course notes and lets the user open a note, like it, collect it, or go to
 * its author's page. Each page comes from loadData, which picks one of two presenter calls based
 * on the "fromOrgnize" argument and pages with the lastId cursor. getIdeaDynamicData then requests
 * the current like, comment and collection state of that page's notes, merges it into the beans
 * and passes the list to fillLoadData. Like and collect taps change the bean in place and redraw
 * only that row once the server reports success. The list reloads from the start after a sort
 * change, a RESULT_OK return from the detail screen, or a login or logout event.
 */
package com.cyvano.aries.module.newaries.fragment.home_course

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.widget.Toast

import com.aries.common.base.ui.CommBaseListFragment
import com.aries.common.manager.AManager
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.cyvano.aries.R
import com.cyvano.aries.module.idea.activity.SquareIdeaDetailsActivity
import com.cyvano.aries.module.idea.bean.CollectionIdea
import com.cyvano.aries.module.idea.bean.IdeaDynamicData
import com.cyvano.aries.module.idea.bean.RaiseIdea
import com.cyvano.aries.module.newaries.adapter.home_course.NoteListImageShowAdapter
import com.cyvano.aries.module.newaries.api.HomeCoursePresenter
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean
import com.cyvano.aries.utils.audio.AudioPlayManagerPro
import com.lantalio.common.util.base.MessageEvent
import com.lantalio.net.netr.bean.BaseEntity

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import tv.danmaku.ijk.media.example.util.CollectionsUtil

class StudentsNoteListFragment : CommBaseListFragment<HomeCourseDataBean.CoursePreviewNoteBean, NoteListImageShowAdapter>() {
    /**
     * Lets the host receive the creation time of the first note in each non-empty page that
     * getIdeaDynamicData handles.
     */
    interface StudentsNoteResultListener {
        fun onFirstTimeResult(firstTimeMillis: Long)
    }

    /**
     * Cursor for the next page. 0 asks for the first page, and after each response it holds that
     * response's nextId. A value of -1 means there are no more pages.
     */
    var lastId: Int = 0   // 上拉加载id
    private val JUMP_DETAIL_REQUEST_CODE = 6666
    /**
     * Set by the first loadData call, so updateSortType can skip refreshing a list that has never
     * been loaded.
     */
    var dataLoaded = false
    /**
     * Read from the "sortType" argument in initView and sent only with the organisation note
     * request.
     */
    var sortType = 0
    var mResultListener: StudentsNoteResultListener? = null
    /**
     * Created on first use and destroyed in onDestroy.
     */
    private val mPresenter : HomeCoursePresenter by lazy {
        HomeCoursePresenter()
    }


    override fun createAdapter(): NoteListImageShowAdapter = NoteListImageShowAdapter(R.layout.item_fragment_notelist)

    override fun initView() {
        // A missing arguments bundle or key gives 0.
        sortType = arguments?.getInt("sortType")?:0
        mRecyclerView.setBackgroundColor(resources.getColor(R.color.color_f5f9fa))
    }

    override fun initListener() {
        super.initListener()
        // Taps on the avatar, company name or user name open the author's home page. Like and
        // collect taps require login, then pass the row position and the bean's current flag to
        // doRaise or doCollect.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view!!.id) {
                R.id.iv_avatar,
                R.id.tv_compony_name,
                R.id.tv_user_name -> {
                    AManager.getInstance().startUserHomePage(activity, (adapter.getItem(position) as HomeCourseDataBean.CoursePreviewNoteBean).createPersonUid, true)
                }
                R.id.ll_raise -> {
                    if (!UserManager.getInstance().isLogin) {
                        AManager.getInstance().startLoginActivity(context, "")
                        // Returns from the lambda only, so a logged-out tap opens login and sends
                        // no request.
                        return@setOnItemChildClickListener
                    }
                    val headerPos = position
                    val headerBean = adapter.getItem(position) as HomeCourseDataBean.CoursePreviewNoteBean
                    val isPraise = headerBean.isRaise
                    doRaise(headerPos, isPraise)
                }
                com.dordenex.college.R.id.iv_collection -> {
                    if (!UserManager.getInstance().isLogin) {
                        AManager.getInstance().startLoginActivity(context, "")
                        return@setOnItemChildClickListener
                    }
                    val headerBean = adapter.getItem(position) as HomeCourseDataBean.CoursePreviewNoteBean
                    val isCollect = headerBean.isCollection
                    doCollect(position, isCollect)
                }
            }
        }
        // A row tap opens the note detail for a result, and onActivityResult reloads the list when
        // it comes back with RESULT_OK. A null bean puts a null id extra.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(activity, SquareIdeaDetailsActivity::class.java)
            val noteBean = adapter.getItem(position) as HomeCourseDataBean.CoursePreviewNoteBean?
            intent.putExtra("INTENT_EXTRA_IDEA_DETAIL_ID", noteBean?.ideaId)
            intent.putExtra("INTENT_EXTRA_IDEA_NOTE_TYPE", 1)
            intent.putExtra("INTENT_EXTRA_FROM_HOME_ORGNIZE", true)
            startActivityForResult(intent, JUMP_DETAIL_REQUEST_CODE)
        }
    }

    /**
     * 动态点赞点击事件
     * @param pos          对应Item在列表里的position，用户刷新界面UI
     * @param isPraise  标识是否已点过赞，调用接口的请求参数
     */
    private fun doRaise(pos: Int, isPraise: Boolean) {
        // The id is read at tap time, and the callback reads the bean at the same position again.
        // The position must therefore still point at the same row when the response arrives.
        val dataBean = mAdapter.getItem(pos) as HomeCourseDataBean.CoursePreviewNoteBean
        // Sends "2" to undo an existing like and "1" to add one.
        mPresenter.raiseIdea(dataBean.ideaId, if (isPraise) "2" else "1", object : OnResultListener<RaiseIdea.RT>{
            override fun onResult(entity: BaseEntity<RaiseIdea.RT>?) {
                // Only SUCCESS with a body changes the row. TOAST shows the server message, and
                // any other outcome leaves the row as it was with no message.
                if (entity !=  null && entity.rt != null && entity.status == "SUCCESS") {
                    //更新列表数据
                    val bean = mAdapter.getItem(pos) as HomeCourseDataBean.CoursePreviewNoteBean
                    // The count is adjusted locally, not fetched again. For example, a row with 5
                    // likes and isRaise true drops to 4 and flips to false.
                    if (isPraise) {
                        bean.raiseCount = bean.raiseCount - 1
                        showToast(R.string.discovery_good_false)
                    } else {
                        bean.raiseCount = bean.raiseCount + 1
                        showToast(R.string.discovery_good_success)
                    }
                    bean.isRaise = !isPraise
                    // Redraws only this row, not the whole list.
                    mAdapter.notifyItemChanged(pos)
                } else if (entity != null && entity.rt != null && entity.status == "TOAST") {
                    ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                }
            }
        })
    }

    /**
     * 收藏点击事件
     * @param pos           对应Item在列表里的position，用户刷新界面UI
     * @param isCollected   标识是否已收藏处理，调用接口的请求参数
     */
    private fun doCollect(pos: Int, isCollected: Boolean) {
        val dataBean = mAdapter.getItem(pos) as HomeCourseDataBean.CoursePreviewNoteBean
        // Follows the same pattern as doRaise: 2 removes an existing collection and 1 adds one.
        // Only the flag is kept locally, since there is no collection count to adjust.
        mPresenter.collectIdea(dataBean.ideaId, if (isCollected) 2 else 1, object : OnResultListener<CollectionIdea.RT> {
            override fun onResult(entity: BaseEntity<CollectionIdea.RT>?) {
                if (entity !=  null && entity.rt != null && entity.status == "SUCCESS") {
                    if (isCollected)
                        showToast(R.string.collect_cancel)
                    else
                        showToast(R.string.collect_success)
                    //更新列表数据
                    val bean = mAdapter.getItem(pos) as HomeCourseDataBean.CoursePreviewNoteBean
                    bean.isCollection = !isCollected
                    mAdapter.notifyItemChanged(pos)
                } else if (entity != null && entity.rt != null && entity.status == "TOAST") {
                    ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                }
            }
        })
    }

    /* 刷新数据回调 */
    override fun refreshData() {
        // Both the cursor and the inherited page counter go back to the start before reloading.
        lastId = 0
        currPageNum = 1  // 重置为第一页
        loadData()
    }

    private fun loadData() {
        dataLoaded = true
        // The "fromOrgnize" argument selects the organisation endpoint, which also takes
        // saasCompanyId and sortType; the other endpoint takes neither. The !! throws if the
        // fragment has no arguments.
        if (arguments?.getBoolean("fromOrgnize", false)!!) {
            val companyId = arguments?.getString("saasCompanyId")?:""
            val courseId = arguments?.getString("courseId")?:""
            val courseType = arguments?.getString("courseType")?:""
            mPresenter.getNoteIslandList(companyId, courseId, courseType, 2, lastId, sortType, object : OnResultListener<HomeCourseDataBean.OrnizeNoteIslandListData> {
                override fun onResult(entity: BaseEntity<HomeCourseDataBean.OrnizeNoteIslandListData>?) {
                    // Any failure or missing data ends loading: the dialog is dismissed, load-more
                    // is marked finished and the refresh spinner stops. A toast appears only for
                    // TOAST status.
                    if ((entity ==  null || entity.rt == null || entity.status != "SUCCESS") || entity.rt.data == null) {
                        pd?.dismiss()
                        mAdapter.loadMoreEnd()
                        mRefreshLayout?.isRefreshing = false
                        if (entity != null && entity.rt != null && entity.status == "TOAST") {
                            ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                        }
                        return
                    }
                    getIdeaDynamicData(entity.rt.data)
                    // The cursor is stored right away, before the dynamic data request returns, so
                    // a later load-more already uses the new cursor.
                    lastId = entity.rt.nextId
                    // A nextId of -1 marks the last page, so load-more is switched off.
                    if (entity.rt.nextId == -1) {
                        mAdapter.setEnableLoadMore(false)
                    }
                }
            })
        } else {
            val courseId = arguments?.getString("courseId")?:""
            val courseType = arguments?.getString("courseType")?:""
            // Same flow as the organisation branch, but without a company id or sort type.
            mPresenter.getMoreNoteList(courseId, courseType, 2, lastId, object : OnResultListener<HomeCourseDataBean.CoursePreviewNoteListData> {
                override fun onResult(entity: BaseEntity<HomeCourseDataBean.CoursePreviewNoteListData>?) {
                    if ((entity ==  null || entity.rt == null || entity.status != "SUCCESS")|| entity.rt.data == null) {
                        pd?.dismiss()
                        mAdapter.loadMoreEnd()
                        mRefreshLayout?.isRefreshing = false
                        if (entity != null && entity.rt != null && entity.status == "TOAST") {
                            ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                        }
                        return
                    }
                    getIdeaDynamicData(entity.rt.data)
                    lastId = entity.rt.nextId
                    if (entity.rt.nextId == -1) {
                        mAdapter.setEnableLoadMore(false)
                    }
                }
            })
        }
    }

    private fun getIdeaDynamicData(list: List<HomeCourseDataBean.CoursePreviewNoteBean>) {
        // Builds a comma-joined id string. For example, ids 7, 9 and 12 give "7,9,12" with no
        // trailing comma.
        var idStr = ""
        val size = list.size
        for (i in 0 until size) {
            val ideaId = list[i].ideaId
            idStr = if (i == list.size - 1)
                idStr + ideaId.toString()
            else
                idStr + ideaId.toString() + ","
        }
        // An empty page skips the dynamic request and the listener and goes straight to
        // fillLoadData.
        if (list.size == 0) {
            fillLoadData(list)
            return
        }
        // Reports the first note's createTime for every non-empty page, load-more pages included.
        mResultListener?.onFirstTimeResult(list[0].createTime)
        mPresenter.getNoteListDynamicData(idStr, object : OnResultListener<IdeaDynamicData.RT> {
            override fun onResult(entity: BaseEntity<IdeaDynamicData.RT>?) {
                // If the dynamic request fails, the notes are still shown with the values from the
                // list response.
                if (entity ==  null || entity.rt == null || entity.status != "SUCCESS") {
                    if (entity != null && entity.rt != null && entity.status == "TOAST") {
                        ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                    }
                    fillLoadData(list)
                    return
                }
                val showList = entity.rt.showList
                // For each note, the first dynamic entry whose id matches as text overwrites its
                // state. Notes with no match keep their list values. The nested loop costs page
                // size times showList size.
                if (!CollectionsUtil.isListEmpty(showList)) {
                    for (data in list) {
                        for (dynamic in showList) {
                            if (TextUtils.equals(dynamic.ideaId.toString(), data.ideaId)) {
                                setDynamicData(data, dynamic)
                                break
                            }
                        }
                    }
                }
                fillLoadData(list)
            }

        })
    }

    /**
     * Copies like state, like count, comment count and collection state, and does nothing if
     * either side is null.
     */
    private fun setDynamicData(staticBean: HomeCourseDataBean.CoursePreviewNoteBean?, dynamicBean: IdeaDynamicData.RT.IdeaDynamicList?) {
        if (staticBean != null && dynamicBean != null) {
            staticBean.isRaise = dynamicBean.isPraise
            staticBean.raiseCount = dynamicBean.praiseNum
            staticBean.commentCount = dynamicBean.commentNum
            staticBean.isCollection = dynamicBean.isCollect
        }
    }

    /**
     * Asks the base list to show a progress dialog and to display empty and error states inside
     * the adapter.
     */
    override fun configListFragment(): CommBaseListFragment.ListConfig {
        val config = CommBaseListFragment.ListConfig.Builder()
                .setShowProgressDialog(true)
                .setShowEmptyErrorInAdapter(true)
                .create()
        return config
    }

    /**
     * Load-more uses the same loadData path, and lastId decides which page comes back.
     */
    override fun loadMoreData() {
        loadData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the detail request code with RESULT_OK triggers a reload. A cancel or any other
        // code keeps the current list.
        if (JUMP_DETAIL_REQUEST_CODE == requestCode && Activity.RESULT_OK == resultCode) {
            // 跳转到详情返回时刷新
            refreshData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.destroy()
    }

    override fun onPause() {
        super.onPause()
        // Stops any AudioPlayManagerPro playback when the fragment pauses.
        if (AudioPlayManagerPro.isPlaying) {
            AudioPlayManagerPro.stopPlay()
        }
    }

    override fun setLazyMode(): Boolean {
        // Lazy mode follows the "isLazyLoad" argument, and the !! throws when arguments are null.
        return arguments?.getBoolean("isLazyLoad", false)!!
    }

    /*
         * 登录、退出登录时刷新列表
         */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowMessageEvent(messageEvent: MessageEvent<*>) {
        // A login success reloads only when the event flag is 1. Logout always reloads, so the
        // per-user like and collection state is fetched again.
        when (messageEvent.message) {
            "USER_LOGIN_SUCCESS" -> {
                if (messageEvent.flag == 1) {
                    refreshData()
                }
            }
            "USER_LOGIN_OUT" -> {
                refreshData()
            }
        }
    }

    fun updateSortType(type: Int) {
        sortType = type
        // Before the first load, only the stored sort type changes. After it, the list reloads
        // from the first page.
        if (dataLoaded)
            refreshData()
    }
}
