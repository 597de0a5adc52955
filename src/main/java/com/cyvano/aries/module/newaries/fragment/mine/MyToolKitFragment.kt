/*
 * Shows the user's profile page. It has a header, course and book study totals, counters for
 * posts, follows and followers, and two four-column grids: tool menu items and job shortcuts.
 * initView binds the header views and creates the menu adapter, initListener creates the job
 * adapter and wires taps on both grids, initData builds the two presenters, and onViewCreated
 * attaches the adapters and runs the first refreshData. refreshData branches on login state:
 * logged-in users go through refreshUserInfo into loadData, whose requests each fill one view on
 * success, while logged-out users get the placeholders from resetUserInfo. The @Subscribe handlers
 * react to login, logout, message and profile events by re-entering this same path.
 */
package com.cyvano.aries.module.newaries.fragment.mine

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.fastjson.JSONObject
import com.aries.chat.manager.ChatManager
import com.aries.common.base.BaseFragment
import com.aries.common.bean.LoginResult
import com.aries.common.bean.ShareRecommendationBean
import com.aries.common.bean.recommd.UserJobsBean
import com.aries.common.event.OpenStudyCourseEvent
import com.aries.common.manager.AManager
import com.aries.common.manager.UserManager
import com.aries.common.service.AbstractServiceContract
import com.aries.common.service.OnResult3Listener
import com.aries.common.service.OnResultListener
import com.aries.common.service.ServiceContract
import com.aries.common.service.ServicePresenter
import com.aries.common.util.BarUtils
import com.aries.common.util.ColorEvaluateUtil
import com.aries.common.util.DensityUtil
import com.aries.common.util.SaveUserInfoUtil
import com.aries.common.util.ToastUtils
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyvano.aries.R
import com.cyvano.aries.config.IPConfig
import com.cyvano.aries.module.common.activity.HtmlActivity
import com.cyvano.aries.module.common.view.CommonMessageView
import com.cyvano.aries.module.download.video.activity.CourseDownloadActivity
import com.cyvano.aries.module.fragment.main.meet.HomePageActivity
import com.cyvano.aries.module.fragment.main.meet.MyFollowActivity
import com.cyvano.aries.module.fragment.main.meet.bean.ConcernInfo
import com.cyvano.aries.module.fragment.main.meet.bean.PersonInfo
import com.cyvano.aries.module.fragment.main.myself.MyInvitationPeoActivity
import com.cyvano.aries.module.fragment.main.myself.SettingActivity
import com.cyvano.aries.module.fragment.main.myself.UpdateUserInfoActivity
import com.cyvano.aries.module.fragment.main.myself.bean.ClearNoticeResult
import com.cyvano.aries.module.fragment.main.myself.bean.UnreadBean
import com.cyvano.aries.module.fragment.main.myself.mvp.AbstractNoticeView
import com.cyvano.aries.module.fragment.main.myself.mvp.NoticePresenter
import com.cyvano.aries.module.newaries.adapter.HomeToolkitMenuAdapter
import com.cyvano.aries.module.newaries.adapter.MyJobAdapter
import com.cyvano.aries.module.newaries.api.HomeMyToolKitPresenter
import com.cyvano.aries.module.newaries.api.SchoolBagPresenter
import com.cyvano.aries.module.newaries.databean.MyBookStudyInfo
import com.cyvano.aries.module.newaries.databean.MyContentMenuList
import com.cyvano.aries.module.newaries.databean.MyCourseStudyInfo
import com.cyvano.aries.module.newaries.databean.ToolKitMenu
import com.cyvano.aries.module.schedule.activity.ScheduleActivity
import com.cyvano.aries.utils.AppInfoUtils
import com.cyvano.aries.utils.isNotNullOrEmpty
import com.lantalio.common.util.base.MessageEvent
import com.lantalio.common.util.cache.PreferenceHelper
import com.lantalio.net.netr.bean.BaseEntity

import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

import java.io.Serializable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the click listener only for the three header views registered in initListener; every
 * other view gets its own lambda.
 */
