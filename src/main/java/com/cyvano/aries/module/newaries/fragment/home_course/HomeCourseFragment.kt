/*
 * Builds a home course screen with a search bar, a banner carousel, a tab strip of course pages
 * and a pull-to-refresh container, all filled from presenter callbacks. initView binds the views
 * and calls refreshData, which sends three independent requests for the tab link image, the search
 * hint and intro page URL, and the banners. initData loads the label list, turns each label into a
 * tab fragment, may append a company course tab for logged-in users, and hands the result to
 * fillFragments. The mutable fragments list and bannerDatas are shared between initData and
 * fillFragments, and login or logout events rebuild the tabs.
 */
package com.cyvano.aries.module.newaries.fragment.home_course

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import com.aries.common.base.BaseFragment
import com.aries.common.base.ui.CommonBaseFragment
import com.aries.common.base.ui.CommonFragmentPagerAdapter
import com.aries.common.bean.BannerBean
import com.aries.common.manager.AManager
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResult3Listener
import com.aries.common.service.OnResultListener
import com.aries.common.util.BarUtils
import com.aries.common.util.ToastUtils
import com.aries.common.widget.CommonBannerView
import com.aries.common.widget.CommonErrorView
import com.aries.common.widget.xtablayout.XTabLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.cyvano.aries.R
import com.cyvano.aries.edupage.api.EduHomePresenter
import com.cyvano.aries.module.common.activity.HtmlActivity
import com.cyvano.aries.module.fragment.main.discovery.activity.NewSearchActivity
import com.cyvano.aries.module.fragment.main.newdiscovery.CommonBannerListener
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.HtmlFragment
import com.cyvano.aries.module.newaries.api.HomeCoursePresenter
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean
import com.cyvano.aries.module.newaries.widget.ScrollViewPager
import com.cyvano.aries.module.study.util.BannerClickUtils
import com.cyvano.aries.view.VpSwipeRefreshLayout
import com.lantalio.common.util.base.MessageEvent
import com.lantalio.common.util.cache.PreferenceHelper
import com.lantalio.net.netr.bean.BaseEntity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.danmaku.ijk.media.example.util.CollectionsUtil

/**
 * 描述：
 *课程模板
 */
class HomeCourseFragment : BaseFragment() {
    /**
     * The presenter is created lazily on first use through getMCoursePresenter, so every request
     * and the destroy call in onDestroy share one instance.
     */
    private val mCoursePresenterDelegate = lazy { HomeCoursePresenter() }
    lateinit var tabLayout: XTabLayout
    private lateinit var viewPager: ScrollViewPager
    private lateinit var swipeRefresh: VpSwipeRefreshLayout
    private lateinit var tvAriesIntro: ImageView
    private lateinit var tvServicer: ImageView
    lateinit var errorView: CommonErrorView
    lateinit var bannerView: CommonBannerView<BannerBean.Banner>
    private lateinit var appbarlayout: AppBarLayout
    private lateinit var ctl_home_course: CollapsingToolbarLayout
    private lateinit var etSearch: EditText
    /**
     * initData clears and refills this same list, and fillFragments passes it to the adapter, so
     * the list and the tab titles must stay in the same order.
     */
    var fragments = mutableListOf<CommonBaseFragment>()
    private lateinit var fragmentAdapter: CommonFragmentPagerAdapter

    /**
     * Both values stay empty until the getHomeConfig callback fills them.
     */
    var ariesHomeUrl = ""
    var defaultHint = ""
    lateinit var ivTabLink: ImageView

    override fun doGetLayoutResId(): Int {
        return R.layout.layout_home_course
    }

    fun getMCoursePresenter(): HomeCoursePresenter {
        return mCoursePresenterDelegate.value
    }

