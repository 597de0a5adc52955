/*
 * Shows the timeline of classroom tool records for one classroom, loads it page by page, and keeps
 * it current from pushed chat messages. initData copies the arguments from newInstance into fields
 * and into the activity-scoped ClassroomViewMode. That view model's chatPresenter serves every
 * request, and later requests read their ids back from it. initView builds the list and loads page
 * 0; an idle scroll at the top fetches the next, older page and inserts it above. initListener
 * subscribes to the view model's message stream and routes each message through exploreWhat to
 * append, replace or remove items, and onDestroyView unsubscribes.
 */
package com.cyvano.aries.module.classroomcenter

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aries.chat.manager.ChatManager
import com.aries.chat.message.ClassToolSignDeleteMessage
import com.aries.chat.message.ClassroomRefreshMessage
import com.aries.chat.message.ClassroomScoreBoardMessage
import com.aries.chat.message.ClassroomTeamworkDoneMessage
import com.aries.chat.message.ClassroomWorkMessage
import com.aries.chat.message.CloudClassGroupMessage
import com.aries.chat.message.SignMessage
import com.aries.chat.message.SignTipsMessage
import com.aries.chat.message.VoteDelMessage
import com.aries.chat.message.VoteMessage
import com.aries.chat.message.provider.VoteStateMessage
import com.aries.chat.model.ClassPluginsList
import com.aries.chat.model.ClassroomDetail
import com.aries.chat.model.ClassroomTools
import com.aries.chat.model.PluginMenuBean
import com.aries.chat.model.ScoreBoardInfoData
import com.aries.chat.model.SucessBean
import com.aries.chat.model.VotesDetailsBean
import com.aries.chat.service.ChatApi
import com.aries.common.base.BaseFragment
import com.aries.common.manager.UserManager
import com.aries.common.service.HttpExplorer
import com.aries.common.service.OnResult3Listener
import com.aries.common.service.OnResultListener
import com.aries.common.util.DensityUtil
import com.aries.common.util.GsonUtil
import com.aries.common.util.ToastUtils
import com.aries.common.util.ViewUtils
import com.aries.common.widget.decoration.SpaceBottomItemDecoration
import com.cyvano.aries.R
import com.cyvano.aries.module.classroomcenter.activity.ScoreBoardActivity
import com.cyvano.aries.module.share.ShareUtil
import com.cyvano.aries.utils.visible
import com.cyvano.aries.view.CustomUiDialog
import com.dordenex.zscloudclass.manager.CloudClassManager
import com.dordenex.zscloudclass.widget.CloudClassKickoutTipDialog
import com.lantalio.net.netr.bean.BaseEntity

import java.util.TreeMap
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.JvmStatic

