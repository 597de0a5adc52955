/*
 * Shows a row of tabs over a ViewPager, with the pages built from a course-label request.
 * newInstance stores labelId and labelStyle in the arguments. initData reads them back and calls
 * refreshData, which picks one of two presenter requests based on labelStyle. Style 2 builds
 * native course-list pages, and any other style builds web pages. Both paths refill the shared
 * tabTItles and fragments lists, then after a 200 ms delay attach a fresh adapter and link the
 * tabs. The callbacks use the views found in initView, so initView must have run before a
 * successful response arrives.
 */
package com.cyvano.aries.module.newaries.fragment.home_course

import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.aries.common.base.BaseFragment
import com.aries.common.base.ui.CommonFragmentPagerAdapterPro
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.HtmlInnerFragment
import com.cyvano.aries.module.newaries.api.HomeCoursePresenter
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean
import com.lantalio.audio.R
import com.lantalio.net.netr.bean.BaseEntity

class HomeLevelCourseListFragment : BaseFragment() {
    /**
     * This is assigned only in initData, so refreshData must not run before initData.
     */
    private lateinit var mPresenter: HomeCoursePresenter

    lateinit var tab_layout: TabLayout
    lateinit var viewPager: ViewPager
    /**
     * This list is parallel to fragments: title i labels page i. Both lists are cleared and
     * refilled together on each successful response.
     */
    val tabTItles = mutableListOf<String>()
    private var fragments: MutableList<Fragment> = mutableListOf()

    private var labelId: String = ""
    /**
     * A value of 2 selects the course-list request and HomeCourseListFragment pages. Any other
     * value selects the label request and HtmlInnerFragment pages.
     */
    private var labelStyle: Int = 2

    override fun initData() {
        mPresenter = HomeCoursePresenter()
        // The !! throws when arguments is null, so the fragment has to be created through
        // newInstance or otherwise be given a bundle. A missing key yields "".
        labelId = arguments?.getString("labelId", "")!!
        labelStyle = arguments?.getInt("labelStyle", 2)!!
        refreshData()
    }

    override fun refreshData() {
        if (labelStyle == 2) {
            mPresenter.findCourseListByLabel(
                labelId,
                object : OnResultListener<HomeCourseDataBean.HomeCourseWrapListData> {
                    override fun onResult(entity: BaseEntity<HomeCourseDataBean.HomeCourseWrapListData>?) {
                        // Only SUCCESS with a non-null rt and TOAST responses are handled. Any
                        // other result leaves the pager as it was.
                        if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                            var courseList: List<HomeCourseDataBean.HomeCourseListData> =
                                entity.rt.courseList

                            // Clearing first means a repeated refresh replaces the pages instead
                            // of appending to them.
                            fragments.clear()
                            tabTItles.clear()
                            for (i in 0 until courseList.size) {
                                // Entries whose type is null or empty get neither a tab nor a
                                // page. For example, types "A", "", "B" give two tabs, A and B,
                                // carrying the first and third entries' data.
                                if (!TextUtils.isEmpty(courseList.get(i).type)) {
                                    tabTItles.add(courseList.get(i).type)
                                    var homeCourseListFragment: HomeCourseListFragment =
                                        HomeCourseListFragment()
                                    homeCourseListFragment.setCourseList(courseList.get(i).data)
                                    fragments.add(homeCourseListFragment)
                                }
                            }
                            // The adapter reads tabTItles and fragments when this runnable
                            // executes, not when the response arrived.
                            viewPager.postDelayed(Runnable {
                                val adapter =
                                    CommonFragmentPagerAdapterPro(
                                        childFragmentManager,
                                        tabTItles.toTypedArray(), fragments
                                    )
                                viewPager.setAdapter(adapter)
                                tab_layout.setupWithViewPager(viewPager)
                                // With 4 pages the limit is 3, so every page stays alive. With one
                                // page it is 0, and ViewPager raises any value below 1 to 1.
                                viewPager.setOffscreenPageLimit(fragments.size - 1)
                            }, 200)

                        } else if (entity != null && "TOAST" == entity.status) {
                            // The server's message is shown, and the current pages are left
                            // unchanged.
                            ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                        }


                    }
                })
        } else {
            mPresenter.findLabelByLabelId(
                labelId,
                object : OnResultListener<HomeCourseDataBean.HomeCourseWrapListData> {
                    override fun onResult(entity: BaseEntity<HomeCourseDataBean.HomeCourseWrapListData>?) {
                        if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                            var courseList: List<HomeCourseDataBean.HomeCourseListData> =
                                entity.rt.courseList

                            fragments.clear()
                            tabTItles.clear()
                            for (i in 0 until courseList.size) {
                                if (!TextUtils.isEmpty(courseList.get(i).type)) {
                                    tabTItles.add(courseList.get(i).type)
                                    var htmlInnerFragment: HtmlInnerFragment =
                                        HtmlInnerFragment.newInstance()
                                    // Each web page loads the url of the entry whose type became
                                    // its tab title.
                                    htmlInnerFragment.setWebLoadUrl(courseList.get(i).url)
                                    fragments.add(htmlInnerFragment)
                                }
                            }
                            viewPager.postDelayed(Runnable {
                                val adapter =
                                    CommonFragmentPagerAdapterPro(
                                        childFragmentManager,
                                        this@HomeLevelCourseListFragment.tabTItles.toTypedArray(),
                                        fragments
                                    )
                                viewPager.setAdapter(adapter)
                                tab_layout.setupWithViewPager(viewPager)
                                viewPager.setOffscreenPageLimit(fragments.size - 1)
                            }, 200)

                        } else if (entity != null && "TOAST" == entity.status) {
                            ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                        }


                    }
                })
        }
    }

    override fun initView() {

        // These lookups fill the lateinit views that the response callbacks later use.
        tab_layout = mContentView.findViewById(R.id.tab_layout)
        viewPager = mContentView.findViewById(com.necer.R.id.viewPager)

    }

    override fun doGetLayoutResId(): Int = com.cyvano.aries.R.layout.fragment_home_level_course

    override fun initListener() {

    }

    /**
     * Answers true to the lazy-mode query declared in BaseFragment.
     */
    override fun setLazyMode(): Boolean = true


    companion object {
        @JvmStatic
        fun newInstance(labelId: String, style: Int): HomeLevelCourseListFragment {

            var bundle = Bundle()
            // These keys and types must match the ones initData reads back.
            bundle.putString("labelId", labelId)
            bundle.putInt("labelStyle", style)
            val fragment = HomeLevelCourseListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