    override fun initListener() {

        // defaultHint is read at click time, so the search page gets an empty hint if the config
        // request has not returned yet.
        mContentView.findViewById<View>(R.id.layout_search).setOnClickListener {
            startActivity(NewSearchActivity.creatIntent(context, defaultHint, 1))
        }
        tvAriesIntro.setOnClickListener {
            // Clicks are ignored until getHomeConfig has supplied a page URL.
            if (TextUtils.isEmpty(ariesHomeUrl)) return@setOnClickListener
            startActivity(HtmlActivity.createIntent(context, ariesHomeUrl, "知室"))
        }
        swipeRefresh.setOnRefreshListener {
            refreshData()
            // The adapter exists only after initData has succeeded at least once, so a pull before
            // then only refreshes the header data and leaves the tabs alone.
            if (!CollectionsUtil.isListEmpty(fragments) && this::fragmentAdapter.isInitialized) {
                val currentItemFragment = fragmentAdapter.getItem(viewPager.currentItem) as CommonBaseFragment
                currentItemFragment.refreshData()
            }
        }
        // Retrying reruns the whole label request, which clears and rebuilds every tab.
        errorView.setOnReLoadListener {
            initData()
        }
        val params = ctl_home_course.layoutParams as AppBarLayout.LayoutParams
    }

    override fun refreshData() {
        // If the response has no imgUrl key, the link image keeps whatever visibility it already
        // had. It is hidden only when the key exists but the image URL or the link is empty.
        getMCoursePresenter().getHomeCourseTabLink(object : OnResultListener<Map<String, String>> {
            override fun onResult(entity: BaseEntity<Map<String, String>>?) {
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                    val rt = entity.rt
                    if ((rt as Map<*, *>).containsKey("imgUrl")) {
                        val imgUrl = rt["imgUrl"] as String?
                        //组织学习方案-链接
                        val link = rt["link"] as String?
                        if (TextUtils.isEmpty(imgUrl) || TextUtils.isEmpty(link)) {
                            ivTabLink.visibility = View.GONE
                        } else {

                            Glide.with(context!!)
                                    .asBitmap()
                                    .load(imgUrl)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(ivTabLink)
                            ivTabLink.visibility = View.VISIBLE
                            ivTabLink.setOnClickListener {
                                startActivity(HtmlActivity.createIntent(context, link, "组织学习方案"))
                            }
                        }
                    }
                }

            }
        })
        // This callback clears the refresh spinner whatever the response, and it does not check
        // the status. The other two requests never touch the spinner.
        getMCoursePresenter().getHomeConfig(1, object : OnResultListener<Map<String, String>> {
            override fun onResult(entity: BaseEntity<Map<String, String>>?) {
                swipeRefresh.isRefreshing = false
                if (entity?.rt != null) {
                    val rt = entity?.rt as Map<String, Any>
                    if (rt.containsKey("description")) {
                        // An empty description keeps the previous hint, so a blank config cannot
                        // wipe a hint that was already shown.
                        if (!TextUtils.isEmpty(rt["description"] as CharSequence?)) {
                            defaultHint = rt["description"] as String
                            etSearch.setHint(defaultHint)
                        }
                    }
                    if (rt.containsKey("pageURL")) {
                        ariesHomeUrl = rt["pageURL"].toString()
                    }
                }
            }
        })

