/*
 * Builds a tabbed pager of web pages from a coach label list fetched through the presenter, where
 * each tab can show an image marking new content. initData restores a map of last-seen ids from
 * preferences, sends the saved JSON string with the request, creates one HtmlFragment per entry,
 * and sets up the adapter and custom tabs 200 ms later. Selecting a page compares its latestDataId
 * with the stored value and, when they differ, saves the new id under a per-label key and in the
 * persisted map, then hides that tab's icon. Because ViewPager does not report the first page as
 * selected, page 0 is marked read explicitly after the tabs exist. refreshData passes the refresh
 * on to the visible page.
 */
package com.cyvano.aries.edupage.fragment

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.aries.common.base.BaseFragment
import com.aries.common.base.ui.CommonBaseFragment
import com.aries.common.base.ui.CommonFragmentPagerAdapterPro
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.aries.common.util.ViewUtils
import com.google.android.material.tabs.TabLayout
import com.cyvano.aries.R
import com.cyvano.aries.edupage.api.EduHomePresenter
import com.cyvano.aries.module.fragment.main.newdiscovery.fragment.HtmlFragment
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean
import com.lantalio.common.util.cache.PreferenceHelper
import com.lantalio.net.netr.bean.BaseEntity
import tv.danmaku.ijk.media.example.util.CollectionsUtil

class EduHomeCoachFragment : BaseFragment() {
    /**
     * Both views are assigned in initView and must exist before the pager callback or
     * updateReadStatus runs.
     */
    lateinit var tablayout: TabLayout
    lateinit var viewpager: ViewPager
    /**
     * Stays null until the delayed setup block in initData has run.
     */
    private var fragmentPagerAdapter: CommonFragmentPagerAdapterPro? = null
    val mEduPresenter by lazy { EduHomePresenter(this) }
    /**
     * Cleared and rebuilt on each successful response; refreshData only forwards the refresh when
     * this list is non-empty.
     */
    var fragments: MutableList<CommonBaseFragment> = mutableListOf()
    /**
     * Latest server list; its indices line up with the pager pages and the tabs.
     */
    var list: List<HomeCourseDataBean.HomeCourseListData>? = null

