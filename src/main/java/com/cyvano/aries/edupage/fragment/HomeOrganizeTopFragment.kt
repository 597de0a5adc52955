/*
 * Sets up a top tab pager: a fixed first tab holding an EduHomeOrganizeFragment, followed by one
 * HtmlFragment tab per H5 entry, each named from its entry. setFragmentAdapter builds the titles
 * and fragments side by side, attaches the adapter and links the tab layout to the pager.
 */
package com.cyvano.aries.edupage.fragment

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.aries.common.base.BaseFragment
import com.aries.common.base.ui.CommonBaseFragment
import com.aries.common.base.ui.CommonFragmentPagerAdapterPro
import com.aries.common.bean.meetcircle.OrganizeTopH5List
import com.aries.common.util.BarUtils
import com.aries.common.widget.xtablayout.XTabLayout
import com.cyvano.aries.R
import com.cyvano.aries.module.fragment.main.company.CompanyPresenter
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.HtmlFragment

class HomeOrganizeTopFragment :BaseFragment(){

    /**
     * Created on first access and bound to this fragment's lifecycle through bindLifecycle.
     */
    val mCompanyPresenter by lazy {
        val companyPermissionPresenter = CompanyPresenter()
        companyPermissionPresenter.bindLifecycle(this)
        companyPermissionPresenter
    }

    var tabLayout: XTabLayout? = null
    var viewPager: ViewPager? = null

    override fun doGetLayoutResId(): Int = R.layout.edu_fragment_home_top_organize

    override fun initView() {
        tabLayout =mContentView.findViewById(com.necer.R.id.tabLayout)
        viewPager =mContentView.findViewById(com.lantalio.audio.R.id.viewpager)
        val layoutParams = tabLayout?.layoutParams
        (layoutParams as ConstraintLayout.LayoutParams).topMargin= BarUtils.getStatusBarHeight(context)

    }

    override fun initData() {
        refreshData()
    }
    private fun setFragmentAdapter(h5List:MutableList<OrganizeTopH5List.OrganizeTopH5Info>?){
        val fragments= mutableListOf<CommonBaseFragment>()
        var tabTitles = arrayOf<String>()
        // plus returns a new array, so tabTitles is reassigned on every add. This keeps each title
        // at the same position as its fragment.
        tabTitles = tabTitles.plus("切换")
        fragments.add(EduHomeOrganizeFragment())

        // A null or empty list leaves only the first tab.
        if(h5List?.isNotEmpty() == true){
            for(info in h5List){
                tabTitles = tabTitles.plus(info.name)
                fragments.add(HtmlFragment())
            }
        }
        val fragmentAdapter = CommonFragmentPagerAdapterPro(childFragmentManager, tabTitles, fragments)
        viewPager?.adapter = fragmentAdapter
        // Keeps every page alive. With three H5 entries there are four pages and a limit of 3, so
        // no tab is torn down when switching. With no entries the value is 0, which ViewPager
        // raises to its minimum of 1.
        viewPager?.setOffscreenPageLimit(fragments.size - 1)
        //关联
        tabLayout?.setupWithViewPager(viewPager)

    }

    override fun refreshData() {

    }

}
