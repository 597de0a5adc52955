/*
 * Shows a home screen whose tabs come from a server label list, with one child fragment per tab in
 * a ViewPager linked to an XTabLayout, plus a search box, an intro button and a customer-service
 * button. initData calls refreshData, which loads config for the search hint, the intro URL and
 * whether to hide the service button. It then requests the label list, whose success fills
 * tabListData and builds the pages in initFragments. Red dots come from a second request of
 * journalId/newId pairs: a tab shows a dot while the preference "sp_club_main_tab_red"+journalId
 * differs from newId, and selecting the tab stores newId to clear it. careSelectFragment's bottom
 * status follows whether any dot is still unread.
 */
package com.cyvano.aries.module.newaries.fragment.homeclub

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import com.aries.chat.manager.ChatManager
import com.aries.common.base.BaseFragment
import com.aries.common.base.ui.CommonBaseFragment
import com.aries.common.base.ui.CommonFragmentPagerAdapterPro
import com.aries.common.bean.DiscoverySort
import com.aries.common.bean.live.HomeClubRedDotData
import com.aries.common.manager.AManager
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.BarUtils
import com.aries.common.util.DensityUtil
import com.aries.common.util.ToastUtils
import com.aries.common.widget.CommonErrorView
import com.aries.common.widget.xtablayout.XTabLayout
import com.cyvano.aries.MainActivity
import com.cyvano.aries.R
import com.cyvano.aries.module.common.activity.HtmlActivity
import com.cyvano.aries.module.fragment.main.discovery.activity.NewSearchActivity
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.HtmlFragment
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.StudentsCopyFragment
import com.cyvano.aries.module.fragment.main.newdiscovery.mvp.AbstractChatContract
import com.cyvano.aries.module.fragment.main.newdiscovery.mvp.DiscoveryPresenter
import com.cyvano.aries.module.fragment.main.newdiscovery.util.DiscoveryUiUtil
import com.cyvano.aries.utils.OperateAdHelper
import com.cyvano.aries.view.VpSwipeRefreshLayout
import com.lantalio.common.util.cache.PreferenceHelper
import com.lantalio.net.netr.bean.BaseEntity
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import tv.danmaku.ijk.media.example.util.CollectionsUtil

/**
 * description：知识书屋首页
 */
class HomeClubFragment : BaseFragment() {

    /**
     * Tab descriptors in display order; index i is both tab i and page i because initFragments
     * builds both from this list in order. Empty until the label list first succeeds.
     */
    var tabListData: List<DiscoverySort.SortBean> = ArrayList<DiscoverySort.SortBean>()
    /**
     * journalId/newId pairs from the red-dot request; each newId is compared with the stored
     * preference to decide whether that journal's tab shows a dot.
     */
    var redDotListData: List<HomeClubRedDotData.HomeClubRedDot> =
        ArrayList<HomeClubRedDotData.HomeClubRedDot>()

    private lateinit var viewPager: ViewPager

    private lateinit var tabLayout: XTabLayout
    private lateinit var etSearch: EditText
    private lateinit var swipeRefreshLayout: VpSwipeRefreshLayout
    private lateinit var tvAriesIntro: ImageView
    private lateinit var tvServicer: ImageView
    private lateinit var errorView: CommonErrorView
    lateinit var fragments: MutableList<CommonBaseFragment>
    lateinit var fragmentAdapter: CommonFragmentPagerAdapterPro
    var hasTabRedShow = false

    /**
     * Page index of the ConversationBossListFragment, set in initFragments; onbossClick switches
     * the pager to it. Stays 0 if no such tab exists.
     */
    var bossPoi:Int = 0
    lateinit var bossListFragment: ConversationBossListFragment
    /**
     * Nullable because a tab list may contain no ClubCareSelectFragment; the red-dot code calls it
     * only through ?.
     */
    var careSelectFragment: ClubCareSelectFragment?=null
    lateinit var studyTogetherFragment:ClubStudyTogetherFragment

    /**
     * Created on first use; results arrive through the OnResultListener callbacks passed to each
     * request, not through the empty contract.
     */
    private val mPresenter: DiscoveryPresenter by lazy {
        DiscoveryPresenter(object : AbstractChatContract() {})
    }

