/*
 * Builds a reading home screen with a search bar, a banner carousel and a tabbed pager of reading
 * labels. refreshData sends three separate presenter requests: home config for the search hint and
 * page URL, banners, and the label list. Each callback updates only its own views, so the order in
 * which responses arrive does not matter. Pull-to-refresh, the error view's reload action and
 * login or logout events all call refreshData again. initView must assign the lateinit views
 * before refreshData runs, because every callback writes to them.
 */
package com.cyvano.aries.module.newaries.fragment.reading

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import com.alibaba.fastjson.JSONObject
import com.aries.common.base.BaseFragment
import com.aries.common.base.ui.CommonBaseFragment
import com.aries.common.base.ui.CommonFragmentPagerAdapter
import com.aries.common.bean.BannerBean
import com.aries.common.manager.AManager
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.BarUtils
import com.aries.common.util.ToastUtils
import com.aries.common.util.ViewUtils
import com.aries.common.widget.CommonBannerView
import com.aries.common.widget.CommonErrorView
import com.aries.common.widget.xtablayout.XTabLayout
import com.google.android.material.appbar.AppBarLayout
import com.cyvano.aries.R
import com.cyvano.aries.module.fragment.main.discovery.activity.NewSearchActivity
import com.cyvano.aries.module.fragment.main.newdiscovery.CommonBannerListener
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.NestedHtmlFragment
import com.cyvano.aries.module.newaries.api.HomeBookReadingPresenter
import com.cyvano.aries.module.newaries.databean.HomeBookLabelInfo
import com.cyvano.aries.module.newaries.widget.ScrollViewPager
import com.cyvano.aries.module.study.util.BannerClickUtils
import com.cyvano.aries.utils.visible
import com.cyvano.aries.view.VpSwipeRefreshLayout
import com.lantalio.common.util.base.MessageEvent
import com.lantalio.net.netr.utils.NetUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeBookReadingFragment : BaseFragment() {
    private lateinit var viewPager: ScrollViewPager
    private lateinit var tabLayout: XTabLayout
    private lateinit var errorView: CommonErrorView
    lateinit var bannerView: CommonBannerView<BannerBean.Banner>
    private lateinit var swipeRefresh: VpSwipeRefreshLayout
    private lateinit var fragmentAdapter:CommonFragmentPagerAdapter
    /**
     * Cleared and refilled on each successful label response, then handed to a new pager adapter,
     * so pages from an earlier load do not build up.
     */
    private  var fragments = ArrayList<CommonBaseFragment>()
    private lateinit var ivTabLink: ImageView
    private lateinit var appbarlayout: AppBarLayout
    private lateinit var etSearch: EditText

    /**
     * Filled from the config response's "pageURL" through toString, so a non-string value is
     * stored as its text form.
     */
    var ariesHomeUrl: String = ""
    /**
     * Shown as the search hint and passed to NewSearchActivity; it stays empty until the config
     * returns a non-empty "description".
     */
    var defaultHint: String = ""

    /**
     * Created on first use in refreshData and released in onDestroy.
     */
    private val mBookPresenter: HomeBookReadingPresenter by lazy {
        HomeBookReadingPresenter(this)
    }

    override fun doGetLayoutResId(): Int = R.layout.layout_home_bookreading

    override fun initView() {
        // Top padding equal to the status bar height keeps the content below the status bar.
        mContentView.setPadding(0, BarUtils.getStatusBarHeight(activity), 0, 0)

        viewPager = mContentView.findViewById(R.id.viewPager)
        tabLayout = mContentView.findViewById(R.id.tabLayout)
        appbarlayout = mContentView.findViewById(R.id.appbarlayout)
        etSearch = mContentView.findViewById(R.id.et_search)
        bannerView = mContentView.findViewById(R.id.banner_view)
        swipeRefresh = mContentView.findViewById(R.id.swipeRefresh)
        ivTabLink = mContentView.findViewById(R.id.iv_home_course_tab_link)
        errorView = mContentView.findViewById(R.id.id_error_view)

        // 只有 AppBar 完全展开时才允许下拉刷新拦截
        mContentView?.findViewById<AppBarLayout>(R.id.appbarlayout)?.apply {
            // The offset is 0 when the bar is fully open and negative while it collapses; for
            // example, -40 turns interception off so the scroll gesture is not taken as a refresh
            // pull.
            addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                if (verticalOffset >= 0) {
                    swipeRefresh.setInterceptEnabled(true)
                } else {
                    swipeRefresh.setInterceptEnabled(false)
                }
            })
        }

        // When offline, the error view appears at once, but refreshData still runs and a
        // successful label response hides it again.
        if (!NetUtils.isConnected(context)) {
            errorView.visibility = View.VISIBLE
            swipeRefresh.isRefreshing = false
        }

        refreshData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: MessageEvent<*>) {
        // A null message is ignored, and only the login and logout messages reload the screen.
        msg.message?.let {
            when (it) {
                "USER_LOGIN_OUT" -> {
                    refreshData()
                }
                "USER_LOGIN_SUCCESS" -> {
                    refreshData()
                }
                else -> {

                }
            }
        }
    }

    override fun initData() {
    }

    override fun refreshData() {
        // Only this config callback stops the refresh spinner, and it does so before the null
        // check, so even an empty response clears it.
        mBookPresenter.getHomeConfig(OnResultListener { entity ->
            swipeRefresh.isRefreshing = false
            if (entity == null || entity.rt == null) return@OnResultListener

            entity.rt?.run {
                // The cast to CharSequence? accepts a null value, so only a non-empty description
                // replaces the hint before it is read again as String.
                if (contains("description") && !TextUtils.isEmpty(get("description") as CharSequence?)) {
                    defaultHint = get("description") as String
                    etSearch.hint = defaultHint
                }

                if (contains("pageURL")) {
                    ariesHomeUrl = get("pageURL").toString()
                }
            }
        })

        //轮播图
        mBookPresenter.getBanner("27", OnResultListener<BannerBean> { entity ->
            if (entity == null || entity.rt == null) return@OnResultListener

            // Banners are replaced only on "SUCCESS" with a non-empty list; an empty list keeps
            // whatever banners were already shown.
            when (entity.status) {
                "SUCCESS" -> {
                    if (entity.rt.bannerList != null && entity.rt.bannerList.isNotEmpty()) {
                        bannerView.setData(entity.rt.bannerList, 2, object : CommonBannerListener() {
                            override fun onBannerClick(position: Int, banner: BannerBean.Banner) {
                                super.onBannerClick(position, banner)
                                BannerClickUtils.startBannerActivity(activity, banner)
                            }
                        })
                        bannerView.initBannerHeight(1.78f)
                    }
                }
                "TOAST" -> {
                    ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                }

                else -> {}
            }
        })

        // A null response or a non-"SUCCESS" status shows the error view, and only a successful
        // response with labels hides it again.
        mBookPresenter.readBookLabel_L1(OnResultListener<HomeBookLabelInfo>{ entity ->
            if (entity == null || entity.rt == null) {
                //show error page
                errorView.visibility = View.VISIBLE
                return@OnResultListener
            }

            if ("SUCCESS" == entity.status) {
                val result= entity.rt
                //推荐阅读
                val myReadBook = result.myReadBook
                // When isHidden is "1" the link icon is hidden; otherwise the icon is loaded and
                // the click handler is attached.
                if ("1" == myReadBook?.isHidden) {
                    visible(ivTabLink, false)
                } else {
                    ViewUtils.intoIv(myReadBook?.icon, ivTabLink)
                    ivTabLink.setOnClickListener {
                        // A click from a logged-out user opens the login screen and stops there;
                        // the link opens only once the user is logged in.
                        if (!UserManager.getInstance().isLogin()) {
                            AManager.getInstance().startLoginActivity(activity, "")
                            return@setOnClickListener
                        }
                        // These extras go to the HTML activity as a JSON string.
                        val obj = JSONObject()
                        obj["extrasType"] = "activityStyle"
                        obj["activityStyle"] = "hideTitle"
                        AManager.getInstance().startHtmlActivity(activity, myReadBook?.url, obj.toJSONString())
                    }
                }

                val dataList =  result?.data
                // An empty label list returns before the error view or the current tabs are
                // touched, so both stay as they were.
                if (dataList == null || dataList.isEmpty()) {
                    return@OnResultListener
                }

                //跳过开头连续隐藏的标签
                val dataFilter = dataList.dropWhile { "1" == it.isHidden }
                errorView.visibility = View.GONE

                val tabTitles = ArrayList<String>()
                fragments.clear()
                // Each label adds a tab title. State "2" adds a book list page built from the
                // label id, and state "1" adds a web page loaded from the label url.
                dataFilter.forEach {
                    tabTitles.add(it.labelName)
                    if ("2" == it.state) {
                        fragments.add(HomeLevelBookListFragment.newInstance(it.id))
                    } else if ("1" == it.state) {
                        fragments.add(NestedHtmlFragment.newInstance().apply {
                            setWebLoadUrl(it.url)
                        })
                    }
                }

                // A new adapter is built from the current titles and fragment list each time,
                // which replaces any tabs from an earlier load.
                fragmentAdapter = CommonFragmentPagerAdapter(childFragmentManager, tabTitles.toTypedArray(), fragments)
                viewPager.adapter = fragmentAdapter
                tabLayout.setupWithViewPager(viewPager)
                viewPager.currentItem = 0
                // Keeps one page on each side of the current tab alive.
                viewPager.offscreenPageLimit = 1
            } else {
                //show error page
                errorView.visibility = View.VISIBLE
                if ("TOAST" == entity.status) {
                    ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                }
            }
        })
    }

    override fun initListener() {
        mContentView.findViewById<View>(R.id.layout_search).setOnClickListener {
            startActivity(NewSearchActivity.creatIntent(context, defaultHint, 3))
        }

        swipeRefresh.setOnRefreshListener {
            refreshData()
        }

        errorView.setOnReLoadListener {
            refreshData()
        }
    }

    override fun onPause() {
        super.onPause()
        // The isInitialized check covers calls made before initView has assigned the banner view.
        if (this::bannerView.isInitialized) {
            bannerView.toogleAnim(false)
        }
    }

    override fun onResume() {
        super.onResume()
        if (this::bannerView.isInitialized) {
            bannerView.toogleAnim(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presenter that the three requests in refreshData go through.
        mBookPresenter?.destroy()
    }

    /**
     * Visibility changes inside a pager start or stop the banner animation, in the same way
     * onResume and onPause do.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (this::bannerView.isInitialized) {
            bannerView.toogleAnim(isVisibleToUser)
        }
    }
}
