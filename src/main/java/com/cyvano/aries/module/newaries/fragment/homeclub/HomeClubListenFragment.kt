/*
 * Hosts two ListenListFragment pages in a ViewPager linked to a TabLayout. The first tab is built
 * with argument 2 and the second with 1. A play button starts autoPlayAll on whichever page is
 * showing. A sort button flips orderType and asks the pager adapter to refresh, which is also what
 * refreshData does.
 */
package com.cyvano.aries.module.newaries.fragment.homeclub

import android.view.View

import androidx.viewpager.widget.ViewPager

import com.aries.common.base.ui.CommonFragmentPagerAdapterPro
import com.google.android.material.tabs.TabLayout
import com.necer.R
import com.cyvano.aries.base.BaseViewPagerFragment

class HomeClubListenFragment : BaseViewPagerFragment() {
    private lateinit var tab_layout: TabLayout
    private lateinit var viewPager: ViewPager

    // Sort order, toggled between 2 and 1 by the sort button
    var orderType = 2

    override fun initView() {
        viewPager = mContentView.findViewById(R.id.viewPager)
        tab_layout = mContentView.findViewById(com.lantalio.audio.R.id.tab_layout)
        // Titles and fragments are paired by index, so both lists must keep the same length and
        // order.
        val adapter = CommonFragmentPagerAdapterPro(childFragmentManager,
                arrayOf("春暖花开", "好文推荐"), listOf(
                ListenListFragment.newInstance(2),
                ListenListFragment.newInstance(1)
        ))
        viewPager.adapter = adapter
        tab_layout.setupWithViewPager(viewPager)
    }

    override fun refreshData() {
        // This relies on initView having run first; otherwise the lateinit viewPager throws on
        // access.
        val fragmentPagerAdapter = viewPager.adapter as CommonFragmentPagerAdapterPro
        fragmentPagerAdapter.notifyDataSetChanged()

    }

    override fun initListener() {
        mContentView.findViewById<View>(com.cyvano.aries.R.id.ll_start).setOnClickListener {
            // The cast holds only because every page is a ListenListFragment; adding a page of
            // another type would make it throw here.
            val mVideoFragment = (viewPager.adapter as CommonFragmentPagerAdapterPro).getItem(viewPager.currentItem) as ListenListFragment
            mVideoFragment.autoPlayAll()
        }
        mContentView.findViewById<View>(com.cyvano.aries.R.id.iv_sort).setOnClickListener {
            // Toggles 2 to 1 and 1 back to 2; no other value is ever set here.
            orderType = if (orderType == 2) 1 else 2
            val fragmentPagerAdapter = viewPager.adapter as CommonFragmentPagerAdapterPro
            fragmentPagerAdapter.notifyDataSetChanged()
        }

    }

    override fun doGetLayoutResId(): Int {
        return com.cyvano.aries.R.layout.fragment_listen
    }

    override fun initData() {

    }

    companion object {
        @JvmStatic
        fun newInstance(): HomeClubListenFragment {
            return HomeClubListenFragment()
        }
    }
}