    override fun doGetLayoutResId(): Int {
        return R.layout.layout_home_club
    }

    override fun initView() {
        viewPager = mContentView.findViewById(com.necer.R.id.viewPager)
        tabLayout = mContentView.findViewById(com.necer.R.id.tabLayout)
        etSearch = mContentView.findViewById(com.cyvano.aries.R.id.et_search)
        etSearch = mContentView.findViewById(com.cyvano.aries.R.id.et_search)
        swipeRefreshLayout = mContentView.findViewById(com.dordenex.college.R.id.swipeRefresh)
        tvAriesIntro = mContentView.findViewById(com.cyvano.aries.R.id.tv_aries_intro)
        tvServicer = mContentView.findViewById(com.cyvano.aries.R.id.tv_servicer)
        errorView = mContentView.findViewById(com.cyvano.aries.R.id.id_error_view)

        // Top padding equals the status bar height, so content starts below the status bar.
        mContentView.setPadding(0, BarUtils.getStatusBarHeight(activity), 0, 0)

        // Logged-in users get an ensured chat connection, a reset "CustomerServiceCount" flag, the
        // customer-service chat, a hidden MainActivity red dot and do-not-disturb on that
        // conversation. Others go to login.
        tvServicer.setOnClickListener {
            if (UserManager.getInstance().isLogin) {
                val chatService = ChatManager.getInstance()
                chatService.isConnected
                //建立与服务器的连接
                ChatManager.getInstance().enSureConnect(false)
                PreferenceHelper.setBoolean("CustomerServiceCount", false)
                RongIM.getInstance().startCustomerServiceChat(
                    activity,
                    "YOUR_KEFU_ID",
                    "在线客服",
                    null
                )

                // A null host skips showRed; a non-null host must be a MainActivity for this cast
                // to succeed.
                val activity: MainActivity? = getActivity() as MainActivity?
                activity?.showRed(false)
                RongIM.getInstance().setConversationNotificationStatus(
                    Conversation.ConversationType.CUSTOMER_SERVICE,
                    "YOUR_KEFU_ID",
                    Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, object :
                    RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus?>() {
                        override fun onSuccess(conversationNotificationStatus: Conversation.ConversationNotificationStatus?) {

                        }

                        override fun onError(errorCode: RongIMClient.ErrorCode) {

                        }
                    }
                )
            } else {
                AManager.getInstance().startLoginActivity(activity, "")
            }
        }

        //点击知识书屋说明
        tvAriesIntro.setOnClickListener {
            if (TextUtils.isEmpty(ariesHomeUrl)) {

            }
            //跳转至HtmlActivity，并显示title：知识书院
            startActivity(HtmlActivity.createIntent(context, ariesHomeUrl, "知识书院"))
        }

    }

    override fun initListener() {
        // Passes the configured defaultHint on to the search screen.
        mContentView.findViewById<View>(com.cyvano.aries.R.id.layout_search).setOnClickListener {
            //跳转至当前app的搜索界面
            startActivity(
                NewSearchActivity.creatIntent(
                    context,
                    defaultHint,
                    0
                )
            )
        }

        // Reloads config and red dots, then the visible page. The guard covers a pull that comes
        // before the label list arrives, when neither fragments nor fragmentAdapter exist yet.
        swipeRefreshLayout.setOnRefreshListener {
            refreshData()

            //刷新当前显示的fragment
            if (!this::fragments.isInitialized || CollectionsUtil.isListEmpty(fragments)) {
                return@setOnRefreshListener
            }

            (fragmentAdapter.getItem(viewPager.currentItem) as CommonBaseFragment).refreshData()
        }

        // Retry runs the whole initData, so it also requests the label list again.
        errorView.setOnReLoadListener { this.initData() }

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                onItemSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }


    /**
     * Marks the tab at position as read. The bounds check also accepts -1, which
     * selectedTabPosition can return when no tab is selected. Example: journalId "7" with newId
     * "120" stores "120" under "sp_club_main_tab_red7", so updateRedDots no longer shows that dot.
     */
    private fun onItemSelected(position: Int) {
        if (position < 0 || position >= tabListData.size) {
            return
        }

        val journalId: String = tabListData.get(position).journalId

        for (dot in redDotListData) {
            if (journalId == dot.journalId) {
                val tab = tabLayout.getTabAt(position)
                tab?.setShowRedDot(false)
                PreferenceHelper.setString("sp_club_main_tab_red" + dot.journalId, dot.newId)
            }
        }

        updateBottom()
    }

