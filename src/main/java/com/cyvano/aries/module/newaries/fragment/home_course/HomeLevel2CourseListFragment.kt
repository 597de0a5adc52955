/*
 * Shows a three-column grid of courses filtered by a two-row tag picker. refreshData loads tag
 * groups, flattens the children of every non-empty group into level1List, and rebuilds the first
 * tab row behind a leading "全部" (all) tab. Picking a first-row tab fills the second row with that
 * tag's children. A pick in either row stores a tab position, shifted by one, in currentLevel1 or
 * currentLevel2, and getCourseListWithLabel sends the matching label JSON and passes the returned
 * records to the adapter. The views are lateinit, so initView must run before refreshData or
 * initListener touches them.
 */
package com.cyvano.aries.module.newaries.fragment.home_course

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.common.base.BaseFragment
import com.aries.common.service.OnResult3Listener
import com.aries.common.util.DensityUtil
import com.aries.common.widget.decoration.GridItemDecoration
import com.google.android.material.tabs.TabLayout
import com.cyvano.aries.R
import com.cyvano.aries.module.newaries.adapter.home_course.HomeCourseLevelListAdapter
import com.cyvano.aries.module.newaries.api.HomeCoursePresenter
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean.HomeCourseLevelListData
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean.HomeCourseTagList
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean.HomeCourseTagList.HomeCourseTagBean
import com.cyvano.aries.utils.visible
import com.dordenex.applib.util.CollectionUtils
import com.dordenex.applib.util.ResourceUtils
import java.util.LinkedList

class HomeLevel2CourseListFragment : BaseFragment() {

    private lateinit var mPresenter: HomeCoursePresenter

    lateinit var tab_layout1: TabLayout
    lateinit var tab_layout2: TabLayout
    lateinit var recyclerView: RecyclerView
    lateinit var tab2_content: FrameLayout
    private var adapter: HomeCourseLevelListAdapter? = null

    /**
     * Flattened first-row tags, where the tag at index i sits at tab position i + 1 because of the
     * leading "all" tab.
     */
    private val level1List = LinkedList<HomeCourseTagBean>()
    /**
     * Index into level1List, or -1 when "all" is picked, meaning no label filter.
     */
    private var currentLevel1 = -1
    /**
     * Index into the picked level-1 tag's refChildrenTagList, or -1 for that row's "all" tab.
     */
    private var currentLevel2 = -1
    override fun initData() {
        mPresenter = HomeCoursePresenter()
        currentLevel1 = -1
        currentLevel2 = -1
        refreshData()
    }

    override fun refreshData() {
        mPresenter.findTagList(object : OnResult3Listener<HomeCourseTagList>() {
            override fun onSuccess(data: HomeCourseTagList?) {
                // Clearing the list and tabs first stops a repeated refresh from appending
                // duplicate tags.
                level1List.clear()
                tab_layout1.removeAllTabs()
                // Groups with an empty refLabelTagOpenDtoList add nothing. If data or its result
                // is null, only the "all" tab is built.
                data?.result?.filter {
                    it.refLabelTagOpenDtoList.isNotEmpty()
                }?.forEach {
                    level1List.addAll(it.refLabelTagOpenDtoList)
                }
                // Adding the tab with selected set to true fires onTabSelected once the listener
                // is registered. That resets both levels to -1 and hides the second row.
                tab_layout1.addTab(tab_layout1.newTab().setText("全部"),true)
                level1List.forEach {
                    tab_layout1.addTab(tab_layout1.newTab().setText(it.name), false)
                }
            }
        })
        // This runs right after the tag request is issued, without waiting for it, so it filters
        // by whatever indices are set at that moment.
        getCourseListWithLabel()


    }

    private fun getCourseListWithLabel() {
        mPresenter.findCourseListByLabel2(generateLabelJson(), object : OnResult3Listener<HomeCourseLevelListData>() {
            override fun onSuccess(data: HomeCourseLevelListData?) {
                adapter?.setNewData(data?.list?.records)
            }
        })
    }




    override fun initView() {
        tab_layout1 = mContentView.findViewById(R.id.tab_layout1)
        tab_layout2 = mContentView.findViewById(R.id.tab_layout2)
        recyclerView = mContentView.findViewById(R.id.recyclerView)
        tab2_content = mContentView.findViewById(R.id.fl_content)

        recyclerView.layoutManager = GridLayoutManager(context,3)
        // The guard stops a repeated initView from stacking a second 14dp spacing decoration.
        if(recyclerView.itemDecorationCount == 0)
        recyclerView.addItemDecoration(GridItemDecoration(DensityUtil.dip2px(14f), false))

        adapter = HomeCourseLevelListAdapter().apply {
            // The adapter shows this layout, with its tip text and picture replaced below,
            // whenever it has no records.
            setEmptyView(R.layout.layout_empty_homeorgnize_coachrank,recyclerView)
            emptyView?.findViewById<TextView>(R.id.tv_empty_tip)?.text = "暂无数据"
            emptyView?.findViewById<ImageView>(R.id.iv_empty_pic)?.setImageResource(ResourceUtils.getMipmapIdByName("common_ic_empty_daily_show"))
        }
        recyclerView.adapter = adapter

    }

    override fun initListener() {
        super.initListener()
        tab_layout1.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // the first tab is "all", so tab positions are shifted by one against level1List
                currentLevel1 = tab?.position?.minus(1) ?: -1
                // Child indices from the previous level-1 tag mean nothing for the new one, so the
                // level is reset.
                currentLevel2 = -1
                tab_layout2.removeAllTabs()
                // Selecting this tab fires the second-row listener, which sets currentLevel2 to -1
                // and fetches courses. Because of that, the list still refreshes when the early
                // return below skips the fetch.
                tab_layout2.addTab(tab_layout2.newTab().setText("全部"),true)
                if(currentLevel1 == -1) {
                    tab2_content.visible(false)
                    return
                }
                val list = level1List[currentLevel1].refChildrenTagList
                list.forEach {
                    tab_layout2.addTab(tab_layout2.newTab().setText(it.name), false)
                }
                // The second row is shown only when the picked tag has children.
                tab2_content.visible(CollectionUtils.isNotEmpty(list))
                getCourseListWithLabel()
            }

        })
        tab_layout2.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Same one-position shift as the first row: position 0 is "all", which gives -1.
                currentLevel2 = tab?.position?.minus(1) ?: -1
                getCourseListWithLabel()
            }
        })
    }

    /**
     * For example, with level1List[0] having labelType 3 and id 12, currentLevel1 = 0 and
     * currentLevel2 = -1 give [{"labelTypeId":3,"tagIds":"12"}]. If child 1 has id 40 instead,
     * tagIds becomes "40" while labelTypeId stays 3 from the parent.
     */
    private fun generateLabelJson(): String {
        if(currentLevel1 == -1) return "[]"
        val typeId = level1List[currentLevel1].labelType
        val tabId = level1List[currentLevel1].id
        if(currentLevel2 == -1) {
            return "[{\"labelTypeId\":$typeId,\"tagIds\":\"$tabId\"}]"
        }
        val tabId2 = level1List[currentLevel1].refChildrenTagList[currentLevel2].id
        return  "[{\"labelTypeId\":$typeId,\"tagIds\":\"$tabId2\"}]"
    }

    override fun doGetLayoutResId(): Int {
        return R.layout.fragment_home_level2_course
    }

    override fun setLazyMode(): Boolean {
        return true
    }

    companion object {
        @JvmStatic
        fun newInstance(): HomeLevel2CourseListFragment {
            return HomeLevel2CourseListFragment()
        }
    }

}
