/*
 * Shows one tab per sub-label of a given label, each tab a web page loaded from that label's URL.
 * newInstance stores the label id in the arguments, and initData reads it back, creates the
 * presenter and calls refreshData. The refreshData callback turns the returned labels into titles
 * and HtmlInnerFragment pages and wires them to the ViewPager and TabLayout. That callback writes
 * to tab_layout and viewPager, so initView must have bound them before a response arrives.
 */
package com.cyvano.aries.module.newaries.fragment.reading

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.aries.common.base.BaseFragment
import com.aries.common.base.ui.CommonFragmentPagerAdapterPro
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.HtmlInnerFragment
import com.cyvano.aries.module.newaries.api.HomeBookReadingPresenter
import com.cyvano.aries.module.newaries.databean.HomeBookLabelInfo
import com.lantalio.audio.R
import com.lantalio.net.netr.bean.BaseEntity

class HomeLevelBookListFragment : BaseFragment(){
    lateinit var tab_layout: TabLayout
    lateinit var viewPager: ViewPager

    /**
     * Pages, one per kept label, cleared and rebuilt on each successful response.
     */
    private var fragments:MutableList<Fragment> = mutableListOf()
    private lateinit var mPresenter:HomeBookReadingPresenter
    private var labelId:String = ""
    val tabTItles = mutableListOf<String>()

    companion object {
        @JvmStatic
        fun newInstance(labelId:String): HomeLevelBookListFragment {
            val args = Bundle()
            // Read back in initData under the same key, so the two strings must match.
            args.putString("labelId",labelId)
            val fragment = HomeLevelBookListFragment()
            fragment.arguments = args
            return fragment
        }
    }
    override fun doGetLayoutResId(): Int {
        return com.cyvano.aries.R.layout.fragment_home_level_course
    }
    override fun initData() {
        mPresenter = HomeBookReadingPresenter(this)
        // Falls back to an empty id when the argument is missing.
        labelId = arguments?.getString("labelId", "")!!
        refreshData()
    }
    override fun refreshData() {
        mPresenter.readBookLabel_L2(labelId,object : OnResultListener<HomeBookLabelInfo> {
            override fun onResult(entity: BaseEntity<HomeBookLabelInfo>?) {
                // Only SUCCESS with a non-null rt builds tabs, and TOAST shows the server message;
                // any other status leaves the current tabs as they are.
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                    val strings = mutableListOf<HomeBookLabelInfo.HomeBookLabelBean>()
                    val data = entity.rt.data
                    if(data.isNullOrEmpty()){
                        return
                    }
                    // skip leading hidden labels, keep everything after the first visible one
                    var b = false
                    data.forEach {
                        // Once set, the flag keeps every later label, hidden or not: hidden flags
                        // 1, 1, 0, 1 keep the third and fourth labels.
                        if (b){
                            strings.add(it)
                        }else{
                            if (!("1" == it.isHidden)) {
                                strings.add(it)
                                b = true
                            }
                        }
                    }
                    fragments.clear()
                    for (index in strings.indices){
                        tabTItles.add(strings[index].labelName)
                        // Each page loads its own label's url, and the title and page share the
                        // same index.
                        fragments.add(HtmlInnerFragment.newInstance().apply {
                            setWebLoadUrl(strings[index].url)
                        })
                    }
                    viewPager.adapter = CommonFragmentPagerAdapterPro(childFragmentManager, tabTItles.toTypedArray(), fragments)
                    tab_layout.setupWithViewPager(viewPager)
                    // A limit of size minus one keeps every page alive off screen, so swiping back
                    // does not rebuild a web page; four tabs give a limit of three.
                    viewPager.offscreenPageLimit = fragments?.size?.minus(1)!!
                } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                }
            }
        })
    }
    override fun initView() {
        tab_layout = mContentView.findViewById(R.id.tab_layout)
        viewPager = mContentView.findViewById(com.necer.R.id.viewPager)
    }
    override fun initListener() {
    }
    override fun setLazyMode(): Boolean {
        return false
    }
}