    /**
     * Clears careSelectFragment's bottom status only when every dot entry's stored id equals its
     * newId, and returns at the first unread one. With an empty redDotListData the loop is skipped
     * and the status is cleared.
     */
    private fun updateBottom() {

        //红点更新检查所有的tab
        for (dot in redDotListData) {
            if (PreferenceHelper.getString("sp_club_main_tab_red" + dot.journalId, "") != dot.newId) {
                return
            }
        }
        careSelectFragment?.updateBottomStatus(false)

    }

    //获取请求配置信息
    var ariesHomeUrl = ""
    var defaultHint = ""

    /**
     * Requests config type 0. The spinner is stopped first, so it also stops on a null response.
     */
    override fun refreshData() {
        //动态获取请求配置信息
        mPresenter.getHomeConfig(0,object : OnResultListener<Map<String, String>> {
            override fun onResult(entity: BaseEntity<Map<String, String>>?) {
                swipeRefreshLayout.isRefreshing = false
                if (entity == null || entity.rt == null) {
                    return
                }

                var rt = entity.rt as Map<String, String>

                //改变搜索框默认字体
                if (rt.containsKey("description")
                    && !TextUtils.isEmpty(rt.get("description"))
                ) {
                    defaultHint = rt.get("description")!!
                    etSearch.setHint(defaultHint)
                }

                if (rt.containsKey("pageURL")) {
                    // A key that is present but mapped to null yields the text "null" through
                    // Kotlin's nullable toString.
                    ariesHomeUrl = rt.get("pageURL").toString()
                }

                // Only the presence of the key matters; its value is never read.
                if (rt.containsKey("openType")) {
                    //隐藏客服
                    tvServicer.visibility = View.GONE
                    //搜索框左边距改为12dp
                    val layoutSearch =
                        mContentView.findViewById<View>(com.cyvano.aries.R.id.layout_search)
                    val layoutParams = layoutSearch.layoutParams
                    (layoutParams as ViewGroup.MarginLayoutParams).leftMargin = DensityUtil.dip2px(12f)
                }

            }

        })

        // Dots map onto tab positions, so they are fetched only once tabs exist. In the first
        // initData call the label list has not been requested yet, so this step is skipped then.
        if (tabListData.isNotEmpty()) {
            insetRedDot()
        }
    }

    /**
     * Order: config first, then the label list (async), then the ad helper's data.
     */
    override fun initData() {
        refreshData()
        mPresenter.getHomeClubLabelList(UserManager.getInstance()
            .uid, object : OnResultListener<DiscoverySort> {
            override fun onResult(entity: BaseEntity<DiscoverySort>?) {
                // Success needs status "SUCCESS" and a non-null rt. "TOAST" with rt also shows the
                // server message. Any other result shows only the error view.
                if (null != entity && null != entity.rt && "SUCCESS" == entity.status) {
                    errorView.visibility = View.GONE
                    // Each success replaces the tabs and rebuilds every page.
                    tabListData = entity.rt.sort.bannerSort
                    initFragments()
                } else {
                    errorView.visibility = View.VISIBLE
                    if (null != entity && null != entity.rt && "TOAST" == entity.status) {
                        ToastUtils.show(getActivity(), entity.message, Toast.LENGTH_SHORT)
                    }
                }
            }
        })

        operate.requireDataList()
    }

    private fun insetRedDot() {

        // On success the dot list is replaced and the selected tab is marked read before
        // updateRedDots runs, so the page the user is on never gets a dot.
        mPresenter.getHomeClubLabelRedDot(object : OnResultListener<HomeClubRedDotData> {
            override fun onResult(entity: BaseEntity<HomeClubRedDotData>?) {
                if (null != entity && null != entity.rt && "SUCCESS" == entity.status) {
                    redDotListData = entity.rt.journalAndMaxIdDtos
                    onItemSelected(tabLayout.selectedTabPosition)
                    updateRedDots()
                }
            }
        })

    }

