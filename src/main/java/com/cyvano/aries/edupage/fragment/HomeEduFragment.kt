/*
 * Hosts the home page: a search bar, a swipe-to-refresh wrapper and a two-tab pager holding an
 * EduHomeMainFragment and a HomeCircleFragment. initData finds the views, builds the pager and
 * then loads the home config, which supplies the search hint and a page URL. A pull to refresh
 * reloads that config and also calls refreshData on whichever tab is showing. The lateinit view
 * fields are assigned in initData, so initListener and refreshData need initData to have run
 * first, or Kotlin throws on access.
 */
package com.cyvano.aries.edupage.fragment

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.aries.common.base.BaseFragment
import com.aries.common.base.ui.CommonBaseFragment
import com.aries.common.base.ui.CommonFragmentPagerAdapterPro
import com.aries.common.service.OnResultListener
import com.aries.common.util.BarUtils
import com.aries.common.widget.CommonErrorView
import com.aries.common.widget.xtablayout.XTabLayout
import com.cyvano.aries.R
import com.cyvano.aries.edupage.api.EduHomePresenter
import com.cyvano.aries.module.fragment.main.discovery.activity.NewSearchActivity
import com.cyvano.aries.module.newaries.api.HomeCoursePresenter
import com.cyvano.aries.module.newaries.fragment.circle.HomeCircleFragment
import com.cyvano.aries.view.VpSwipeRefreshLayout
import com.lantalio.net.netr.bean.BaseEntity
import tv.danmaku.ijk.media.example.util.CollectionsUtil

class HomeEduFragment : BaseFragment() {


    lateinit var mRefreshLayout: VpSwipeRefreshLayout

    lateinit var viewPager: ViewPager
    lateinit var tabLayout: XTabLayout
    private var errorView: CommonErrorView? = null


    var fragments: MutableList<CommonBaseFragment>? = null
    var fragmentAdapter: CommonFragmentPagerAdapterPro? = null
    val mCoursePresenter by lazy { HomeCoursePresenter() }
    val mEduPresenter by lazy { EduHomePresenter(this) }
    lateinit var etSearch:EditText
    /**
     * Passed to the search screen when the bar is tapped. It is replaced by the config's
     * description when that value is non-empty.
     */
    var defaultHint="搜索"
    /**
     * Holds the config's pageURL value. It stays empty until a config response contains that key.
     */
    var ariesHomeUrl = ""

    override fun doGetLayoutResId(): Int = R.layout.edu_fragment_homepage

    override fun initView() {
        // Pushes the search bar down by the status bar height so it sits below the status bar.
        val layoutSearch = mContentView.findViewById<View>(R.id.layout_search)
        val layoutParams = layoutSearch.layoutParams
        (layoutParams as ConstraintLayout.LayoutParams)?.topMargin = BarUtils.getStatusBarHeight(context)
    }

    override fun initListener() {


        mRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                refreshData()

                // The visible tab is refreshed only when the pager has fragments. The current item
                // is cast to CommonBaseFragment to reach its refreshData.
                if (!CollectionsUtil.isListEmpty(fragments)) {
                    (fragmentAdapter?.getItem(viewPager.currentItem) as CommonBaseFragment).refreshData()
                }
            }
        })
        mContentView.findViewById<View>(R.id.layout_search).setOnClickListener {
            startActivity(NewSearchActivity.creatIntent(context, defaultHint, 0))
        }
        errorView?.setOnReLoadListener(object : CommonErrorView.onErrorReLoadListener{
            override fun onReLoad() {
                refreshData()
            }

        })
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Selecting tab 1 turns interception by the refresh layout on, and returning to
                // tab 0 turns it off.
                mRefreshLayout.setInterceptEnabled(position!=0)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

    }

    override fun initData() {
        // Some of these ids come from other packages' R classes, so the layout must contain views
        // with those exact ids.
        mRefreshLayout = mContentView.findViewById<VpSwipeRefreshLayout>(com.dordenex.college.R.id.swipeRefresh)
        etSearch =mContentView.findViewById(R.id.et_search)
        viewPager = mContentView.findViewById(com.necer.R.id.viewPager)
        tabLayout = mContentView.findViewById(com.necer.R.id.tabLayout)
        errorView=mContentView.findViewById(R.id.id_error_view)
        // The error view starts hidden, and its reload action only re-requests the home config.
        errorView?.visibility=View.GONE
        fragments = mutableListOf()
        var tabTitles = mutableListOf<String>()
        fragments?.add(EduHomeMainFragment())
        fragments?.add(HomeCircleFragment())
        tabTitles.add("校友会")
        tabTitles.add("偶遇")
        // Titles and fragments are matched by position, so both lists must be filled in the same
        // order.
        fragmentAdapter = CommonFragmentPagerAdapterPro(childFragmentManager, tabTitles.toTypedArray(), fragments)
        viewPager?.adapter = fragmentAdapter
        //关联
        tabLayout.setupWithViewPager(viewPager)
        // Loads the config once the pager is in place.
        refreshData()
    }


    override fun refreshData() {
        // Requests the home config with argument 0. The body is read as a map from keys to values.
        mCoursePresenter.getHomeConfig(0, object : OnResultListener<Map<String, String>> {
            override fun onResult(entity: BaseEntity<Map<String, String>>?) {
                // Every response, even a null one, stops the refresh spinner before the body is
                // examined.
                mRefreshLayout?.isRefreshing = false
                if (entity != null && entity.rt != null) {
                    val reponseMap: Map<String, Any?> = entity.rt as Map<String, Any?>;
                    // A missing or empty description keeps the previous hint. For example, a
                    // response without that key leaves the default hint both in the field and for
                    // the search screen.
                    if (reponseMap.containsKey("description") && !TextUtils.isEmpty(reponseMap.get("description") as CharSequence?)) {
                        defaultHint = reponseMap.get("description") as String;
                        etSearch?.setHint(defaultHint)

                    }
                    if (reponseMap.containsKey("pageURL")) {
                        ariesHomeUrl = reponseMap.get("pageURL").toString()
                    }
                }
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases both presenters. Reading these lazy properties creates a presenter if it was
        // never used before.
        mCoursePresenter?.destroy()
        mEduPresenter?.destroy()
    }

}
