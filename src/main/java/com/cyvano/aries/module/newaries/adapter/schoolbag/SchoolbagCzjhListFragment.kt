/*
 * Shows a row of project tabs, a row of class tabs under it, and an expandable task list for the
 * chosen project and class. Loading is a chain of callbacks: the company id is fetched and stored
 * in preferences, then the project list fills the upper tabs. Picking a project loads its classes
 * into the lower tabs, and picking a class loads the tasks. Each request finds its ids by index in
 * czxmList and classList, so those lists must be filled by the earlier step first. refreshData and
 * an OnChooseSaasEvent both restart the chain from the company id.
 */
package com.cyvano.aries.module.newaries.adapter.schoolbag

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.aries.common.base.BaseFragment
import com.aries.common.event.OnChooseSaasEvent
import com.aries.common.service.OnResult3Listener
import com.aries.common.util.DateUtils
import com.aries.common.widget.EmptyView
import com.google.android.material.tabs.TabLayout
import com.cyvano.aries.R
import com.cyvano.aries.edupage.api.EduHomePresenter
import com.cyvano.aries.edupage.beans.EduHomeProjectClassList
import com.cyvano.aries.edupage.beans.EduHomeProjectList
import com.cyvano.aries.module.newaries.api.SchoolBagPresenter
import com.cyvano.aries.module.newaries.databean.SchoolbagTaskList
import com.cyvano.aries.module.newaries.databean.SchoolbagTaskListTemp
import com.dordenex.applib.util.ConvertUtils
import com.lantalio.common.util.cache.PreferenceHelper

import org.greenrobot.eventbus.Subscribe

import java.util.Date

class SchoolbagCzjhListFragment : BaseFragment() {

    var recyclerView: RecyclerView? = null
    var project_tab_layout: TabLayout? = null
    var class_tab_layout: TabLayout? = null
    var cl_1: View? = null

    val mBagPresenter by lazy {
        SchoolBagPresenter()
    }

    /**
     * Serves every request in the chain: company id, projects, classes and tasks.
     */
    val mEduPresenter by lazy {
        EduHomePresenter(this)
    }

    // 创造教育项目列表及对应的名字列表
    var czxmList = emptyList<EduHomeProjectList.EduHomeProjectItem>()
    /**
     * Project names in the same order as czxmList, so tab position i shows czxmArray[i] and maps
     * to czxmList[i].
     */
    var czxmArray = emptyArray<String>()
    /**
     * Set by getClassList and read later by getListData to pick the projectId of the selected
     * project.
     */
    var czxmIndex = 0
    // 项目下的班级列表及对应的名字列表
    var classList = emptyList<EduHomeProjectClassList.EduHomeProjectClassItem>()
    var classArray = emptyArray<String>()
    var classIndex = 0

    val schoolBagTaskListAdapter = SchoolBagTaskListAdapter()

    override fun doGetLayoutResId() = R.layout.fragment_schoolbag_czjh


    override fun initView() {
        cl_1 = mContentView?.findViewById(R.id.cl_1)
        recyclerView = mContentView?.findViewById(com.necer.R.id.recyclerView)
        // Shown by the adapter when it has no rows, for example after setNewData(null) when there
        // are no projects or classes; the image is sized to 200 by 193 dp.
        schoolBagTaskListAdapter.setEmptyView(EmptyView(context).apply {
            findViewById<ImageView>(R.id.common_iv_empty_bg).layoutParams.width = ConvertUtils.dp2px(200F)
            findViewById<ImageView>(R.id.common_iv_empty_bg).layoutParams.height = ConvertUtils.dp2px(193F)
            setBgImg(R.drawable.ic_schoolbag_project_empty)
        })

        recyclerView?.adapter = schoolBagTaskListAdapter

        project_tab_layout = mContentView?.findViewById(R.id.tab0)
        class_tab_layout = mContentView?.findViewById(R.id.tab)
    }

    override fun refreshData() {
        super.refreshData()
        initData()
    }

    override fun initData() {
        super.initData()
        mEduPresenter.getCollegeCompanyId(object : OnResult3Listener<Map<String, String>>() {
            override fun onSuccess(data: Map<String, String>?) {

                // Falls back to "-1" when data is null or has no such key, and that value is
                // stored all the same.
                var collegeCompanyId = data?.get("collegeCompanyId") ?: "-1"
                PreferenceHelper.setString("USER_INFO_COLLEGE_COMPANY_ID", collegeCompanyId)

                mEduPresenter.getCompanyProjectList(object : OnResult3Listener<EduHomeProjectList>() {

                    override fun onSuccess(data: EduHomeProjectList?) {
                        // Cleared first so a refresh replaces the old tabs instead of adding to
                        // them.
                        project_tab_layout?.removeAllTabs()
                        czxmList = data?.list ?: emptyList()
                        czxmArray = czxmList.map {
                            it.projectName
                        }.toTypedArray()
                        for (i in czxmArray.indices) {
                            val tab = project_tab_layout?.newTab()?.setCustomView(R.layout.tab_organize_round)
                            tab?.customView?.findViewById<TextView>(R.id.tv_tab)?.text = czxmArray[i]
                            // Added with false so adding does not select a tab; selection is done
                            // once, below.
                            project_tab_layout?.addTab(tab!!, false)
                        }

                        if (czxmList.isNotEmpty()) {
                            cl_1?.isVisible = true
                            val tab = project_tab_layout?.getTabAt(0)
                            // No tab is selected after removeAllTabs, so selecting tab 0 also
                            // reaches onTabSelected from initListener, which calls getClassList(0)
                            // too.
                            project_tab_layout?.selectTab(tab)
                            getClassList()
                        } else {
                            // With no projects the task list is emptied so the empty view shows,
                            // and cl_1 is hidden.
                            schoolBagTaskListAdapter.setNewData(null)
                            cl_1?.isVisible = false
                        }
                    }
                })
            }
        })
    }

