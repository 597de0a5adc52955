/*
 * Shows a course's preview page: a header with a list of video items, then a list of student
 * notes, each note enriched with its like, comment and collect state. refreshData requests the
 * video list for the header and then starts the note chain. loadListData fetches the notes,
 * getIdeaDynamicData fetches per-note counts for all of them in one request, and setDynamicData
 * copies those onto the note beans before fillLoadData hands the list to the base class. The
 * header views are created in initView, so they must exist before any callback touches them.
 * Paying, logging in or out, and returning from a note's detail screen each reload the data.
 */
package com.cyvano.aries.module.newaries.fragment.home_course

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aries.common.base.ui.CommBaseListFragment
import com.aries.common.event.PaySuccessEvent
import com.aries.common.manager.AManager
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyvano.aries.R
import com.cyvano.aries.module.common.activity.AssembleFragmentActivity
import com.cyvano.aries.module.idea.activity.SquareIdeaDetailsActivity
import com.cyvano.aries.module.idea.bean.CollectionIdea
import com.cyvano.aries.module.idea.bean.IdeaDynamicData
import com.cyvano.aries.module.idea.bean.RaiseIdea
import com.cyvano.aries.module.newaries.adapter.home_course.NoteListShowAdapter
import com.cyvano.aries.module.newaries.adapter.home_course.SeniorSaidVideoAdapter
import com.cyvano.aries.module.newaries.api.HomeCoursePresenter
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean
import com.cyvano.aries.module.newaries.databean.SeniorSaidVideoListData
import com.cyvano.aries.utils.audio.AudioPlayManagerPro
import com.lantalio.common.util.base.MessageEvent
import com.lantalio.net.netr.bean.BaseEntity

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import tv.danmaku.ijk.media.example.util.CollectionsUtil

class CoursePreviewStudentsFragment : CommBaseListFragment<HomeCourseDataBean.CoursePreviewNoteBean,NoteListShowAdapter>() {

    /**
     * 获取列表配置文件
     */
    override fun configListFragment(): ListConfig {
        // The first page size is Int.MAX_VALUE, so the whole note list arrives as one page. This
        // matches the disabled load-more in initView and the empty loadMoreData.
        return ListConfig.Builder().setShowProgressDialog(false).setFirstPageSize(Int.MAX_VALUE).setShowEmptyErrorInAdapter(false).create()
    }

    override fun createAdapter(): NoteListShowAdapter {
        return NoteListShowAdapter(R.layout.item_home_square_idea)
    }