class MyToolKitFragment : BaseFragment(), View.OnClickListener {
    /**
     * Header views stay null until initView assigns them, so the ?. writes on them do nothing
     * before then.
     */
    var ivAvatar: ImageView? = null
    var tvUsername: TextView? = null
    var tvSignature: TextView? = null

    /**
     * Built in initData around a view whose unread-count and clear callbacks are both empty, so
     * its queries don't repaint anything on this screen.
     */
    lateinit var noticePresenter: NoticePresenter
    /**
     * Created in initListener around jobDatas, so onViewCreated can only attach it after
     * initListener has run.
     */
    lateinit var adapter: MyJobAdapter
    /**
     * Scroll distance in pixels, set to 60dp in initView, over which the top bar fades and the
     * name appears.
     */
    var thresholdScrollY = 0
    lateinit var menuAdapterHome: HomeToolkitMenuAdapter
    /**
     * Backing list shared with adapter: requestNum clears it and GetUserWork appends to it, each
     * followed by notifyDataSetChanged.
     */
    val jobDatas = mutableListOf<UserJobsBean.UserJobsBeanItem>()
    lateinit var mPresenter: ServiceContract.IPresenter
    /**
     * Both presenters are created on first use; the toolkit presenter is handed this fragment when
     * it is built.
     */
    val mBagPresenter: SchoolBagPresenter by lazy { SchoolBagPresenter() }
    val mHomeMyToolKitPresenter: HomeMyToolKitPresenter by lazy { HomeMyToolKitPresenter(this@MyToolKitFragment) }
    /**
     * Built from the uid known when the fragment is constructed; loadUserInfo replaces it with the
     * server's addressManageH5, and gotoUpdateInfo passes the current value on.
     */
    var addressManageUrl: String = "https://h5.example/aries_h5_app/transferItem.html#/reading-address-list?uid=" + UserManager.getInstance().uid