    override fun initListener() {
        super.initListener()
        project_tab_layout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tabs were added in czxmList order, so the position is the project index; a null
                // tab falls back to 0.
                getClassList(tab?.position ?: 0)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        class_tab_layout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Class tab position is the index into classList that getListData reads.
                getListData(tab?.position ?: 0)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        schoolBagTaskListAdapter.setOnItemClickListener { adapter, view, position ->
            if (adapter.getItemViewType(position) == -1) {
                // Only rows of view type -1 toggle, and they are cast to SchoolbagTaskItemWrapper,
                // so that type must be used only for wrapper rows.
                if (blockClickState) return@setOnItemClickListener

                blockClickState = true
                val partentItem = adapter.data[position]
                // Toggles the row: an expanded wrapper collapses, a collapsed one expands.
                if ((partentItem as SchoolbagTaskList.SchoolbagTaskItemWrapper).isExpanded) {
                    adapter.collapse(position)
                } else {
                    adapter.expand(position)
                }
                blockClickState = false
            }
        }
    }

    /**
     * 获取项目下的班级
     */
    fun getClassList(index: Int = 0) {
        czxmIndex = index
        // index must be valid for czxmList. czxmIndex is saved before the request so later task
        // requests use this project.
        mEduPresenter.qryClassListByProjectId(czxmList[index].projectId,
                object : OnResult3Listener<EduHomeProjectClassList>() {

                    override fun onSuccess(data: EduHomeProjectClassList?) {
                        // Old class tabs are dropped so only the new project's classes remain.
                        class_tab_layout?.removeAllTabs()
                        classList = data?.data ?: emptyList()
                        classArray = classList.map {
                            it.className
                        }.toTypedArray()
                        for (i in classArray.indices) {
                            val tab = class_tab_layout?.newTab()?.setCustomView(R.layout.tab_organize_round)
                            tab?.customView?.findViewById<TextView>(R.id.tv_tab)?.text = classArray[i]
                            class_tab_layout?.addTab(tab!!, false)
                        }
                        if (classList.isNotEmpty()) {
                            // As with the project tabs, this selection also reaches the class
                            // listener, which calls getListData(0) too.
                            class_tab_layout?.selectTab(class_tab_layout?.getTabAt(0))
                            getListData(0)
                        } else {
                            // A project with no classes shows the empty list. The class tabs stay
                            // cleared.
                            schoolBagTaskListAdapter.setNewData(null)
                        }
                    }
                })
    }

    /**
     * 请求子任务列表，并展示
     */
    private fun getListData(index: Int = 0) {
        // Both ids come from the current lists by index, so classList must still hold the classes
        // for czxmIndex.
        mEduPresenter.getStudentBagTaskList(czxmList[czxmIndex].projectId.toString(),
                classList[index].classId.toString(),
                object : OnResult3Listener<SchoolbagTaskListTemp>() {

                    override fun onSuccess(data: SchoolbagTaskListTemp?) {
                        val taskDetailVos = data?.taskDetailVos
                        val list = taskDetailVos?.records?.map {
                            // Each record becomes one wrapper with that record as its only sub
                            // item. The text is the first question's contentExcludeHtml, or empty
                            // if there are no questions. The time range is "start至end", and
                            // startTime 0 gives "".
                            SchoolbagTaskList.SchoolbagTaskItemWrapper(
                                    it.title,
                                    it.questionDetailDtos.getOrNull(0)?.contentExcludeHtml ?: "",
                                    it.status,
                                    if (it.startTime > 0) (DateUtils.getTime6(Date(it.startTime)) + "至" + DateUtils.getTime6(Date(it.endTime))) else ""
                            ).apply {
                                setSubItems(listOf(it))
                            }
                        }

                        // 默认展开第一个 status 为 1 的项，没有则展开第一个 status 为 0 的项
                        var index = list?.indexOfFirst { it.status == 1 }
                        // Example: statuses [0, 2, 1] give index 2; [2, 0, 0] give 1; [2, 2] give
                        // -1 and nothing expands. A null list gives null, and nothing expands.
                        if (index == -1) {
                            index = list?.indexOfFirst { it.status == 0 }
                        }

                        schoolBagTaskListAdapter.setNewData(list)
                        index?.takeIf { it >= 0 }?.let {
                            // Posted to the view's queue so the expansion runs after the current
                            // pass that applied the new data.
                            recyclerView?.post {
                                schoolBagTaskListAdapter.expand(it)
                            }
                        }
                    }
                })
    }

    @Subscribe
    fun OnChooseSaasEventFun(e: OnChooseSaasEvent) {
        refreshData()
    }

    /**
     * Set and cleared within one click handler, so it only stops a click that arrives while a
     * toggle is still running.
     */
    private var blockClickState = false

    override fun onDestroy() {
        super.onDestroy()
        // Releases the bag presenter when the fragment is destroyed.
        mBagPresenter.destroy()
    }
}