    /**
     * Only turns dots on, one per tab whose journal has an unread newId. Clearing happens in
     * onItemSelected and onBottomDissmissClick. Cost is tabs × dot entries.
     */
    private fun updateRedDots() {
        var hasTabRedShow = false
        for (i in 0 until tabListData.size) {
            for (dot in redDotListData) {
                if (tabListData.get(i).journalId == dot.journalId && PreferenceHelper.getString(
                        "sp_club_main_tab_red" + dot.journalId,
                        ""
                    ) != dot.newId
                ) {
                    val tab = tabLayout.getTabAt(i)
                    tab?.setShowRedDot(true)
                    hasTabRedShow = true
                }
            }
        }
        // The bottom status is true when at least one tab got a dot in this pass.
        careSelectFragment?.updateBottomStatus(hasTabRedShow)
    }

    /**
     * DiscoveryUiUtil.ensureFragment picks each page by journalType. Names and fragments are added
     * in tabListData order, then type-specific wiring follows for the boss list, care-select, web,
     * study and copy pages.
     */
    private fun initFragments() {

        val tabNames: MutableList<String> = ArrayList()

        // A new list on each rebuild; the old pages are dropped when the new adapter is set.
        fragments = ArrayList<CommonBaseFragment>()

        for (i in tabListData.indices) {
            tabNames.add(tabListData.get(i).journalName)
            val fragment = DiscoveryUiUtil.ensureFragment(tabListData.get(i)
                .journalType, tabListData)
            fragments.add(fragment)
            if (fragment is ConversationBossListFragment) {
                // If several tabs produce this type, the last one sets bossListFragment and
                // bossPoi.
                bossListFragment = fragment
                bossPoi = i
            }else if(fragment is ClubCareSelectFragment){
                careSelectFragment = fragment
                careSelectFragment!!.mListener = (object :ClubCareSelectFragment.OnCarefulSelectClickListener{
                    override fun onbossClick(bossId: String) {
                        // The guard is needed because bossPoi only points at a boss page once one
                        // has been built.
                        if (this@HomeClubFragment::bossListFragment.isInitialized){
                            viewPager.currentItem =bossPoi
                        }
                    }

                    // Marks every tab that has a dot entry as read and hides its dot; the bottom
                    // status is left to the child.
                    override fun onBottomDissmissClick() {
                        for (i in tabListData.indices) {
                            for (dot in redDotListData) {
                                if (tabListData.get(i).journalId == dot.journalId) {
                                    PreferenceHelper.setString(
                                        "sp_club_main_tab_red" + dot.journalId,
                                        dot.newId
                                    )
                                    val tab = tabLayout.getTabAt(i)
                                    tab?.setShowRedDot(false)
                                }
                            }
                        }

                    }

                    // Lets the child ask for a fresh red-dot fetch.
                    override fun onShowParentReddot() {
                        insetRedDot()
                    }

                })
            }else if (fragment is HtmlFragment) {
                var htmlFragment: HtmlFragment = fragment
                // The page URL comes from the tab's descColor map under "url".
                htmlFragment.setWebLoadUrl(tabListData.get(i)
                    .descColor["url"])
            }else if (fragment is ClubStudyTogetherFragment){
                studyTogetherFragment = fragment
            }else if (fragment is StudentsCopyFragment){
                // Hands the parent's refresh layout to this child for its nested scrolling.
                fragment.setNestedSwipeRefresh(swipeRefreshLayout)
            }
        }

        // The child fragment manager makes these pages owned by this fragment.
        fragmentAdapter =
            CommonFragmentPagerAdapterPro(getChildFragmentManager(), tabNames.toTypedArray(), fragments)
        viewPager.setAdapter(fragmentAdapter)
        // Tabs are created from the adapter titles here, so getTabAt(i) resolves only after this
        // call.
        tabLayout.setupWithViewPager(viewPager)
    }

    val operate: OperateAdHelper by lazy {
        OperateAdHelper.getInstance()
    }

    /**
     * When hidden, pauses the study page's video if that page exists; when shown again,
     * re-requests the ad helper's data.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            if (this::studyTogetherFragment.isInitialized) {
                studyTogetherFragment.pauseVideoPlay()
            }
        } else {
            operate.requireDataList()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (null != mPresenter) {
            // Releases the presenter when this fragment is destroyed.
            mPresenter.destroy()
        }
    }


}
