/*
 * Loads headline labels through the presenter, builds one HomeHeadLinesListFragment per label and
 * shows them in a ViewPager under custom tabs. A tab gets a red dot when the label's newId differs
 * from the id saved in preferences last time. The saved id is overwritten on each load, so the dot
 * shows once per new id. Selecting a page records its position, calls getTime on that page and
 * hides its dot. toggleSort goes to the page on screen.
 */
package com.cyvano.aries.edupage.fragment.sub

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.aries.common.base.BaseFragment
import com.aries.common.base.ui.CommonFragmentPagerAdapterPro
import com.aries.common.service.OnResult3Listener
import com.google.android.material.tabs.TabLayout
import com.cyvano.aries.R
import com.cyvano.aries.edupage.api.EduHomePresenter
import com.cyvano.aries.edupage.beans.HeadLinesLabelList
import com.cyvano.aries.utils.visible
import com.lantalio.common.util.cache.PreferenceHelper

class EduHomeHeadLineFragment : BaseFragment() {
    var viewpager: ViewPager? = null
    var tab_layout: TabLayout? = null

    /**
     * Rebuilt on each successful load, in the same order as the titles, so a page position indexes
     * its fragment.
     */
    val fragments: MutableList<HomeHeadLinesListFragment> = mutableListOf()

    val mEduPresenter: EduHomePresenter by lazy {
        EduHomePresenter(this)
    }

    /**
     * Handed to each child only when initData creates it, so it must be registered before the load
     * to reach those pages.
     */
    private var callback: ((label:String,dynamicType: Int)->Unit)? =null

    /**
     * Set on page selection and reset to 0 after each rebuild.
     */
    var activeFragmentPos = 0

    override fun initView() {
        viewpager = mContentView.findViewById(com.lantalio.audio.R.id.viewpager)
        tab_layout = mContentView.findViewById(com.lantalio.audio.R.id.tab_layout)
        viewpager?.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                activeFragmentPos=position
                fragments[position]?.getTime()
                tab_layout?.getTabAt(position)?.customView?.run {
                    findViewById<View>(R.id.point_remind)?.let { it.visible(false) }
                }
            }

        })
    }

    override fun doGetLayoutResId(): Int = R.layout.fragemnt_eduhome_headline

    override fun refreshData() {
        initData()
    }

    override fun initData() {
        mEduPresenter.getHeadLinesLabel(object : OnResult3Listener<HeadLinesLabelList>() {
            override fun onSuccess(t: HeadLinesLabelList?) {
                val rs = t?.rs
                // A null or empty result keeps the pages already shown.
                if(rs.isNullOrEmpty())
                    return

                val titles = rs.map { it.dynamicTypeName }
                val isReds = arrayListOf<Boolean>()
                fragments.clear()
                rs.forEach {
                    val bundle = Bundle()
                    bundle.putInt("dynamicType", it.dynamicType)
                    bundle.putString("title", it.dynamicTypeName)
                    fragments.add(
                        HomeHeadLinesListFragment().apply {
                            setArguments(bundle)
                            registerCallbackTimeAction(this@EduHomeHeadLineFragment.callback)
                        }
                    )
                    // A label is marked new when its latest id differs from the one stored last time
                    isReds.add(it.newId != PreferenceHelper.getInt("sp_key_home_headlines_red" + it.dynamicType, 0))
                    // Saved only after the comparison, so the comparison sees the previous id:
                    // stored 0 and newId 5 gives a dot; the next load with newId 5 gives none.
                    PreferenceHelper.setInt("sp_key_home_headlines_red"+it.dynamicType,it.newId)
                }

                val adapter = CommonFragmentPagerAdapterPro(childFragmentManager, titles.toTypedArray(), fragments)

                // Keeps every page alive, e.g. 4 labels give a limit of 3; ViewPager raises values
                // below 1 to 1.
                viewpager?.offscreenPageLimit = fragments.size-1
                viewpager?.adapter= adapter
                activeFragmentPos = 0
                // Tabs are created from the adapter here and then replaced by custom-view tabs
                // below.
                tab_layout?.setupWithViewPager(viewpager)

                tab_layout?.removeAllTabs()
                for (index in 0 until titles.size) {
                    val tab = tab_layout?.newTab()?.setCustomView(R.layout.tab_edu_home_moocs)
                    if(isReds.get(index)&&tab!=null){
                        tab?.customView?.run {
                            findViewById<View>(R.id.point_remind)?.let { it.visible(true) }
                        }
                    }
                    tab?.customView?.findViewById<TextView>(R.id.tv_tab)?.run {
                        text = titles[index]
                    }
                    // Added unselected so the selection is done once, after all tabs exist.
                    tab_layout?.addTab(tab!!,false)
                }
                // Selects the tab for the page shown, or the first when there is no pager.
                tab_layout?.getTabAt(viewpager?.currentItem ?: 0)?.select()
            }

        })
    }

    /**
     * Affects only children created by later loads.
     */
    fun registerCallbackTimeAction(call: ((label:String,dynamicType: Int)->Unit)?) {
        callback = call
    }

    fun toggleSort() {
        // Uses page 0 when there is no pager.
        fragments[viewpager?.currentItem?:0]?.toggleSort()
    }
}