    override fun initListener() {
        // All three header views route through onClick to gotoUpdateInfo.
        ivAvatar?.setOnClickListener(this)
        tvUsername?.setOnClickListener(this)
        tvSignature?.setOnClickListener(this)
        // Needs menuAdapterHome from initView; reading the lateinit before it is set throws.
        menuAdapterHome.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val menu = menuAdapterHome.data[position] as MyContentMenuList.MyContentMenu
                // A non-empty h5Url wins over the code; without one, only code "4" opens a native
                // screen, and any other code does nothing.
                if (menu.h5Url.isNotNullOrEmpty()) AManager.getInstance().startHtmlActivity(activity, menu.h5Url, "", false)
                else
                    when (menu.code) {
                        "4" -> //我的下载
                        {
                            if (UserManager.getInstance().isLogin) {
                                startActivity(Intent(activity, CourseDownloadActivity::class.java))
                            } else {
                                // Logged-out users go to login with the argument "1", the same one
                                // every login redirect in this class uses.
                                AManager.getInstance().startLoginActivity(activity, "1")
                            }
                        }
                    }
            }
        })
        adapter = MyJobAdapter(jobDatas)
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The item comes from the job adapter's data, which is jobDatas.
                val item = this@MyToolKitFragment.adapter.data[position] as UserJobsBean.UserJobsBeanItem
                // A non-empty URL again wins, opening the web page with the job name passed along.
                if (item.h5url.isNotNullOrEmpty()) AManager.getInstance().startHtmlActivity(activity, item.h5url, item.jobName, true)
                else {
                    // Without a URL, jobType picks the screen: 1 opens the schedule, the SERVICER
                    // and MYORDER types first check login, and any other type is ignored.
                    when (item.jobType) {
                        1 -> ScheduleActivity.startAction(activity) //课程表
                        ToolKitMenu.SERVICER.menuType//客服
                        -> {
                            if (UserManager.getInstance().isLogin) {
                                // Makes sure the chat connection is up before the customer service
                                // chat is opened.
                                ChatManager.getInstance().enSureConnect(false)
                                // Clears the stored CustomerServiceCount flag each time the chat
                                // is opened from here.
                                PreferenceHelper.setBoolean("CustomerServiceCount", false)
                                RongIM.getInstance().startCustomerServiceChat(activity, "KEFU_ID_PLACEHOLDER", "在线客服", null)
                                // Sets the same customer service conversation to do-not-disturb;
                                // both callback outcomes are ignored.
                                RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.CUSTOMER_SERVICE, "KEFU_ID_PLACEHOLDER", Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, object : RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                                    override fun onSuccess(conversationNotificationStatus: Conversation.ConversationNotificationStatus) {}
                                    override fun onError(errorCode: RongIMClient.ErrorCode) {}
                                })
                            } else {
                                ToastUtils.show(activity, getString(R.string.qr_login_notice), Toast.LENGTH_SHORT)
                                AManager.getInstance().startLoginActivity(activity, "1")
                            }
                        }
                        ToolKitMenu.MYORDER.menuType -> {//我的订单
                            if (UserManager.getInstance().isLogin) {
                                // The order list address is the configured base with the uid
                                // appended.
                                startActivity(HtmlActivity.createIntent(activity, IPConfig.MY_ORDER_LIST_URL + UserManager.getInstance().uid, "订单"))
                            } else {
                                AManager.getInstance().startLoginActivity(activity, "1")
                            }
                        }
                    }
                }
            }
        })
    }

    override fun initData() {
        noticePresenter = NoticePresenter(object : AbstractNoticeView() {
            override fun onUnWatchCount(unreadBean: UnreadBean) {

            }

            override fun onClearUserNotices(done: Boolean, result: ClearNoticeResult?) {

            }
        })


        // Its callbacks fill the job grid and open the invitation screen.
        mPresenter = ServicePresenter(object : AbstractServiceContract() {
            override fun GetUserWork(entity: BaseEntity<UserJobsBean>?, error: String?) {
                super.GetUserWork(entity, error)
                // Appends only on a SUCCESS status with a non-empty list; any other reply leaves
                // the grid as requestNum cleared it.
                if (entity != null && entity.rt != null && entity.status == "SUCCESS" && entity.rt.list != null && entity.rt.list.isNotEmpty()) {
                    jobDatas.addAll(entity.rt.list)
                    adapter.notifyDataSetChanged()
                    // Asks the grid inside the scroll view to re-measure for the new number of
                    // rows.
                    requireView().findViewById<RecyclerView>(R.id.rv_job).requestLayout()
                }
            }

            override fun GetRecommendation(entity: BaseEntity<ShareRecommendationBean>?, error: String?) {
                super.GetRecommendation(entity, error)
                // On success the whole bean is handed to MyInvitationPeoActivity as a Serializable
                // extra; the cast throws if the bean isn't Serializable.
                if (entity != null && entity.rt != null && entity.status == "SUCCESS") {
                    startActivity(
                        Intent(activity, MyInvitationPeoActivity::class.java)
                            .putExtra("recommendationBean", entity.rt as Serializable)
                    )
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both grids use four columns.
        requireView().findViewById<RecyclerView>(R.id.rv_job).layoutManager = GridLayoutManager(activity, 4)
        // Focus is switched off on both grids inside the scroll view.
        requireView().findViewById<RecyclerView>(R.id.rv_job).isFocusable = false
        requireView().findViewById<RecyclerView>(R.id.rv_menus).isFocusable = false
        requireView().findViewById<RecyclerView>(R.id.rv_job).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rv_menus).layoutManager = GridLayoutManager(activity, 4)
        requireView().findViewById<RecyclerView>(R.id.rv_menus).adapter = menuAdapterHome
        requireView().findViewById<RecyclerView>(R.id.rv_menus).layoutManager?.requestLayout()
        // Scanning needs login; logged-out users see the login notice and are sent to login.
        requireView().findViewById<ImageView>(R.id.iv_scan).setOnClickListener {
            if (!UserManager.getInstance().isLogin) {
                ToastUtils.show(activity, getString(R.string.qr_login_notice), Toast.LENGTH_SHORT)
                AManager.getInstance().startLoginActivity(activity, "1")
            } else {
                AManager.getInstance().startQrcodeScanActivity(activity)
            }
        }

        // Settings opens for logged-out users too, with the current login state passed as an
        // extra.
        requireView().findViewById<ImageView>(R.id.iv_setting).setOnClickListener {
            val intent = Intent(activity, SettingActivity::class.java)
            intent.putExtra("isLogin", UserManager.getInstance().isLogin)
            startActivity(intent)
        }
        // This entry and the ones below redirect logged-out users to login and return early.
        requireView().findViewById<TextView>(R.id.tv_coach_home).setOnClickListener {
            if (!UserManager.getInstance().isLogin) {
                AManager.getInstance().startLoginActivity(activity, "1")
                return@setOnClickListener
            }
            AManager.getInstance().startUserHomePage(activity, UserManager.getInstance().uid)
        }
        // Pull-to-refresh runs the same refreshData as the first load.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener { refreshData() }
        // Opens the user's own home page limited to their dynamics.
        requireView().findViewById<LinearLayout>(R.id.ll_1).setOnClickListener {
            if (!UserManager.getInstance().isLogin) {
                AManager.getInstance().startLoginActivity(activity, "1")
                return@setOnClickListener
            }
            val intent = Intent(activity, HomePageActivity::class.java)
            intent.putExtra("uid", UserManager.getInstance().uid)
            intent.putExtra("isOnlyShowDynamic", true)
            startActivity(intent)
        }
        requireView().findViewById<LinearLayout>(R.id.ll_2).setOnClickListener {
            if (!UserManager.getInstance().isLogin) {
                AManager.getInstance().startLoginActivity(activity, "1")
                return@setOnClickListener
            }
            startActivity(Intent(activity, MyFollowActivity::class.java))
        }
        requireView().findViewById<LinearLayout>(R.id.ll_3).setOnClickListener {
            if (!UserManager.getInstance().isLogin) {
                AManager.getInstance().startLoginActivity(activity, "1")
                return@setOnClickListener
            }
            AManager.getInstance().startFansList(activity, UserManager.getInstance().uid)
        }

        // Rather than navigating itself, this posts OpenStudyCourseEvent; the openStudyCourseEvent
        // handler in this class does nothing with it.
        requireView().findViewById<ConstraintLayout>(R.id.layout_course).setOnClickListener {
            if (!UserManager.getInstance().isLogin) {
                AManager.getInstance().startLoginActivity(activity, "1")
                return@setOnClickListener
            }

            EventBus.getDefault().post(OpenStudyCourseEvent())
        }

        // The first fill happens only here, once the views exist, because refreshData writes
        // straight into views found through requireView.
        refreshData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: MessageEvent<*>) {
        // The payload is cast to String, so a non-null payload of another type throws
        // ClassCastException; unknown strings fall to the empty else.
        if (msg.message != null) when (msg.message as String) {
            "EVENT_MESSAGE_ALL_READ" -> {
                //消息全部已读
                noticePresenter?.updateIsWatchByUserId(UserManager.getInstance().uid)
            }
            "EVENT_UPDATE_MESSAGE" -> {
                // Re-queries only the unread count and the jobs, not the whole page.
                requestNum()
            }
            "USER_LOGIN_SUCCESS" -> {
                // Login and logout both call refreshData, which picks fill or reset from the login
                // state at that moment.
                refreshData()
            }

            "USER_LOGIN_OUT" -> {
                refreshData()
            }
            "USER_USER_INFO_REFRESH" -> {
                // A profile change fetches the user from the server again rather than only
                // repainting.
                loadUserInfo()
            }
            else -> {
            }
        }
    }

    private fun loadUserInfo() {
        mBagPresenter.getUserInfo(object : OnResultListener<LoginResult?> {
            override fun onResult(entity: BaseEntity<LoginResult?>?) {
                // Only SUCCESS with a non-null user is acted on; a TOAST status shows the server
                // message, and anything else is silent.
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                    if (entity.rt!!.user != null) {
                        //校验是否禁用
                        if ("1" == entity.rt!!.user!!.isDisabled) {
                            showToast(getString(R.string.login_contact_manager))
                            AppInfoUtils.clear()
                            SaveUserInfoUtil.clear()
                            EventBus.getDefault().post(MessageEvent<Any>("USER_LOGIN_OUT"))
                            return
                        }
                        // Replaces the initial address page URL with the one the server returned.
                        addressManageUrl = entity.rt!!.user!!.addressManageH5

                        // Stored before refreshUserInfo repaints the header from UserManager and
                        // preferences.
                        SaveUserInfoUtil.save(entity.rt!!.user!!)
                        val bean = entity.rt!!.user!!
                        if (bean.isHasTeacherHomePage) {}
                        refreshUserInfo()

                    }
                } else {
                    if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                        ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                    }
                }
            }
        })
    }

    override fun refreshData() {
        // Logged in means a full reload through refreshUserInfo; otherwise every field loadData
        // fills is reset.
        if (UserManager.getInstance().isLogin) {
            refreshUserInfo()
        } else {
            resetUserInfo()
        }
    }

    private fun resetUserInfo() {
        // Puts back the default avatar, greeting and zeroed counters shown when logged out.
        ivAvatar?.setImageResource(R.mipmap.common_ic_default_avatar)
        tvUsername?.text = ("Hi~欢迎来到你的书包")
        tvSignature?.text = ("你还没有登录")
        requireView().findViewById<TextView>(R.id.section_course).text = "我的课程"
        requireView().findViewById<TextView>(R.id.tv_course_study_time).text = ""
        requireView().findViewById<TextView>(R.id.tv_course_week_study_time).text = "本周学习 分钟"
        requireView().findViewById<TextView>(R.id.section_book).text = "我的书架 "
        requireView().findViewById<TextView>(R.id.tv_book_study_time).text = ""
        requireView().findViewById<TextView>(R.id.tv_name).text = ""

        requireView().findViewById<TextView>(R.id.tv_book_week_study_time).text = "本周学习 分钟"
        requireView().findViewById<TextView>(R.id.tv_num).text = "0"
        requireView().findViewById<TextView>(R.id.tv_follow_num).text = "0"
        requireView().findViewById<TextView>(R.id.tv_my_follow).text = "0"

        requireView().findViewById<CommonMessageView>(R.id.rl_message).clear()
        // Both grids are emptied when logged out. The job grid keeps jobDatas as its backing list.
        menuAdapterHome.setNewData(null)
        jobDatas.clear()
        adapter.setNewData(jobDatas)
        // Stops the spinner so a pull-to-refresh in the logged-out state ends.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false
    }

    private fun loadData() {
        // Unread count and jobs go first; requestNum checks login again itself.
        requestNum()
        // Resets the message view before the counter requests go out.
        requireView().findViewById<CommonMessageView>(R.id.rl_message)?.resetState()
        //我的课程
        mHomeMyToolKitPresenter.myCourseListForApp(object : OnResult3Listener<MyCourseStudyInfo>() {
            // Each callback below writes into its views only when its own request succeeds, in
            // whatever order the replies arrive.
            override fun onSuccess(t: MyCourseStudyInfo?) {
                requireView().findViewById<TextView>(R.id.section_course).text = "我的课程 ${t?.courseNum}"
                // Times are divided by 60 before display; for example a weekStudyTime of 1800
                // yields 30 for the weekly minute line.
                requireView().findViewById<TextView>(R.id.tv_course_study_time).text = (t?.totalStudyTime?.div(60)).toString()
                requireView().findViewById<TextView>(R.id.tv_course_week_study_time).text = "本周学习 ${t?.weekStudyTime?.div(60)} 分钟"
            }
        })
        //我的书籍
        mHomeMyToolKitPresenter.getMyReadBookMsgForEDU(object : OnResult3Listener<MyBookStudyInfo>() {
            override fun onSuccess(t: MyBookStudyInfo?) {
                requireView().findViewById<TextView>(R.id.section_book).text = "我的书架 ${t?.bookNum}"
                requireView().findViewById<TextView>(R.id.tv_book_study_time).text = (t?.myCurrentStudyTime?.div(60)).toString()
                requireView().findViewById<TextView>(R.id.tv_book_week_study_time).text = "本周学习 ${t?.myCurrentStudyWeekTime?.div(60)} 分钟"
                // The book card's click listener is installed only after this request succeeds,
                // and it captures t, so the page URL comes from the latest reply.
                requireView().findViewById<ConstraintLayout>(R.id.layout_book).setOnClickListener {
                    if (!UserManager.getInstance().isLogin) {
                        AManager.getInstance().startLoginActivity(activity, "1")
                        return@setOnClickListener
                    }
                    // These extras ask the HTML page to use the hideTitle activity style.
                    val extrasJson = JSONObject()
                    extrasJson["extrasType"] = "activityStyle"
                    extrasJson["activityStyle"] = "hideTitle"
                    AManager.getInstance().startHtmlActivity(activity, t?.url, extrasJson.toJSONString())
                }
            }
        })
        //我的动态个数
        mHomeMyToolKitPresenter.myDynamicNum(object : OnResult3Listener<Map<String, Int>>() {
            override fun onSuccess(t: Map<String, Int>?) {
                // Falls back to 0 when the map or its num key is missing.
                requireView().findViewById<TextView>(R.id.tv_num).text = (t?.get("num") ?: 0).toString()
            }
        })
        //工具菜单按钮
        mHomeMyToolKitPresenter.myContentBtn(object : OnResult3Listener<MyContentMenuList>() {
            override fun onSuccess(t: MyContentMenuList?) {
                // The menu data is replaced first, so the badge counts from queryDynamicNum land
                // on the new items.
                menuAdapterHome.setNewData(t?.result)
                queryDynamicNum()
            }
        })
        mHomeMyToolKitPresenter.getPersonInfo(object : OnResult3Listener<PersonInfo>() {
            override fun onSuccess(t: PersonInfo?) {
                // Uses the first user's concernCount as the follower counter; a non-null users
                // list is expected to hold at least one entry.
                val user = t?.users?.get(0)
                requireView().findViewById<TextView>(R.id.tv_follow_num).text = user?.concernCount.toString()
            }
        })
        //我的关注个数
        mHomeMyToolKitPresenter.queryMyConcernNum(object : OnResult3Listener<ConcernInfo>() {
            override fun onSuccess(t: ConcernInfo?) {
                requireView().findViewById<TextView>(R.id.tv_my_follow).text = t?.concernNum.toString()
            }
        })


        // The spinner stops as soon as the requests are sent, not when they answer.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = false
    }

    private fun queryDynamicNum() {
        //我的动态未读个数
        mHomeMyToolKitPresenter.getRemindSize(object : OnResult3Listener<Map<String, Int>>() {
            override fun onSuccess(t: Map<String, Int>?) {
                // Each count goes to the menu item keyed "1", "3" or "2"; a missing map or key
                // counts as 0.
                menuAdapterHome.notify("1", t?.get("size") ?: 0)
            }
        })
        //我的收藏数量
        mHomeMyToolKitPresenter.getMyCollectCount(object : OnResult3Listener<Map<String, String>>() {
            override fun onSuccess(t: Map<String, String>?) {
                // collectCount arrives as text; a missing key gives 0, and non-numeric text makes
                // toInt throw.
                menuAdapterHome.notify("3", t?.get("collectCount")?.toInt() ?: 0)
            }
        })
        //笔记本数量
        mHomeMyToolKitPresenter.queryNoteBookNumByUserId(object : OnResult3Listener<Map<String, Int>>() {
            override fun onSuccess(t: Map<String, Int>?) {
                menuAdapterHome.notify("2", t?.get("data") ?: 0)
            }
        })
    }

    //fragment页面跟新	调用
    private fun refreshUserInfo() {
        // Takes the name and avatar from UserManager and the signature from the gisnature
        // preference, then reloads every counter through loadData.
        val userInfo = UserManager.getInstance()
        ViewUtils.intoUserIv(userInfo.userAvatar, ivAvatar)
        tvUsername?.text = (UserManager.getInstance().userName)
        requireView().findViewById<TextView>(R.id.tv_name).text = UserManager.getInstance().userName
        val personalSign = PreferenceHelper.getString("gisnature", "")
        tvSignature?.text = (if (!TextUtils.isEmpty(personalSign)) personalSign else "")
        loadData()
    }

    override fun doGetLayoutResId(): Int {
        return R.layout.layout_mine
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openStudyCourseEvent(event: OpenStudyCourseEvent){
    }

    override fun initView() {
        // 60dp in pixels; for example, 180 px on a screen with three pixels per dp.
        thresholdScrollY = DensityUtil.dip2px(60f)
        // Pads the top bar by the status bar height so its content sits below the status bar.
        mContentView.findViewById<View>(com.lantalio.audio.R.id.layout_top).setPadding(0, BarUtils.getStatusBarHeight(activity), 0, 0)
        ivAvatar = mContentView.findViewById(R.id.iv_avatar)
        tvUsername = mContentView.findViewById(R.id.tv_username)
        tvSignature = mContentView.findViewById(R.id.tv_signature)
        menuAdapterHome = HomeToolkitMenuAdapter()
        val nestedScrollView = mContentView.findViewById<NestedScrollView>(R.id.scroll_view)
        val mSwipeRefreshLayout = mContentView.findViewById<SwipeRefreshLayout>(com.lantalio.audio.R.id.refresh_layout)


        val lp: ConstraintLayout.LayoutParams = mSwipeRefreshLayout.layoutParams as ConstraintLayout.LayoutParams
        lp.topMargin = BarUtils.getStatusBarHeight(activity) // 指定刷新指示器的位置在状态栏下
        // Scale is scrollY divided by the threshold and capped at 1. With a 180 px threshold,
        // scrollY 90 gives 0.5 (name hidden, colour halfway), 120 gives about 0.67 (name shown),
        // and 400 is capped to 1 (white).
        nestedScrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            var scale = scrollY.toFloat() / thresholdScrollY
            if (scale > 1) scale = 1f
            // The name in the top bar switches fully on past 0.6 instead of fading.
            if (scale > 0.6) {
                requireView().findViewById<TextView>(R.id.tv_name).setAlpha(1f)
            } else {
                requireView().findViewById<TextView>(R.id.tv_name).setAlpha(0f)
            }
            // Blends from #f5f5f5 at scale 0 toward white at scale 1.
            val newColor = ColorEvaluateUtil.evaluate(scale, Color.parseColor("#f5f5f5"), Color.WHITE)
            requireView().findViewById<FrameLayout>(R.id.layout_top)!!.setBackgroundColor(newColor)
        }
    }

    override fun onClick(v: View?) {
        // A null view or any other id does nothing.
        when (v?.id) {
            R.id.iv_avatar, R.id.tv_username, R.id.tv_signature -> gotoUpdateInfo()
            else -> {}
        }
    }

    private fun gotoUpdateInfo() {
        // Logged-in users open the profile editor with the current addressManageUrl; others are
        // sent to login.
        if (UserManager.getInstance().isLogin) {
            val infoIntent = Intent()
            infoIntent.setClass(requireActivity(), UpdateUserInfoActivity::class.java)
            infoIntent.putExtra("addressManageUrl", addressManageUrl)
            startActivity(infoIntent)
        } else {
            AManager.getInstance().startLoginActivity(activity, "1")
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each time the fragment is shown again the message view is reset, as onStart also does.
        if (!hidden) {
            requireView().findViewById<CommonMessageView>(R.id.rl_message)?.resetState()
        }
    }

    override fun onStart() {
        super.onStart()
        requireView().findViewById<CommonMessageView>(R.id.rl_message)?.resetState()
    }

    private fun requestNum() {
        // Does nothing when logged out. Jobs are cleared and the grid notified before
        // getUserWorkAndJob, so the later addAll in GetUserWork doesn't stack onto old entries.
        if (UserManager.getInstance().isLogin) {
            noticePresenter?.queryUnWatchCountByUserId(UserManager.getInstance().uid)
            jobDatas.clear()
            adapter.notifyDataSetChanged()
            mPresenter?.getUserWorkAndJob(UserManager.getInstance().uid)
        }
    }

    private fun requestRecommendation() {
        // Requests the recommendation for the uid with "1"; a SUCCESS reply opens
        // MyInvitationPeoActivity through GetRecommendation.
        mPresenter?.getRecommendation(UserManager.getInstance().uid, "1")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The isInitialized checks keep the lateinit presenters from throwing if initData has not
        // run before the view is destroyed.
        if (this::mPresenter.isInitialized) {
            mPresenter.clear()
        }

        if (this::noticePresenter.isInitialized) {
            noticePresenter.unSubscribe()
        }
    }
}
