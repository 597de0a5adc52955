/*
 * Builds a home screen that shows a search bar, a banner carousel and a tab strip whose pages are
 * web fragments, filled from three separate requests made through HomeBookReadingPresenter.
 * initView binds the views, links the app bar offset to the refresh layout's touch interception,
 * then calls refreshData. Pull-to-refresh, the error view's reload button and login or logout
 * events all lead back to refreshData. The config callback sets the search hint, the banner
 * callback fills the carousel, and the course callback rebuilds the pages and the pager adapter.
 * Banner animation follows resume, pause and visibility changes.
 */
package com.cyvano.aries.module.newaries.fragment.reading

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import com.aries.common.base.BaseFragment
import com.aries.common.base.ui.CommonBaseFragment
import com.aries.common.base.ui.CommonFragmentPagerAdapter
import com.aries.common.bean.BannerBean
import com.aries.common.service.OnResultListener
import com.aries.common.util.BarUtils
import com.aries.common.util.ToastUtils
import com.aries.common.util.ViewUtils
import com.aries.common.widget.CommonBannerView
import com.aries.common.widget.CommonErrorView
import com.aries.common.widget.xtablayout.XTabLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.cyvano.aries.R
import com.cyvano.aries.module.common.view.CommonMessageView
import com.cyvano.aries.module.fragment.main.discovery.activity.NewSearchActivity
import com.cyvano.aries.module.fragment.main.newdiscovery.CommonBannerListener
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.NestedHtmlFragment
import com.cyvano.aries.module.newaries.api.HomeBookReadingPresenter
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean
import com.cyvano.aries.module.newaries.widget.ScrollViewPager
import com.cyvano.aries.module.study.util.BannerClickUtils
import com.cyvano.aries.view.VpSwipeRefreshLayout
import com.lantalio.common.util.base.MessageEvent
import com.lantalio.net.netr.bean.BaseEntity
import com.lantalio.net.netr.utils.NetUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeMoocsFragment : BaseFragment() {
    private lateinit var tabLayout: XTabLayout
    private lateinit var viewPager: ScrollViewPager
    private lateinit var swipeRefresh: VpSwipeRefreshLayout
    /**
     * Cleared and refilled on each successful course load, and handed to the new adapter, so the
     * adapter shares this list.
     */
    private var fragments = mutableListOf<CommonBaseFragment>()
    private lateinit var fragmentAdapter: CommonFragmentPagerAdapter
    private lateinit var errorView: CommonErrorView
    private lateinit var appbarlayout: AppBarLayout
    private lateinit var ivTabLink: ImageView
    private lateinit var ctl_home_course: CollapsingToolbarLayout
    /**
     * Created on first use in refreshData and released in onDestroy.
     */
    private val mBookPresenter: HomeBookReadingPresenter by lazy { HomeBookReadingPresenter(this) }
    lateinit var ivAriesIntro: CommonMessageView
    private lateinit var etSearch: EditText
    lateinit var bannerView: CommonBannerView<BannerBean.Banner>
    var ariesHomeUrl = ""
    /**
     * Search hint from the config response. It stays empty until a non-empty description arrives,
     * and it is also passed to the search screen.
     */
    var defaultHint = ""

    /**
     * Uses swipeRefresh and errorView, so it relies on initView having bound them first.
     */
    override fun initListener() {
        mContentView.findViewById<View>(R.id.layout_search).setOnClickListener {
            // Passes the hint as it stands at click time, which may still be empty if the config
            // has not returned.
            startActivity(NewSearchActivity.creatIntent(context, defaultHint, 3))
        }
        swipeRefresh.setOnRefreshListener { refreshData() }
        errorView.setOnReLoadListener { refreshData() }
    }

    /**
     * Fires three requests with no ordering between them. Only the config callback clears the
     * refresh spinner, so the spinner stops when that one answers, whatever the state of the other
     * two.
     */
    override fun refreshData() {
        ivAriesIntro.resetState()
        mBookPresenter.getHomeConfig { entity ->
            swipeRefresh.isRefreshing = false
            if (entity != null && entity.rt != null) {
                // rt is read as an untyped map. A missing or empty description leaves the previous
                // hint in place.
                val rt = entity.rt as Map<*, *>
                if (rt.containsKey("description") && !TextUtils.isEmpty(rt["description"] as String?)) {
                    defaultHint = ViewUtils.getContent(rt["description"] as String?)
                    etSearch.hint = defaultHint
                }
            }
        }
        mBookPresenter.getBanner("3", object : OnResultListener<BannerBean> {
            override fun onResult(entity: BaseEntity<BannerBean>?) {
                // Only a SUCCESS response with a non-empty list replaces the banners, so an empty
                // list keeps the ones already shown.
                if (entity != null && entity.rt != null && entity.status == "SUCCESS") {
                    if (entity.rt!!.bannerList != null && !entity.rt!!.bannerList.isNullOrEmpty()) {
                        bannerView.setData(entity.rt!!.bannerList, 4, object : CommonBannerListener() {
                            override fun onBannerClick(position: Int, banner: BannerBean.Banner?) {
                                super.onBannerClick(position, banner)
                                BannerClickUtils.startBannerActivity(activity as Context?, banner)
                            }
                        })
                        bannerView.initBannerHeight(2.5f)
                    }
                } else {
                    // A TOAST status shows the server's message and leaves the carousel unchanged.
                    if (entity != null && entity.rt != null && entity.status == "TOAST") {
                        ToastUtils.show(activity as Context?, entity.message, Toast.LENGTH_SHORT)
                    }
                }
            }
        })
        mBookPresenter.findByLabelFree(object : OnResultListener<HomeCourseDataBean.HomeCourseWrapListData> {
            override fun onResult(entity: BaseEntity<HomeCourseDataBean.HomeCourseWrapListData>?) {
                if (entity != null && entity.rt != null && entity.status == "SUCCESS") {
                    // Returning early on an empty list leaves the error view and the previous tabs
                    // exactly as they were.
                    if (entity.rt!!.courseList.isNullOrEmpty()) {
                        return
                    }
                    errorView.visibility = View.GONE
                    val list = ArrayList<String>()
                    fragments.clear()
                    val courseList = entity.rt!!.courseList!!
                    for (i in courseList.indices) {
                        // Courses with an empty url are skipped for both the title list and the
                        // page list, so the two stay in step. For example, three courses where the
                        // second has no url give two tabs.
                        if (!TextUtils.isEmpty(courseList[i].url)) {
                            list.add(ViewUtils.getContent(courseList[i].type))
                            val fragment = NestedHtmlFragment.newInstance()
                            fragment.setWebLoadUrl(courseList[i].url)
                            fragments.add(fragment)
                        }
                    }
                    // A new adapter is built on every load instead of updating the old one, and
                    // the tab strip is then bound to it again.
                    fragmentAdapter = CommonFragmentPagerAdapter(childFragmentManager, list.toTypedArray(), fragments)
                    viewPager.adapter = fragmentAdapter
                    tabLayout.setupWithViewPager(viewPager)
                    viewPager.currentItem = 0
                    // Keeps one page on each side of the current page alive.
                    viewPager.offscreenPageLimit = 1
                } else {
                    // Any null or non-SUCCESS response shows the error view, TOAST included.
                    errorView.visibility = View.VISIBLE
                    if (entity != null && entity.rt != null && entity.status == "TOAST") {
                        ToastUtils.show(activity as Context?, entity.message, Toast.LENGTH_SHORT)
                    }
                }
            }
        })
    }

    override fun initData() {

    }
    override fun initView() {
        // Top padding equal to the status bar height keeps the content below the status bar.
        mContentView.setPadding(0, BarUtils.getStatusBarHeight(activity as Context?), 0, 0) //状态栏高度
        viewPager = mContentView.findViewById(R.id.viewPager)
        ivAriesIntro = mContentView.findViewById(R.id.iv_aries_intro)
        tabLayout = mContentView.findViewById(R.id.tabLayout)
        appbarlayout = mContentView.findViewById(R.id.appbarlayout)
        etSearch = mContentView.findViewById(R.id.et_search)
        bannerView = mContentView.findViewById(R.id.banner_view)
        swipeRefresh = mContentView.findViewById(R.id.swipeRefresh)
        ivTabLink = mContentView.findViewById(R.id.iv_home_course_tab_link)
        errorView = mContentView.findViewById(R.id.id_error_view)
        ctl_home_course = mContentView.findViewById(R.id.ctl_home_course)
        // Interception is on only at offset 0, when the app bar is fully expanded. Once a scroll
        // collapses it, the offset goes negative, and a downward drag then scrolls the content
        // instead of starting a refresh.
        mContentView?.findViewById<AppBarLayout>(R.id.appbarlayout)?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (verticalOffset >= 0) {
                swipeRefresh.setInterceptEnabled(true)
            } else {
                swipeRefresh.setInterceptEnabled(false)
            }
        })
        // When offline, the error view is shown but refreshData still runs, and the course
        // callback then decides the view's visibility.
        if (!NetUtils.isConnected(context)) {
            errorView.visibility = View.VISIBLE
            swipeRefresh.isRefreshing = false
        }
        refreshData()
    }

    override fun doGetLayoutResId(): Int {
        return R.layout.layout_home_moocs
    }

    /**
     * Login and logout both reload every section, and other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: MessageEvent<*>) {
        when (msg.message) {
            "USER_LOGIN_SUCCESS" -> refreshData()
            "USER_LOGIN_OUT" -> refreshData()
            else -> {}
        }
    }

    override fun onPause() {
        super.onPause()
        // The isInitialized check is needed because this callback can run before initView has
        // bound the banner.
        if (::bannerView.isInitialized) {
            bannerView.toogleAnim(false)
        }
    }

    override fun onResume() {
        super.onResume()
        if (::bannerView.isInitialized) {
            bannerView.toogleAnim(true)
        }
    }

    override fun onStart() {
        super.onStart()
        // Resets the intro view on each start, the same reset that refreshData does.
        ivAriesIntro.resetState()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presenter when the fragment is destroyed.
        mBookPresenter.destroy()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // setUserVisibleHint can be called before the view exists, hence the same guard as in
        // onPause and onResume.
        if (::bannerView.isInitialized) {
            bannerView.toogleAnim(isVisibleToUser)
        }
    }

}