    /**
     * Maps each labelId to the last latestDataId the user has seen. It is changed through casts to
     * MutableMap in updateReadStatus and saved as JSON under the mapstr key.
     */
    var historyIdMap: Map<String, String> = mutableMapOf()
    override fun initView() {
        tablayout = mContentView.findViewById(R.id.tablayout);
        viewpager = mContentView.findViewById(R.id.viewpager);
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Any page the user switches to is marked read.
            override fun onPageSelected(position: Int) {
                updateReadStatus(position)

            }

        })

    }


    /**
     * Example: for labelId "7" with latestDataId "42", when the stored value is absent or
     * different, "42" is saved under the key for label 7, the map gets the entry "7" to "42", and
     * the tab's icon is hidden. Selecting the page again finds the ids equal and changes nothing.
     */
    fun updateReadStatus(position: Int) {
        // A position past the end of the list is ignored, as is any position while the list is
        // still null before data arrives.
        if (list != null && list!!.size > position) {

            //如果等于上次最新数据的id，则不去更改保存最新的id
            val isTheLatestId = list?.get(position)?.latestDataId?.equals(PreferenceHelper.getString(
                "sp_edu_home_coach_tab_red" + list?.get(position)
                    ?.labelId, ""
            ))
            if (!isTheLatestId!!) {
                PreferenceHelper.setString(
                    "sp_edu_home_coach_tab_red" + list?.get(
                        position
                    )?.labelId,
                    list?.get(
                        position
                    )?.latestDataId
                )
                // Any existing entry for this labelId is removed before the new id is put, so the
                // map keeps one entry per label.
                val isContains = historyIdMap?.containsKey(list?.get(position)?.labelId)
                if (isContains!!) {
                    historyIdMap.let {
                        (it as MutableMap).remove(list?.get(position)?.labelId)
                    }
                }
                historyIdMap?.let {
                    (it as MutableMap).put(
                        list?.get(position)?.labelId!!, list?.get(
                            position
                        )?.latestDataId!!
                    )
                }
                // The whole map is saved again so that the next initData can restore it and send
                // it with the request.
                PreferenceHelper.setString("sp_edu_home_coach_tab_red_mapstr", JSON.toJSONString(historyIdMap))
                // Only the tab at this position loses its new-content icon, and only if the tab
                // has a custom view.
                var tabAt = tablayout.getTabAt(position)
                tabAt?.let {
                    it.customView?.let {
                        val fCustomMedia = it.findViewById<ImageView>(R.id.iv_newicon)
                        fCustomMedia?.visibility = View.GONE

                    }
                }

            }
        }
    }

    /**
     * The refresh is forwarded to the fragment on the page currently shown.
     */
    override fun refreshData() {

        if (!CollectionsUtil.isListEmpty(fragments)) {
            (fragmentPagerAdapter?.getItem(viewpager.currentItem) as CommonBaseFragment).refreshData()
        }
    }

    @SuppressLint("CheckResult")
    override fun initData() {

        val str =
            PreferenceHelper.getString("sp_edu_home_coach_tab_red_mapstr", "")
        // With nothing saved, historyIdMap keeps its initial empty mutable map.
        if (!TextUtils.isEmpty(str)) {
            historyIdMap = JSON.parseObject(str, MutableMap::class.java) as HashMap<String, String>
        }

        // The raw saved JSON string, not the parsed map, is passed as the first argument.
        mEduPresenter.findCoachLabelByLabelId(
            str,
            object : OnResultListener<HomeCourseDataBean.HomeCourseWrapListData> {
                override fun onResult(entity: BaseEntity<HomeCourseDataBean.HomeCourseWrapListData>?) {
                    // Tabs are rebuilt only when the status is SUCCESS and both rt and its list
                    // are present.
                    if (entity?.rt != null && entity?.rt?.list != null && "SUCCESS" == entity?.status) {
                        fragments.clear()
                        val titleList = java.util.ArrayList<String?>()
                        this@EduHomeCoachFragment.list = entity.rt?.list
                        for (data in list!!) {
                            // One web page per entry, loading that entry's url; the entry's type
                            // becomes the tab title, so pages and titles share the same order.
                            fragments.add(HtmlFragment().apply {
                                setWebLoadUrl(data.url)
                                setMatchParentMode()
                            })
                            titleList.add(data.type)
                        }

                        // This block runs 200 ms later, once the pages are set.
                        viewpager.postDelayed({
                            fragmentPagerAdapter = CommonFragmentPagerAdapterPro(
                                childFragmentManager,
                                titleList.toTypedArray(),
                                this@EduHomeCoachFragment.fragments
                            )
                            viewpager.adapter = fragmentPagerAdapter
                            tablayout.setupWithViewPager(viewpager)
                            // Keeps every page alive off screen; for example, 4 tabs give a limit
                            // of 3.
                            viewpager.setOffscreenPageLimit(titleList.size - 1)
                            // Removes the plain tabs that setupWithViewPager made from the adapter
                            // titles, so they can be replaced by tabs that use the custom layout.
                            tablayout.removeAllTabs()
                            for (i in 0 until titleList.size) {
                                val tab = tablayout.newTab()
                                    .setText(titleList.get(i))
                                    .setCustomView(R.layout.tab_edu_home_coach)
                                // The icon is shown and loaded only for entries with a non-empty
                                // upImg; index i points to the same entry as titleList[i] because
                                // both come from the same list.
                                if (!TextUtils.isEmpty(entity.rt?.list?.get(i)?.upImg)) {
                                    val fCustomMedia = if (tab != null && tab.customView != null) {
                                        tab.customView?.findViewById<ImageView>(R.id.iv_newicon)
                                    } else {
                                        null
                                    }
                                    fCustomMedia?.visibility = View.VISIBLE
                                    ViewUtils.intoIv(entity.rt?.list?.get(i)?.upImg, fCustomMedia)
                                }

                                tablayout.addTab(tab)

                            }
                            // Page 0 is marked read here, once its tab exists, because ViewPager
                            // does not call onPageSelected for the initial page.
                            updateReadStatus(0)

                        }, 200)
                    } else if (entity?.rt != null && "TOAST" == entity?.status) {
                        ToastUtils.show(activity, entity?.message, Toast.LENGTH_SHORT)
                    }
                }
            })


    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presenter when the fragment is destroyed.
        mEduPresenter?.destroy()

    }

    override fun doGetLayoutResId(): Int {
        return R.layout.edu_fragment_home_coach
    }

    override fun setLazyMode(): Boolean {
        return true
    }
}
