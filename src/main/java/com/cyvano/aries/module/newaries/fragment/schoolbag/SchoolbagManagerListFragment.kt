/*
 * Loads coach courses grouped by teacher, reports the teacher names as tab titles, and shows one
 * group's courses at a time. refreshData fetches the grouped list. On a "SUCCESS" response with a
 * body, it stores the groups in `list`, sends their names to managerListListener, and fills the
 * list with the first group. selectCourseTyped later switches the shown group by index and does
 * nothing until a refresh has stored groups. An empty view is attached whenever the chosen group
 * is empty or there are no groups. Pull-to-refresh is off and only one page is ever loaded.
 */
package com.cyvano.aries.module.newaries.fragment.schoolbag

import android.widget.Toast
import com.aries.common.base.ui.CommBaseListFragment
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.cyvano.aries.R
import com.cyvano.aries.module.newaries.adapter.schoolbag.SchoolBagCoachCourseAdapter
import com.cyvano.aries.module.newaries.api.SchoolBagPresenter
import com.cyvano.aries.module.newaries.databean.HomeSchoolBagTeacherWrapList
import com.cyvano.aries.module.newaries.databean.HomeSchoolBagTeacherWrapList.HomeSchoolBagTeacherList
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList
import com.lantalio.net.netr.bean.BaseEntity

/**
 * 包管教列表
 */
@Deprecated("unuse")
class SchoolbagManagerListFragment : CommBaseListFragment<HomeSchoolbagCourseList.SchoolbagCourseBean, SchoolBagCoachCourseAdapter>() {

    val mBagPresenter: SchoolBagPresenter by lazy {SchoolBagPresenter() }

    /**
     * Called through a safe call, so titles are dropped if no listener is set when the response
     * arrives.
     */
    var managerListListener:OnManagerListLoadCompleteListener? = null
    /**
     * Groups from the last successful response, in the same order as the tab titles sent to the
     * listener.
     */
    var list:List<HomeSchoolBagTeacherList> = emptyList()

    override fun createAdapter(): SchoolBagCoachCourseAdapter {
        return SchoolBagCoachCourseAdapter()
    }

    override fun configListFragment(): ListConfig {
        return ListConfig.Builder()
                .setShowEmptyErrorInAdapter(false)
                .setShowProgressDialog(true)
                .setFirstPageSize(Int.MAX_VALUE)
                .create()
    }

    override fun initView() {
        mRefreshLayout.isEnabled = false
        // The adapter shares this fragment's presenter, so destroying it in onDestroy also ends
        // the adapter's use of it.
        mAdapter.mBagPresenter = mBagPresenter
    }

    override fun loadMoreData() {
    }

    override fun refreshData() {
        super.refreshData()
        mBagPresenter.getHomeBagCoachCourseList(object  :OnResultListener<HomeSchoolBagTeacherWrapList>{
            override fun onResult(entity: BaseEntity<HomeSchoolBagTeacherWrapList>?) {
                // Any other status, or a missing body, leaves the stored groups and the shown list
                // unchanged.
                if (entity != null && entity.status == "SUCCESS" && entity.rt != null){

                    list = entity.rt.list
                    // This local list shadows the field, which is why the field is reached through
                    // this@SchoolbagManagerListFragment below.
                    var list = ArrayList<String>()
                    this@SchoolbagManagerListFragment.list.forEach { k->
                        list.add(k.name)
                    }
                    // Title i names group i, so a tab position can be passed straight to
                    // selectCourseTyped.
                    managerListListener?.onTabTitlesResule(list)

                    if (this@SchoolbagManagerListFragment.list.isNotEmpty()){
                        val list  = this@SchoolbagManagerListFragment.list.get(0).list
                        if(list.isNullOrEmpty()){
                            val view = layoutInflater?.inflate(R.layout.common_view_empty_course_current, mRecyclerView, false)
                            mAdapter.setEmptyView(view)
                        }
                    }else{
                        val view = layoutInflater?.inflate(R.layout.common_view_empty_course_current, mRecyclerView, false)
                        mAdapter.setEmptyView(view)
                    }
                    if (this@SchoolbagManagerListFragment.list.isNotEmpty()){
                        val list  = this@SchoolbagManagerListFragment.list.get(0).list
                        fillLoadData(list)
                    }
                }else if (entity != null && "TOAST" == entity.status) {
                    // A "TOAST" status shows the server message; all other non-success statuses
                    // are silently ignored.
                    ToastUtils.show(context,entity?.message,Toast.LENGTH_SHORT)
                }
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        mBagPresenter.destroy()
    }
    override fun setLazyMode(): Boolean = true

    /**
     * showCourseType is an index into list. For example, with three groups, index 2 shows the
     * third group, while index 3 fails both size checks and changes nothing.
     */
    fun selectCourseTyped(showCourseType: Int) {

        if (list.isNullOrEmpty()){
            return
        }
        if (list.size > showCourseType){
            // This local list shadows the field, as in refreshData.
            val list  = list.get(showCourseType).list
            if(list.isNullOrEmpty()){
                val view = layoutInflater?.inflate(R.layout.common_view_empty_course_current, mRecyclerView, false)
                mAdapter.setEmptyView(view)
            }
        }

        if (list.size > showCourseType){
            fillLoadData(list.get(showCourseType).list)
        }
    }

    interface OnManagerListLoadCompleteListener{
        /**
         * Receives one teacher name per group, in group order.
         */
        fun onTabTitlesResule(teachTabTitles: MutableList<String>)
    }

}