    override fun initListener() {
        super.initListener()
        // Clicks on the avatar, company name or user name open that note author's home page.
        // Collect and like clicks send a logged-out user to login instead of calling the server.
        mAdapter.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { _, view, i ->
            when (view.id) {
                R.id.iv_avatar, R.id.tv_compony_name, R.id.tv_user_name -> AManager.getInstance().startUserHomePage(activity, mAdapter.getItem(i)!!.createPersonUid, true)
                com.dordenex.college.R.id.iv_collection ->                    //收藏功能
                    if (!UserManager.getInstance().isLogin) {
                        AManager.getInstance().startLoginActivity(context, "")
                    } else {
                        doCollect(i, mAdapter.getItem(i)!!.isCollection)
                    }
                R.id.ll_raise ->                    //点赞功能
                    if (!UserManager.getInstance().isLogin) {
                        AManager.getInstance().startLoginActivity(context, "")
                    } else {
                        doRaise(i, mAdapter.getItem(i)!!.isRaise)
                    }
                else -> {
                }
            }
        }

        // The detail screen is started for a result, so onActivityResult can reload the notes when
        // it returns RESULT_OK.
        mAdapter.onItemClickListener= BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            //跳转到笔记详情
            val intent = Intent(activity, SquareIdeaDetailsActivity::class.java)
            val item = mAdapter?.getItem(position)
            intent.putExtra("INTENT_EXTRA_IDEA_DETAIL_ID", item?.ideaId)
            intent.putExtra("INTENT_EXTRA_IDEA_NOTE_TYPE", 1)
            startActivityForResult(intent, JUMP_DETAIL_REQUEST_CODE)
        }
    }

    /**
     * 收藏
     */
    private fun doCollect(position: Int, isCollected: Boolean) {
        // The action code is 2 when the note is already collected and 1 when it is not, so each
        // tap flips the current state.
        mPresenter.collectIdea(mAdapter.getItem(position)!!.ideaId, if (isCollected) 2 else 1, object : OnResultListener<CollectionIdea.RT> {
            override fun onResult(entity: BaseEntity<CollectionIdea.RT>?) {
                // Only a SUCCESS status with a non-null body changes local state. A TOAST status
                // only shows the server's message, and any other outcome is ignored.
                if (entity != null && entity.getRt() != null && "SUCCESS" == entity.status) {
                    if (isCollected) {
                        showToast(R.string.collect_cancel)
                    } else {
                        showToast(R.string.collect_success)
                    }
                    mAdapter.getItem(position)!!.isCollection = !isCollected
                    // The header view takes adapter position 0, so data index i is redrawn at i+1.
                    // For example, the third note (index 2) refreshes row 3.
                    mAdapter?.notifyItemChanged(position+1)
                } else if (entity != null && entity!!.rt != null && "TOAST" == entity!!.status) {
                    ToastUtils.show(activity, entity?.message, Toast.LENGTH_SHORT)
                }
            }
        })
    }

    /**
     * 点赞
     */
    private fun doRaise(position: Int, isPraise: Boolean) {
        // The like code is sent as a string: "2" undoes a like and "1" adds one.
        mPresenter.raiseIdea(mAdapter.getItem(position)!!.ideaId, if (isPraise) "2" else "1", object : OnResultListener<RaiseIdea.RT> {
            override fun onResult(entity: BaseEntity<RaiseIdea.RT>?) {
                if (entity != null && entity.getRt() != null && "SUCCESS" == entity.status) {
                    val lideaDetailDynamic:HomeCourseDataBean.CoursePreviewNoteBean? =
                        mAdapter.getItem(position)
                    if (isPraise) {
                        // The count is adjusted locally rather than reloaded. A note with
                        // raiseCount 5 shows 4 after unliking and 6 after liking.
                        lideaDetailDynamic?.raiseCount = lideaDetailDynamic?.raiseCount!!-1
                        showToast(R.string.discovery_good_false)
                    } else {
                        lideaDetailDynamic?.raiseCount = lideaDetailDynamic?.raiseCount!!+1
                        showToast(R.string.discovery_good_success)
                    }
                    lideaDetailDynamic?.isRaise = !isPraise
                    mAdapter?.notifyItemChanged(position+1)
                } else if (entity != null && entity!!.rt != null && "TOAST" == entity!!.status) {
                    ToastUtils.show(activity, entity!!.message, Toast.LENGTH_SHORT)
                }
            }
        })
    }

    override fun initView() {
        headView = layoutInflater.inflate(R.layout.header_course_preview_students,mRecyclerView,false)
         initHead(headView)
        // Keeps the header visible even when the adapter shows its empty view, so the video list
        // still appears when there are no notes.
        mAdapter.setHeaderAndEmpty(true)
        mAdapter.setHeaderView(headView)
        mAdapter.setEnableLoadMore(false)
    }

    private val mPresenter: HomeCoursePresenter by lazy {
        HomeCoursePresenter()
    }
    /**
     * pageIndex is declared but not read by the code here. The note request always asks for the
     * same page.
     */
    var pageIndex=0
    /**
     * Created in initHead and replaced with new data on each refreshData call.
     */
    private lateinit var seniorSaidVideoAdapter:SeniorSaidVideoAdapter
    private fun initHead(headView: View) {
        val courseId=ViewUtils.getContent(arguments?.getString("courseId"))
        seniorSaidVideoAdapter=SeniorSaidVideoAdapter(courseId)
        // These header views are lateinit fields. They are only valid after initView has run, and
        // every network callback below depends on that.
        rvSpeakVideo = headView.findViewById(R.id.rv_speak_video) as RecyclerView
        rvSpeakVideo.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvSpeakVideo.adapter = seniorSaidVideoAdapter

        tv_note_title = headView.findViewById(R.id.tv_note_title) as TextView
        tv_note_more = headView.findViewById(R.id.tv_note_more) as TextView
        tv_note_more.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // Opens the full note list for this course in a separate screen. A missing
                // courseId or courseType is passed as an empty string.
                AssembleFragmentActivity.startForJava(context!!,"更多笔记",
                    StudentsNoteListFragment::class.java, Pair<String, String>("courseId",arguments?.getString("courseId") ?: ""),
                    Pair<String, String>("courseType", arguments?.getString("courseType") ?: ""))
            }

        })
    }

    override fun refreshData() {
        // The video list only fills the header and runs independently of the note request started
        // just after it. A failed video request leaves the previous header data as it was.
        mPresenter.getSeniorSaidVideoList(arguments?.getString("courseId")?:"",1,-1,0,object : OnResultListener<SeniorSaidVideoListData> {
            override fun onResult(entity: BaseEntity<SeniorSaidVideoListData>?) {
                if (entity != null && entity.getRt() != null && "SUCCESS" == entity.status) {  //请求成功
                 val data=entity.getRt()?.data
                    seniorSaidVideoAdapter.setNewData(data)
                }
            }

        })
        // The note list is requested at once rather than after the videos arrive, so the two
        // requests can finish in either order.
        loadListData()
    }

    private fun loadListData()
    {
        // The courseId argument is required here: if it is missing, the `!!` throws, unlike
        // refreshData, which falls back to an empty string.
        val courseId = arguments?.getString("courseId")!!
        val courseType = arguments?.getString("courseType") ?: ""
        mPresenter.getMoreNoteList(courseId,courseType,1,0, object : OnResultListener<HomeCourseDataBean.CoursePreviewNoteListData> {
            override fun onResult(entity: BaseEntity<HomeCourseDataBean.CoursePreviewNoteListData>?) {
                if (entity != null && entity.getRt() != null && "SUCCESS" == entity.status) {  //请求成功
                    getIdeaDynamicData(entity.getRt()?.data!!)
                } else {        //请求失败
                    // The failure path stops the refresh indicator itself, because fillLoadData is
                    // never reached on this branch.
                    mRefreshLayout.isRefreshing = false
                    if (entity != null && entity!!.rt != null && "TOAST" == entity!!.status) {
                        ToastUtils.show(activity, entity!!.message, Toast.LENGTH_SHORT)
                    }
                }
            }
        })
    }

    /**
     * 根据笔记ID 获取动态数据
     */
    private fun getIdeaDynamicData(raws: List<HomeCourseDataBean.CoursePreviewNoteBean>) {
        // Joins the note ids with commas and no trailing comma. For example, ids 11, 12 and 13
        // become "11,12,13", and a single id 11 becomes "11".
        val ideaIds = StringBuilder("")
        for (i in raws.indices) {
            val ideaId = raws[i].ideaId
            if (i == raws.size - 1) {
                ideaIds.append(ideaId)
            } else {
                ideaIds.append(ideaId).append(",")
            }
        }
        // With no notes there is nothing to enrich, so the note title and "more" link are hidden
        // and the empty list is delivered without the extra request.
        if (raws.size==0)
        {
            tv_note_title.visibility=View.GONE
            tv_note_more.visibility=View.GONE
            fillLoadData(raws)
            return
        }
        mPresenter.getNoteListDynamicData(ideaIds.toString(), object : OnResultListener<IdeaDynamicData.RT> {
            override fun onResult(entity: BaseEntity<IdeaDynamicData.RT>?) {
                if (entity != null && entity.getRt() != null && "SUCCESS" == entity.status) {
                    val dynamicEntity = entity.getRt()
                    val dynamicLists = dynamicEntity?.showList
                    // Each note takes the first dynamic entry whose id matches its own, compared
                    // as strings. A note with no match keeps the values it already had.
                    if (!CollectionsUtil.isListEmpty(dynamicLists)) {
                        for (rawBean in raws) {
                            for (dynamicBean in dynamicLists!!) {
                                if (TextUtils.equals(dynamicBean!!.ideaId.toString(), rawBean.ideaId)) {
                                    setDynamicData(rawBean, dynamicBean)
                                    break
                                }
                            }
                        }
                    }
                } else if (entity != null && entity.getRt() != null && "TOAST" == entity.status) {
                    ToastUtils.show(activity, entity!!.message, Toast.LENGTH_SHORT)
                }
                // The notes are shown even when the dynamic request fails, just without fresh
                // counts.
                if (raws.size>0)
                {
                    tv_note_title.visibility=View.VISIBLE
                    tv_note_more.visibility=View.VISIBLE
                }else{
                    tv_note_title.visibility=View.GONE
                    tv_note_more.visibility=View.GONE
                }
                fillLoadData(raws)
            }
        })
    }
    /**
     * 设置 笔记的动态数据
     */
    private fun setDynamicData(staticBean: HomeCourseDataBean.CoursePreviewNoteBean?, dynamicBean: IdeaDynamicData.RT.IdeaDynamicList?) {
        // A null on either side leaves the note unchanged, so a partial response cannot blank out
        // existing values.
        if (staticBean == null || dynamicBean == null) {
            return
        }
        // The server's isPraise, praiseNum, commentNum and isCollect map onto the note's isRaise,
        // raiseCount, commentCount and isCollection, which the click handlers read and update.
        staticBean.isRaise = dynamicBean.isPraise
        staticBean.raiseCount = dynamicBean.praiseNum
        staticBean.commentCount = dynamicBean.commentNum
        staticBean.isCollection = dynamicBean.isCollect
    }
    /**
     * 接收到支付成功的时候更新
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccessEvent(event: PaySuccessEvent) {
        // After a payment, both the header videos and the notes are reloaded.
        refreshData()
    }
    private val JUMP_DETAIL_REQUEST_CODE = 6666
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the note list is reloaded, so like, collect and comment changes made on the detail
        // screen show up. The header videos are not requested again.
        if (JUMP_DETAIL_REQUEST_CODE == requestCode && resultCode == Activity.RESULT_OK) {
          //刷新页面
            loadListData()
        }
    }
    lateinit var headView: View
    lateinit var  tv_note_more: TextView//更多笔记
    lateinit var  tv_note_title: TextView
    lateinit var  rvSpeakVideo: RecyclerView

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presenter, which is created lazily on first use by a click, a refresh or a
        // callback.
        mPresenter.destroy()
    }
    override fun setLazyMode(): Boolean {
        return true
    }

    override fun onPause() {
        super.onPause()
        // 停止正在播放的音频
        if (AudioPlayManagerPro.isPlaying) {
            AudioPlayManagerPro.stopPlay()
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowMessageEvent(messageEvent: MessageEvent<*>) {
        // A login event reloads the notes only when its flag is 1, and a logout always reloads
        // them. This updates the like and collect state per user, while the header videos stay as
        // they are.
        when (messageEvent.message) {
            "USER_LOGIN_SUCCESS" -> if ((messageEvent.flag == 1)) {
                //登录成功
                loadListData()
            }
            "USER_LOGIN_OUT" -> loadListData()
        }
    }

    /**
     * Left empty because load-more is switched off and the single page already holds every note.
     */
    override fun loadMoreData() {

    }
}