        //获取首页banner
        getMCoursePresenter().getBanner(object : OnResultListener<BannerBean> {
            override fun onResult(entity: BaseEntity<BannerBean>?) {
                if (entity?.rt != null && "SUCCESS" == entity.status) {
                    // An empty or missing banner list leaves the banners from the last successful
                    // load on screen.
                    if (!entity.rt.bannerList.isNullOrEmpty()) {
                        bannerView.setData(entity.rt.bannerList, 2, object :
                                CommonBannerListener() {
                            override fun onBannerClick(position: Int, banner: BannerBean.Banner?) {
                                super.onBannerClick(position, banner)
                                BannerClickUtils.startBannerActivity(activity, banner)
                            }
                        })
                        //高度设置
                        bannerView.initBannerHeight(1.78f)
                    }
                } else if (entity?.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                }
            }
        }, "19")
    }

    /**
     * Assigned only on a successful label response, before fillFragments is called. fillFragments
     * reads it unguarded, so it must never run before that assignment.
     */
    lateinit var bannerDatas: List<HomeCourseDataBean.HomeCourseLabel>
    override fun initData() {
        getMCoursePresenter().pastCompanyBannerUrl(object : OnResultListener<HomeCourseDataBean.HomeCourseLabelData> {
            override fun onResult(entity: BaseEntity<HomeCourseDataBean.HomeCourseLabelData>?) {
                if (entity?.rt != null && "SUCCESS" == entity.status) {
                    entity?.rt?.apply {
                        bannerDatas = this.labelList
                    }
                    errorView.visibility = View.GONE
                    val strings = mutableListOf<String>()
                    // The shared list is emptied before it is rebuilt, so a reload after login or
                    // logout does not leave duplicate tabs.
                    fragments.clear()
                    var selectIndex = 0
                    for (i in 0 until entity.rt.labelList.size) {
                        strings.add(entity.rt.labelList[i].labelName)
                        // Style 1 maps to a course list with a flag, style 3 to a web page at
                        // labelUrl, and every other style to a level list that receives the style
                        // value.
                        if (entity.rt.labelList[i].style == 1) {
                            fragments.add(HomeCourseListFragment.newInstance(entity.rt.labelList[i].labelId, entity.rt.labelList[i].flag))
                        } else if (entity.rt.labelList[i].style == 3) {
                            fragments.add(HtmlFragment.newInstance().apply {
                                setWebLoadUrl(entity.rt.labelList[i].labelUrl)
                            })
                        } else {
                            fragments.add(HomeLevelCourseListFragment.newInstance(entity.rt.labelList[i].labelId, entity.rt.labelList[i].style))
                        }
                        // The loop keeps overwriting the index, so the last label with isHome == 1
                        // wins. Example: with flags [0, 1, 1] the third tab opens first, and with
                        // no flagged label the first tab opens.
                        if (entity.rt.labelList[i].isHome == 1) {
                            selectIndex = i
                        }
                    }
                    /**
                     * 查询是否有企业的课程
                     */
                    if (UserManager.getInstance().isLogin) {
                        EduHomePresenter(this@HomeCourseFragment).getCollegeCompanyId(object : OnResult3Listener<Map<String, String>>() {
                            override fun onSuccess(t: Map<String, String>?) {
                                // A missing company id falls back to "-1", which is stored and
                                // then passed to the course query.
                                val collegeCompanyId = t?.get("collegeCompanyId") ?: "-1"
                                PreferenceHelper.setString("USER_INFO_COLLEGE_COMPANY_ID", collegeCompanyId)
                                getMCoursePresenter().findCourseListByLabel2("[]", object : OnResult3Listener<HomeCourseDataBean.HomeCourseLevelListData>() {
                                    override fun onSuccess(courseList: HomeCourseDataBean.HomeCourseLevelListData?) {
                                        val totalRecords = courseList?.list?.totalRecords ?: 0
                                        // The company tab is added after all label tabs, so label
                                        // icon indexes in fillFragments still match their tabs,
                                        // and this tab never gets an icon.
                                        if (totalRecords > 0) {
                                            strings.add("企业公开课")
                                            fragments.add(HomeLevel2CourseListFragment())
                                        }
                                        fillFragments(strings, selectIndex)
                                    }

                                    // A failed query leaves out the company tab, not the others.
                                    override fun onError() {
                                        fillFragments(strings, selectIndex)
                                    }
                                }, collegeCompanyId)
                            }

                            // Each path through this chain (success, either error, or logged out)
                            // ends in exactly one fillFragments call with the tabs built so far.
                            override fun onError() {
                                fillFragments(strings, selectIndex)
                            }
                        })
                    } else {
                        fillFragments(strings, selectIndex)
                    }


                } else {
                    // The error view covers the content only when the label list fails. Tabs from
                    // an earlier success stay behind it.
                    errorView.visibility = View.VISIBLE
                    if (entity?.rt != null && "TOAST" == entity.status) {
                        ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                    }
                }
            }

        })
    }

    /**
     * A new adapter is built on every call, so tabs are fully replaced rather than merged. The
     * titles must line up index by index with fragments.
     */
    fun fillFragments(tabTItles: List<String>, selectIndex: Int) {
        //标签加载
        fragmentAdapter = CommonFragmentPagerAdapter(childFragmentManager, tabTItles.toTypedArray(), fragments)
        viewPager.adapter = fragmentAdapter
        tabLayout.setupWithViewPager(viewPager)
        viewPager.currentItem = selectIndex
        // This keeps every other page alive beside the current one. Example: with 5 tabs the limit
        // is 4, so switching tabs does not recreate pages.
        viewPager.offscreenPageLimit = tabTItles.size - 1
        // The index into bannerDatas is used as the tab index, which holds because the tabs were
        // created from labelList in the same order.
        bannerDatas.forEachIndexed { i, label ->
            if (!TextUtils.isEmpty(label.iconAndroid)) {
                Glide.with(requireContext())
                        .load(label.iconAndroid)
                        .into(object : CustomTarget<Drawable>() {
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                                // The icon is applied whenever the download finishes. A tab
                                // missing at that index is skipped through the safe calls.
                                tabLayout.getTabAt(i)?.getmView()?.setRightTextIcon(resource)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {

                            }
                        })

            }

        }

    }

    /**
     * Every view field used by the listeners and callbacks is assigned here, so this must run
     * before initListener and before any callback fires.
     */
    override fun initView() {
        // The top padding equals the status bar height, which keeps content from drawing under a
        // transparent status bar.
        mContentView.setPadding(0, BarUtils.getStatusBarHeight(activity), 0, 0)
        viewPager = mContentView.findViewById<ScrollViewPager>(R.id.viewPager)
        tabLayout = mContentView.findViewById<XTabLayout>(R.id.tabLayout)
        appbarlayout = mContentView.findViewById<AppBarLayout>(R.id.appbarlayout)
        etSearch = mContentView.findViewById<EditText>(R.id.et_search)

        bannerView = mContentView.findViewById(R.id.banner_view)
        swipeRefresh = mContentView.findViewById<VpSwipeRefreshLayout>(R.id.swipeRefresh)
        tvAriesIntro = mContentView.findViewById<ImageView>(R.id.tv_aries_intro)
        tvServicer = mContentView.findViewById<ImageView>(R.id.tv_servicer)
        ivTabLink = mContentView.findViewById<ImageView>(R.id.iv_home_course_tab_link)
        errorView = mContentView.findViewById<CommonErrorView>(R.id.id_error_view)
        ctl_home_course = mContentView.findViewById<CollapsingToolbarLayout>(R.id.ctl_home_course)
        mContentView?.findViewById<AppBarLayout>(R.id.appbarlayout)?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(layout: AppBarLayout?, verticalOffset: Int) {
                // A zero offset means the app bar is fully expanded. Only then may the refresh
                // layout take the pull gesture, so scrolling a collapsed header does not trigger a
                // refresh.
                if (verticalOffset >= 0) {
                    //下拉
                    swipeRefresh.setInterceptEnabled(true)
                } else {
                    //上拉
                    swipeRefresh.setInterceptEnabled(false)
                }
            }
        })
        tvServicer.visibility = View.VISIBLE
        tvServicer.setOnClickListener {
            AManager.getInstance().startHtmlActivity(activity, "https://h5.example/college-h5/#/shuyuan-contact?showNav=2", "")
        }
        // Header data loads as soon as the views are bound. The tab list comes separately through
        // initData.
        refreshData()

    }

    override fun onPause() {
        super.onPause()
        // The isInitialized guard covers lifecycle calls that arrive before initView has bound the
        // banner.
        if (this::bannerView.isInitialized)
            bannerView.toogleAnim(false)

    }

    override fun onResume() {
        super.onResume()
        if (this::bannerView.isInitialized)
            bannerView.toogleAnim(true)

    }

    override fun onDestroy() {
        super.onDestroy()
        if (getMCoursePresenter() != null)
            getMCoursePresenter().destroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: MessageEvent<*>) {
        // Any other message is ignored. Login and logout rebuild the tabs because the company
        // course tab depends on the login state.
        when (msg.message) {
            "USER_LOGIN_OUT", "USER_LOGIN_SUCCESS" -> {
                initData()
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // This can be called before the view exists, so the banner is touched only once it is
        // bound. Hiding the fragment stops the carousel animation, and showing it restarts the
        // animation.
        if (this::bannerView.isInitialized)
            bannerView.toogleAnim(isVisibleToUser)

    }
}
