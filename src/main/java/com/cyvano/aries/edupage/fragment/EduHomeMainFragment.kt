/*
 * Builds an education home screen from a grid of top buttons, an optional activity list and a
 * tabbed pager of sub-fragments that share one date label and one sort arrow. initView binds the
 * views and sets up the pager with a single headline tab. initData and login or logout events call
 * refreshData, which loads the button grid and activity banners through the presenter and then
 * refreshes the sub-fragment at activeFragmentPos. Sub-fragments report their date and sort order
 * through the callback lambdas, which store them per tab so onPageSelected can restore the label
 * and arrow. Clicks on the date or arrow go to the current sub-fragment's toggleSort, and
 * onDestroy tears down the presenters.
 */
package com.cyvano.aries.edupage.fragment

import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.aries.common.bean.BannerBean
import com.aries.common.base.BaseFragment
import com.aries.common.base.ui.CommonFragmentPagerAdapterPro
import com.aries.common.decoration.SpacesItemDecoration
import com.aries.common.service.OnResult3Listener
import com.aries.common.service.OnResultListener
import com.aries.common.util.DensityUtil
import com.aries.common.util.ToastUtils
import com.aries.common.widget.xtablayout.XTabLayout
import com.cyvano.aries.R
import com.cyvano.aries.edupage.adapter.EduHomeActivityAdapter
import com.cyvano.aries.edupage.adapter.EduHomeJingangButtonAdapter
import com.cyvano.aries.edupage.api.EduHomePresenter
import com.cyvano.aries.edupage.beans.EduHomeHeadBtnDatalist
import com.cyvano.aries.edupage.fragment.sub.EduHomeHeadLineFragment
import com.cyvano.aries.edupage.fragment.sub.EduHomeListenArticleFragment
import com.cyvano.aries.module.newaries.api.HomeCoursePresenter
import com.cyvano.aries.module.newaries.api.SchoolBagPresenter
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean
import com.cyvano.aries.service.speech.SpeechTextManager
import com.cyvano.aries.utils.visible
import com.cyvano.aries.view.MyScrollNestedView
import com.dordenex.applib.util.ConvertUtils
import com.lantalio.common.util.base.MessageEvent
import com.lantalio.net.netr.bean.BaseEntity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EduHomeMainFragment constructor() : BaseFragment() {


    val mCoursePresenter: HomeCoursePresenter by lazy { HomeCoursePresenter() }
    /**
     * The presenter gets this fragment as its constructor argument and serves every network
     * request in refreshData.
     */
    val mEduPresenter: EduHomePresenter by lazy { EduHomePresenter(this) }
    val mBagPresenter: SchoolBagPresenter by lazy { SchoolBagPresenter() }

    val mJingangAdapter: EduHomeJingangButtonAdapter by lazy { EduHomeJingangButtonAdapter() }

    var wonderVideoId = ""
    var tab_layout: XTabLayout? = null
    var viewPager: ViewPager? = null
    /**
     * Pages in the pager, in tab order, indexed by activeFragmentPos when sorting and refreshing.
     */
    val fragments = mutableListOf<BaseFragment>()
    var rvBbuttons: RecyclerView? = null
    var rv_activity: RecyclerView? = null
    var root_view: MyScrollNestedView? = null
    var ll_activity: View? = null
    var tv_date: TextView? = null
    var ll_headlines: View? = null
    var sort_arrow: View? = null


    /**
     * Date and sort state kept per tab so the shared tv_date and sort_arrow can be restored on
     * page change; a sort of 0 means the arrow is not rotated.
     */
    var publishTimeHeadline: String? = ""
    var headLinesListSortHeadline: Int? = 0
    var publishTimeListenArticle: String? = ""
    var headLinesListSortListenArticle: Int? = 0

    /**
     * Called by the headline sub-fragment with its current date and sort; for example sort 1
     * stores 1 and turns the arrow to 180 degrees, while 0 leaves it at 0. It updates the shared
     * views right away, whichever tab is showing.
     */
    private val callback: (String, Int) -> Unit = { date, sort ->
        publishTimeHeadline = date
        headLinesListSortHeadline = sort
        tv_date?.text = date
        sort_arrow?.rotation = if (sort == 0) 0f else 180f
    }

    /**
     * Same as callback but stores the listen-article tab's state, using the same shared views.
     */
    private val callback2: (String, Int) -> Unit = { date, sort ->
        publishTimeListenArticle = date
        headLinesListSortListenArticle = sort
        tv_date?.text = date
        sort_arrow?.rotation = if (sort == 0) 0f else 180f
    }


    override fun setLazyMode(): Boolean {
        return true
    }

    override fun doGetLayoutResId() = R.layout.edu_fragment_home_main

    override fun initView() {
        rvBbuttons = mContentView.findViewById(R.id.rv_buttons)
        rv_activity = mContentView.findViewById(R.id.rv_activity)
        ll_activity = mContentView.findViewById(R.id.ll_activity)
        viewPager = mContentView.findViewById(R.id.viewpager)
        root_view = mContentView.findViewById(R.id.root_view)
        // Both offsets are passed in pixels, converted from 24dp and 48dp for the current screen
        // density.
        root_view?.setOffset(DensityUtil.dip2px(24f))
        root_view?.setVHOffset(DensityUtil.dip2px(48f))
        tab_layout = mContentView.findViewById(R.id.tab_layout)
        ll_headlines = mContentView.findViewById(R.id.ll_headlines)
        tv_date = mContentView.findViewById(R.id.tv_date)
        sort_arrow = mContentView.findViewById(R.id.sort_arrow)

        // Top buttons are laid out four per row.
        rvBbuttons?.layoutManager = GridLayoutManager(context, 4)
        rvBbuttons?.adapter = mJingangAdapter

        val tabTitles = arrayListOf("学习头条")
        // Cleared so a repeated initView does not add the headline fragment twice and shift the
        // indices used by activeFragmentPos.
        fragments.clear()

        var fragment = EduHomeHeadLineFragment()
        // Registered before the fragment goes into the pager, so its date and sort changes reach
        // publishTimeHeadline and headLinesListSortHeadline.
        fragment.registerCallbackTimeAction(callback)
        fragments.add(fragment)

        //ViewPager设置适配器
        viewPager?.adapter =
            CommonFragmentPagerAdapterPro(childFragmentManager, tabTitles.toTypedArray(), fragments)

        //TabLayout加载ViewPager
        tab_layout?.setupWithViewPager(viewPager); //关联ViewPager
        // setupWithViewPager creates tabs from the adapter titles; they are removed and replaced
        // by one custom tab with an icon, so the tab count still matches the single page.
        tab_layout?.removeAllTabs();
        val tab1 = tab_layout?.newTab()?.setText("头条")?.setIcon(R.drawable.selector_tab_eduhome_main_headline)
        tab_layout?.addTab(tab1!!);
    }


    override fun initData() {
        refreshData()
    }

    override fun initListener() {
        tv_date?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The date label and the arrow both toggle the sort of whichever page is active.
                sortCurrentFragmentSort();
            }
        })
        sort_arrow?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                sortCurrentFragmentSort();
            }
        })
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Position 0 restores the headline state; any other position uses the
                // listen-article state. A null stored sort counts as not 0, so the arrow is shown
                // rotated 180 degrees.
                activeFragmentPos = position
                if (0 == activeFragmentPos) {
                    //fragmentEduHomeHeadLineFragment
                    tv_date?.text = publishTimeHeadline
                    sort_arrow?.rotation =
                        if (headLinesListSortHeadline != null && headLinesListSortHeadline == 0) 0f else 180f
                } else {
                    //fragmentEduHomeListenArticleFragment
                    tv_date?.text = publishTimeListenArticle
                    sort_arrow?.rotation =
                        if (headLinesListSortListenArticle != null && headLinesListSortListenArticle == 0) 0f else 180f
                }
            }
        })
    }

    /**
     * Starts at 0, the first page, until onPageSelected changes it.
     */
    var activeFragmentPos: Int = 0

    /**
     * Dispatches by the runtime type of the active page; a page of any other type is ignored.
     * activeFragmentPos must be a valid index into fragments.
     */
    private fun sortCurrentFragmentSort() {
        if (fragments[activeFragmentPos] is EduHomeHeadLineFragment) {
            var fragment = fragments[activeFragmentPos] as EduHomeHeadLineFragment
            fragment.toggleSort();
        } else if (fragments[activeFragmentPos] is EduHomeListenArticleFragment) {
            var fragment = fragments[activeFragmentPos] as EduHomeListenArticleFragment
            fragment.toggleSort();
        }
    }

    override fun refreshData() {

        //获取顶部按钮配置，code为1时加载活动模块
        mEduPresenter.getHeadBtnList(object :
            OnResultListener<EduHomeHeadBtnDatalist> {
            override fun onResult(entity: BaseEntity<EduHomeHeadBtnDatalist>?) {
                // Only a SUCCESS status with a non-null rt fills the UI; TOAST shows the server
                // message, and any other outcome is ignored.
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {

                    // Each config entry with code 1 starts its own banner request; code 2 and
                    // other codes start nothing.
                    entity.rt!!.result.forEach {
                        if (it.code == 1) {
                            mEduPresenter.getActivityBanners(object :
                                OnResult3Listener<BannerBean>() {
                                override fun onSuccess(t: BannerBean?) {
                                    val result = t?.result
                                    // With no banners the method returns before showing the
                                    // activity section.
                                    if (result == null || result.isEmpty()) {
                                        return
                                    }
                                    ll_activity?.visible(true)
                                    var tv_activity: TextView =
                                        requireView().findViewById(R.id.tv_activity)
                                    // Here it is the config entry from the outer forEach, so the
                                    // section title is that entry's moduleName.
                                    tv_activity.text = it.moduleName
                                    val adapter = EduHomeActivityAdapter()
                                    adapter.setNewData(t?.result)
                                    rv_activity?.setAdapter(adapter)
                                    rv_activity?.setLayoutManager(LinearLayoutManager(getActivity()))
                                    // The spacing decoration is added only when none exists, so
                                    // repeated refreshes do not stack 10dp gaps.
                                    if (rv_activity?.getItemDecorationCount() == 0) {
                                        rv_activity?.addItemDecoration(
                                            SpacesItemDecoration(
                                                0,
                                                ConvertUtils.dp2px(10f),
                                                0,
                                                1
                                            )
                                        )
                                    }
                                }
                            })
                        } else if (it.code == 2) {
                        }
                    }

                } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(getActivity(), entity.message, Toast.LENGTH_SHORT);

                }
            }
        })

        //获取书包的button
        mEduPresenter.getJingangBtn(object :
            OnResultListener<HomeCourseDataBean.SchoolBagConfigListData> {
            override fun onResult(entity: BaseEntity<HomeCourseDataBean.SchoolBagConfigListData>?) {
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {

                    // A null result hides the button grid; a non-null list, even an empty one,
                    // shows it and replaces the adapter data.
                    val schoolBagConfigListData = entity.rt!!.result
                    if (schoolBagConfigListData != null) {
                        rvBbuttons?.visible(true)
                        mJingangAdapter.replaceData(schoolBagConfigListData)
                    } else {
                        rvBbuttons?.visible(false)
                    }

                } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(getActivity(), entity.message, Toast.LENGTH_SHORT);
                    // The grid is hidden on a TOAST status and, in the else branch, on a null
                    // entity, a null rt or any other status.
                    rvBbuttons?.visible(false)
                } else {
                    rvBbuttons?.visible(false)
                }
            }

        })


        // Only the active page is reloaded; pages that are not selected keep their data until they
        // are refreshed themselves.
        if (!fragments.isEmpty()) {
            //刷新当前页面的fragment
            var fragment = fragments[activeFragmentPos]
            fragment.refreshData();
        }
    }


    /**
     * Delivered by EventBus on the main thread; both login and logout reload everything, because
     * the content may depend on the user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: MessageEvent<*>) {
        when (msg.message) {
            "USER_LOGIN_SUCCESS" -> {
                refreshData()
            }
            "USER_LOGIN_OUT" -> {
                refreshData()
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mCoursePresenter != null) {
            mCoursePresenter?.destroy()
        }
        if (mEduPresenter != null) {
            mEduPresenter?.destroy()
        }
        if (mBagPresenter != null) {
            mBagPresenter?.destroy()
        }
        // Clears the speech change listeners held by SpeechTextManager when this fragment is
        // destroyed.
        SpeechTextManager.clearOnSpeechChangeListen()
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }
}