class ClassroomProcessFragment : BaseFragment() {
    /**
     * Obtained in onAttach from the host activity's ViewModelProviders, so it is shared with the
     * activity and with any other fragment that asks for the same class; it is null until attach.
     */
    private var classroomViewMode: ClassroomViewMode? = null
    lateinit var recyclerView: RecyclerView
    lateinit var tvScoreInfo: TextView
    var mAdapter: ClassroomProcessAdapter? = null
    /**
     * Guards paging: it starts true so no older page is requested before the first reply, is set
     * true while a page request is in flight, and is then set from the reply as nextId == -1.
     */
    var cannotLoadMore = AtomicBoolean(true)
    /**
     * Index of the last requested page: 0 is the batch shown at the bottom, and each higher page
     * is older and is inserted above it. It is rolled back by one when a higher page fails.
     */
    private var pageIndex = 0
    /**
     * Defaults to "-1", the same fallback used for missing ids in requests; initData overwrites
     * it, and a missing argument becomes the text "null" because toString is called on a null
     * String?.
     */
    var mClassRoomId: String = "-1"
    var mGroupId: String = "-1"
    var mClassId: String = "-1"
    var mUserLongId: String = "-1"
    var isCoach = false
    var shareUtil: ShareUtil? = null
    private var classroomObserver: ClassroomViewMode.ClassroomObserver? = null
    lateinit var classroomPluginView: ClassroomPluginView
    /**
     * Set by a manual or room-state refresh and cleared once the page-0 reply has been applied.
     */
    private var refreshState = false    //刷新标志
    /**
     * Set, together with isGroup, from the score board reply and passed to ScoreBoardActivity when
     * the banner is tapped; both stay false for a coach because that request is skipped.
     */
    var isPersonal = false
    var isGroup = false

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        classroomViewMode = ViewModelProviders.of(activity as FragmentActivity).get(ClassroomViewMode::class.java)
    }

    override fun initData() {
        mClassRoomId = arguments?.getString("classRoomId").toString()
        mUserLongId = arguments?.getString("userLongId").toString()
        mGroupId = arguments?.getString("groupId").toString()
        mClassId = arguments?.getString("classId").toString()
        // The !! makes a fragment created without arguments throw here; newInstance always
        // supplies them.
        isCoach = arguments?.getBoolean("isCoach", false)!!
        // Ids go into the shared view model because loadClassroomMessage and the observer read
        // classId, classroomId and squadId from it rather than from these fields.
        classroomViewMode?.groupId = mGroupId
        classroomViewMode?.classroomId = mClassRoomId
        classroomViewMode?.classId = mClassId
        // Fetches the plugin menu. On SUCCESS a non-empty list is handed to filterLocalPlugin and
        // an empty one is ignored, a TOAST status only shows the server message, and any other
        // status or a null reply is dropped silently.
        classroomViewMode?.chatPresenter?.listClassTools(UserManager.getInstance().uid, mGroupId, mClassRoomId, mClassId, object : OnResultListener<ClassPluginsList> {
            override fun onResult(entity: BaseEntity<ClassPluginsList>?) {
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                    val list: MutableList<PluginMenuBean> = entity.rt.list as MutableList<PluginMenuBean>
                    if (list.isNotEmpty()) {
                        classroomViewMode?.filterLocalPlugin(list)
                    }
                } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                }
            }
        })
        requestScoreBoardInfo()
    }

    private fun requestScoreBoardInfo() {
        // Coaches never get the score banner, so isPersonal and isGroup are only filled for other
        // users.
        if (isCoach) return
        classroomViewMode?.chatPresenter?.getScoreBoardInfo(UserManager.getInstance().uid, mClassRoomId, classroomViewMode?.squadId
                ?: "-1", object : OnResultListener<ScoreBoardInfoData> {
            override fun onResult(entity: BaseEntity<ScoreBoardInfoData>?) {
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                    // The banner appears when either personal or group scoring is on. The 40dp top
                    // padding keeps the first list item out from under tvScoreInfo, and the else
                    // branch sets it back to 0. This runs again whenever a
                    // ClassroomScoreBoardMessage arrives.
                    if (entity.rt.isScore || entity.rt.isGroup) {
                        tvScoreInfo.text = entity.rt.msg
                        isPersonal = entity.rt.isScore
                        isGroup = entity.rt.isGroup
                        tvScoreInfo.visibility = View.VISIBLE
                        recyclerView.setPadding(DensityUtil.dip2px(12F), DensityUtil.dip2px(40F), DensityUtil.dip2px(12F), 0)
                    } else {
                        tvScoreInfo.visibility = View.GONE
                        recyclerView.setPadding(DensityUtil.dip2px(12F), 0, DensityUtil.dip2px(12F), 0)
                    }
                } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                }
            }
        })
    }

    override fun initView() {
        recyclerView = mContentView.findViewById(R.id.recyclerView)
        tvScoreInfo = mContentView.findViewById(R.id.tv_score_info)
        // A manual refresh reloads page 0, which replaces the list instead of inserting above it.
        mContentView.findViewById<ImageView>(R.id.iv_refresh).setOnClickListener {
            refreshState = true
            pageIndex = 0
            loadClassroomMessage()
        }

        // Shown only when CloudClassManager allows switching and the user is not a coach, using
        // isCoach as read from the arguments in initData; the onScrolled listener applies the same
        // rule when it shows the toggle again.
        mContentView.findViewById<TextView>(R.id.tv_toggle).visibility = if (CloudClassManager.canSwitchEntrance && !isCoach) View.VISIBLE else View.GONE
        mContentView.findViewById<TextView>(R.id.tv_toggle).setOnClickListener {
            val builder = CustomUiDialog.Builder(context)
            builder
                    .setContentView(R.layout.dialog_cc_jump_online)
                    .autoNegative(true)
                    .setThemeResId(R.style.common_customDialog)
                    .setCancelableAndOnTouchOutside(true, true)
                    .bindClickListener(R.id.tv_positive) {
                        // On confirm, fetches the classroom detail. A serverType of 1 launches
                        // through the manager in the tcc package, and any other value or a null
                        // detail launches through the zscloudclass one, both with the same
                        // arguments.
                        HttpExplorer().getApiService(this@ClassroomProcessFragment, ChatApi::class.java,
                                object : OnResult3Listener<ClassroomDetail>() {
                                    override fun onSuccess(t: ClassroomDetail?) {
                                        if (t?.tblClassRoomOpenDto?.serverType == 1) {
                                            com.dordenex.tcc.manager.CloudClassManager.lunch(context!!, isCoach, "1", mClassRoomId, "0")
                                        } else {
                                            CloudClassManager.lunch(context!!, isCoach, "1", mClassRoomId, "0")
                                        }
                                        // The activity finishes only after the classroom has been
                                        // launched from the detail reply.
                                        activity?.finish()
                                    }
                                }).classRoomDetail(UserManager.getInstance().uid, mClassRoomId)
                    }.build().show()
        }

        // The plugin view is bound only for coaches; for everyone else the lateinit
        // classroomPluginView stays unset.
        if (isCoach) {
            classroomPluginView = mContentView.findViewById(R.id.class_plugin_view)
            classroomPluginView.attachFragment(this)
            classroomPluginView.visible(true)
        }
        val manager = LinearLayoutManager(context)
        // With stackFromEnd off, each page-0 load and each push scrolls to the newest item
        // explicitly.
        manager.stackFromEnd = false
        recyclerView.layoutManager = manager
        recyclerView.addItemDecoration(SpaceBottomItemDecoration(DensityUtil.dip2px(20F)))
        mAdapter = ClassroomProcessAdapter(isCoach, mGroupId, mClassRoomId)
        mAdapter?.bindToRecyclerView(recyclerView)
        // Older pages load when a scroll comes to rest with item 0 as the first visible item.
        // Setting cannotLoadMore before the request keeps later idle events from asking again
        // until the reply decides.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return
                }
                if (cannotLoadMore.get()) {
                    return
                }
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                if (firstVisibleItemPosition == 0) {
                    cannotLoadMore.set(true)
                    println("load UpFetch")
                    // Example: from page 2, reaching the top requests page 3; if that request
                    // fails, the reply sets pageIndex back to 2 and re-enables paging.
                    pageIndex += 1  //当前页码+1
                    loadClassroomMessage()
                }
            }
        })
        // The first load always starts from page 0.
        pageIndex = 0
        loadClassroomMessage()
    }

    /**
     * Requests one page of 8 tool records for the current group, class, squad and classroom,
     * passing 1 for a coach and 0 otherwise. requestedPage captures the page at call time, so the
     * reply can tell when pageIndex has moved on, for example when a refresh resets it to 0 while
     * page 3 is still in flight.
     */
    private fun loadClassroomMessage() {
        val presenter = classroomViewMode?.chatPresenter
        val requestedPage = pageIndex
        presenter?.classToolsRecord(UserManager.getInstance().uid, mGroupId, classroomViewMode?.classId
                ?: "-1", classroomViewMode?.squadId ?: "-1", classroomViewMode?.classroomId
                ?: "-1", if (isCoach) 1 else 0, requestedPage, 8, object : OnResultListener<ClassroomTools> {
            override fun onResult(entity: BaseEntity<ClassroomTools>?) {
                // A reply for a page that is no longer the current one is stale and ignored.
                if (requestedPage != pageIndex) return
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                    val list = entity.rt.list
                    val nextId = entity.rt.nextId
                    // Page 0 replaces all items and scrolls to the end. Paging is re-enabled
                    // inside the same post, after the scroll has been started.
                    if (requestedPage==0) {
                        mAdapter?.setNewData(list)
                        recyclerView.post {
                            recyclerView.smoothScrollToPosition(mAdapter?.itemCount!!)
                            cannotLoadMore.set(nextId == -1)
                            if (refreshState) {
                                refreshState = false
                            }
                        }
                    } else {
                        // Older items are inserted at index 0 of the adapter data. After the post,
                        // the former first item sits at list.size and is scrolled to with an 80 px
                        // offset, so with 8 new items the view stays on what was item 0 and is now
                        // item 8. nextId == -1 marks the last page and leaves paging off.
                        mAdapter?.data?.addAll(0, list)
                        recyclerView.post {
                            mAdapter?.notifyDataSetChanged()
                            (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(list.size, 80)
                            cannotLoadMore.set(nextId == -1)
                        }
                    }
                } else {
                    // On failure, a TOAST status still shows its message; for page 0,
                    // cannotLoadMore keeps its value, which is true before any successful load.
                    if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                        ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                    }
                    if (requestedPage > 0) {
                        pageIndex -= 1
                        cannotLoadMore.set(false)
                    }
                }
            }
        })
    }

    override fun initListener() {
        val presenter = classroomViewMode?.chatPresenter
        // The observer is built with the ids and the squadId known at this moment, so later
        // changes to them do not reach it. Each message goes to exploreWhat, and then the host may
        // show its unread marker.
        classroomObserver = object : ClassroomViewMode.ClassroomObserver(presenter, Observer {
            exploreWhat(it)
            showProcessUnreadRed()
        }, mGroupId, mClassId, mClassRoomId, classroomViewMode?.squadId
                ?: "-1", isCoach) {}
        // observeForever keeps this subscription alive regardless of the view's lifecycle.
        // onDestroyView removes it, so the two calls must stay paired or messages keep reaching a
        // destroyed view.
        classroomViewMode?.onReceiveMes()?.observeForever(classroomObserver!!)

        mAdapter?.registerShareActionListener(object : Function4<String, String, String, String, Boolean> {
            override fun invoke(shareVideoUrl: String, title: String, cover: String, describe: String): Boolean {
                // A new ShareUtil is created for each share action and kept in shareUtil. The show
                // type string gets "5" when the user is logged in and ",6" when the chat
                // connection is up, for example "5,6" with both or "5" with login only.
                shareUtil = ShareUtil(activity, shareVideoUrl, title, cover, describe)
                val builder = StringBuilder()
                if (UserManager.getInstance().isLogin) builder.append("5")
                if (ChatManager.getInstance().isConnected) builder.append(",6")
                shareUtil!!.setShowType(builder.toString())
                val decorView: View? = activity?.window?.decorView
                shareUtil!!.showShareDialog(decorView)
                return true
            }
        })

        // Delete sends uid, groupId and voteId, and shows a success toast only when the reply code
        // is 0. Voting sends the same ids plus optionIds and a fixed version value. Neither branch
        // updates the adapter directly; vote items change through exploreWhat's vote handling.
        mAdapter?.registerVoteActionListener(object : Function4<Boolean, String, String, Int, Boolean> {
            override fun invoke(isDelete: Boolean, voteId: String, optionIds: String, index: Int): Boolean {
                if (isDelete) {
                    val map = TreeMap<String, String>()
                    map["uid"] = UserManager.getInstance().uid
                    map["groupId"] = mGroupId
                    map["voteId"] = voteId
                    classroomViewMode?.chatPresenter?.deleteVote(map, object : OnResultListener<SucessBean> {
                        override fun onResult(entity: BaseEntity<SucessBean>?) {
                            if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                                if (entity.rt.code == 0) ToastUtils.show(activity, "删除成功", Toast.LENGTH_SHORT)
                            } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                                ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                            }
                        }
                    })
                } else {
                    val map = TreeMap<String, String>()
                    map["uid"] = UserManager.getInstance().uid
                    map["groupId"] = mGroupId
                    map["voteId"] = voteId
                    map["optionIds"] = optionIds
                    map["version"] = "20201119"
                    classroomViewMode?.chatPresenter?.requestDoVote(map, object : OnResultListener<SucessBean> {
                        override fun onResult(entity: BaseEntity<SucessBean>?) {
                            if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                                val rt = entity.rt
                            } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                                ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                            }
                        }
                    })
                }
                return true
            }
        })

        // Opens the score board with the flags from the last score reply and the view model's
        // squadId, or "-1" when there is none.
        tvScoreInfo.setOnClickListener {
            startActivity(ScoreBoardActivity.createIntent(context!!, isCoach, isPersonal, isGroup, mClassRoomId, mGroupId, classroomViewMode?.squadId
                    ?: "-1"))
        }

        // Hides the refresh and toggle buttons while content moves up (dy > 0) and restores them
        // otherwise, including when dy is 0.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0) { //向上滑动
                    mContentView.findViewById<ImageView>(R.id.iv_refresh).visibility = View.GONE
                    mContentView.findViewById<TextView>(R.id.tv_toggle).visibility = View.GONE
                } else { //向下滑动
                    mContentView.findViewById<ImageView>(R.id.iv_refresh).visibility = View.VISIBLE
                    mContentView.findViewById<TextView>(R.id.tv_toggle).visibility = if (CloudClassManager.canSwitchEntrance && !isCoach) View.VISIBLE else View.GONE
                }
            }
        })
    }

    private fun showProcessUnreadRed() {
        // Only a ClassroomActivity host is told; any other host is ignored.
        if (activity is ClassroomActivity) {
            (activity as ClassroomActivity).showProcessUnreadRed()
        }
    }

    /**
     * 教学tab上四种消息
     * refresh   刷新
     * add       添加
     * replace-add       刷新替换添加
     * delete    删除
     */
    private fun exploreWhat(it: ClassroomViewMode.ClassroomMessage?) {
        // A null message or an unknown type falls through the when without any effect.
        when (it?.type) {
            "refresh" -> {
                if (it.message?.content is CloudClassGroupMessage) {
                    val refreshMessage = it.message?.content as CloudClassGroupMessage
                    var showDialog = false
                    // A UserJoinOrLeave event with msgType 3 concerns this user only when
                    // mUserLongId appears in targetUIds. In that case the kick-out dialog is shown
                    // with the classroomName argument and no reload follows.
                    if (refreshMessage.module == "UserJoinOrLeave" && refreshMessage.msgType == 3) {//正常退出或被踢
                        val targetUIds = ViewUtils.getContent(refreshMessage.targetUIds)
                        if (targetUIds.contains(mUserLongId)) {
                            showDialog = true

                            //被踢出
                            CloudClassKickoutTipDialog(activity!!, arguments?.getString("classroomName")).show()
                        }
                    }

                    // A RoomStateChange event reloads from page 0, which replaces the whole list.
                    if (!showDialog && refreshMessage.module == "RoomStateChange") {    //课程信息变更
                        refreshState = true
                        pageIndex = 0
                        loadClassroomMessage()
                    }
                }
            }
            "add" -> pushClassroomToolBean(it.classroomToolBean)
            "replace-add" -> {    //先刷新替换数据
                // Each replace-add content type updates the existing item matched by type and
                // businessId, or appends a new one when none matches; a score board message
                // re-requests the banner instead.
                if (it?.message?.content is ClassroomScoreBoardMessage) {   // 刷新积分成绩榜
                    requestScoreBoardInfo()
                } else if (it?.message?.content is ClassroomWorkMessage || it?.message?.content is ClassroomTeamworkDoneMessage) { //组队学习刷新替换
                    refreshOrAddTeamworkById(it.classroomToolBean?.businessId ?: -1, it.classroomToolBean)
                } else if (it?.message?.content is SignTipsMessage || it?.message?.content is SignMessage) { //签到刷新替换
                    // Sign messages also ask the host to show its sign icon, and the cast here
                    // expects the host to be a ClassroomActivity.
                    refreshOrAddSignById(it.classroomToolBean?.businessId ?: -1, it.classroomToolBean)
                    (activity as ClassroomActivity).ensureSignIconShow()
                } else if (it?.message?.content is VoteStateMessage || it?.message?.content is VoteMessage) {//投票选择
                    // Passing -2 tells refreshOrAddVoteById to search for the vote instead of
                    // using a given position.
                    refreshOrAddVoteById(it.classroomToolBean?.businessId ?: -1, it.classroomToolBean, -2)
                } else if (it?.message?.content is ClassroomRefreshMessage) { //刷新消息
                    val businessMessage = it.message?.content as ClassroomRefreshMessage
                    // Routed by businessType: 1 goes to the teamwork handler, 101 to votes, 105 to
                    // questionnaires and 106 to media matched by msgId; any other value is
                    // ignored.
                    when (businessMessage.businessType) {
                        1 -> refreshOrAddTeamworkById(businessMessage.businessId, it.classroomToolBean)
                        101 -> refreshOrAddVoteById(businessMessage.businessId, it.classroomToolBean, -2)
                        105 -> refreshOrAddQuestionnareById(businessMessage.businessId, it.classroomToolBean, -2)
                        106 -> refreshOrAddMediaById(businessMessage.msgId, it.classroomToolBean)
                    }
                }
            }
            "delete" -> {   // 消息删除标签
                if (it?.message?.content is VoteDelMessage) { // 投票删除
                    deleteVoteMessage((it.message?.content as VoteDelMessage).voteId)
                } else if (it?.message?.content is ClassToolSignDeleteMessage) { // 删除签到
                    deleteSignMessage((it.message?.content as ClassToolSignDeleteMessage).signId)
                } else if (it?.message?.content is ClassroomRefreshMessage) { // 删除消息
                    deleteMessage((it.message?.content as ClassroomRefreshMessage))
                }
            }
        }
    }

    /**
     * Media items match on businessType 12 and on the item's own id, not its businessId. A miss
     * appends the new bean; a hit keeps the existing item, swaps only its dataObject and redraws
     * that row.
     */
    private fun refreshOrAddMediaById(msgId: Int, classroomToolBean: ClassroomTools.ClassroomToolBean?) {
        val position = mAdapter?.data?.indexOfFirst { toolBean: ClassroomTools.ClassroomToolBean? -> toolBean?.businessType == 12 && toolBean.id == msgId }
        if (position != null && position == -1) {
            pushClassroomToolBean(classroomToolBean)
        } else {
            mAdapter?.data?.get(position!!)?.dataObject = classroomToolBean?.dataObject
            mAdapter?.notifyItemChanged(position!!)
        }
    }

    private fun deleteMessage(classroomRefreshMessage: ClassroomRefreshMessage) {
        // Maps a refresh message's businessType to the businessType stored on list items, for
        // example 101 to 2 and 1 to 5; a businessType absent from the map looks up null.
        val typeStringMap: Map<Int, Int> = mapOf(100 to 1, 101 to 2, 102 to 3, 103 to 4, 105 to 11, 106 to 12, 200 to 9, 1 to 5)
        val position = mAdapter?.data?.indexOfFirst { toolBean: ClassroomTools.ClassroomToolBean? ->
            if (typeStringMap[classroomRefreshMessage.businessType] == 9) {
                toolBean?.id == classroomRefreshMessage.businessId
            } else {
                toolBean?.businessType == typeStringMap[classroomRefreshMessage.businessType] && toolBean?.businessId == classroomRefreshMessage.businessId
            }
        }
        // Nothing is removed when no item matches.
        if (position != -1) {
            mAdapter?.remove(position!!)
        }
    }

    private fun refreshOrAddTeamworkById(workId: Int?, classroomToolBean: ClassroomTools.ClassroomToolBean?) {
        // Teamwork items match on businessType 5 and businessId. A miss appends the bean; a hit
        // replaces only dataObject and redraws that row.
        val position = mAdapter?.data?.indexOfFirst { toolBean: ClassroomTools.ClassroomToolBean? -> toolBean?.businessType == 5 && toolBean.businessId == workId }
        if (position != null && position == -1) {
            pushClassroomToolBean(classroomToolBean)
        } else {
            mAdapter?.data?.get(position!!)?.dataObject = classroomToolBean?.dataObject
            mAdapter?.notifyItemChanged(position!!)
        }
    }

    private fun deleteVoteMessage(voteId: String?) {
        // voteId arrives as a String and is converted with toInt, so a non-numeric id throws
        // NumberFormatException.
        val position = mAdapter?.data?.indexOfFirst { toolBean: ClassroomTools.ClassroomToolBean? -> toolBean?.businessType == 2 && toolBean.businessId == voteId?.toInt() }
        if (position != -1) {
            mAdapter?.remove(position!!)
        }
    }

    private fun deleteSignMessage(signId: String?) {
        // Sign items match on businessType 1, and signId is converted with toInt just as in
        // deleteVoteMessage.
        val position = mAdapter?.data?.indexOfFirst { toolBean: ClassroomTools.ClassroomToolBean? -> toolBean?.businessType == 1 && toolBean.businessId == signId?.toInt() }
        if (position != -1) {
            mAdapter?.remove(position!!)
        }
    }

    private fun refreshOrAddSignById(signId: Int, classroomToolBean: ClassroomTools.ClassroomToolBean?) {
        // Uses the same businessType 1 match as deleteSignMessage. A miss appends the bean; a hit
        // replaces only dataObject.
        val position = mAdapter?.data?.indexOfFirst { toolBean: ClassroomTools.ClassroomToolBean? -> toolBean?.businessType == 1 && toolBean.businessId == signId }
        if (position != null && position == -1) {
            pushClassroomToolBean(classroomToolBean)
        } else {
            mAdapter?.data?.get(position!!)?.dataObject = classroomToolBean?.dataObject
            mAdapter?.notifyItemChanged(position!!)
        }
    }

    private fun pushClassroomToolBean(classroomToolBean: ClassroomTools.ClassroomToolBean?) {
        // Null beans are ignored; otherwise the bean is appended, and the list scrolls to the end
        // through a post so the scroll runs after the new item is laid out.
        if (classroomToolBean == null) return
        mAdapter?.addData(classroomToolBean)
        recyclerView.post { recyclerView.smoothScrollToPosition(mAdapter?.itemCount!!) }
    }

    private fun refreshOrAddQuestionnareById(questionnareId: Int,
                                             classroomToolBean: ClassroomTools.ClassroomToolBean?,
                                             position: Int) {
        var questionnairePos = position
        // Only -2 triggers the search and an update, and every call in this fragment passes -2. A
        // hit hands the new dataObject to the adapter's refreshQuestionnare; a miss appends the
        // bean.
        if (questionnairePos == -2) {
            questionnairePos = mAdapter?.data?.indexOfFirst { toolBean: ClassroomTools.ClassroomToolBean? -> toolBean?.businessType == 11 && toolBean.businessId == questionnareId }!!
            when (questionnairePos) {
                -1 -> pushClassroomToolBean(classroomToolBean)
                else -> mAdapter?.refreshQuestionnare(questionnairePos, classroomToolBean?.dataObject)
            }
        }
    }

    private fun refreshOrAddVoteById(voteId: Int,
                                     classroomToolBean: ClassroomTools.ClassroomToolBean?,
                                     position: Int) {
        var votePos = position
        if (votePos == -2) {
            // With -2, the vote is looked up by businessType 2 and businessId; any other value is
            // used directly as the adapter position.
            votePos = mAdapter?.data?.indexOfFirst { toolBean ->
                toolBean?.businessType == 2 && toolBean.businessId == voteId
            }!!
        }
        when (votePos) {
            -1 -> pushClassroomToolBean(classroomToolBean)
            else -> mAdapter?.refreshVote(votePos, GsonUtil.parseJsonToBean(
                    classroomToolBean?.dataObject.toString(), VotesDetailsBean::class.java))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (classroomObserver != null) {
            // Removes the observer added in initListener; the null check skips removal when
            // initListener never created one.
            classroomViewMode?.onReceiveMes()?.removeObserver(classroomObserver!!)
        }
    }

    override fun doGetLayoutResId(): Int {
        return R.layout.fragment_classroom_process
    }

    companion object {
        /**
         * Writes every key that initData and the kick-out dialog read, plus courseId and
         * courseType.
         */
        @JvmStatic
        fun newInstance(isCoach: Boolean, classRoomId: String, groupId: String, classId: String,
                        courseId: String, courseType: String, userLongId: String, classroomName: String): ClassroomProcessFragment {
            val b = Bundle()
            b.putBoolean("isCoach", isCoach)
            b.putString("classRoomId", classRoomId)
            b.putString("groupId", groupId)
            b.putString("classId", classId)
            b.putString("courseId", courseId)
            b.putString("courseType", courseType)
            b.putString("userLongId", userLongId)
            b.putString("classroomName", classroomName)
            val fragment = ClassroomProcessFragment()
            fragment.arguments = b
            return fragment
        }
    }

}
