/*
 * A course list screen that fills its adapter either from a label-based request or from rows
 * handed in by its host. In label mode, refreshData resets the page number and loadData asks the
 * presenter for the courses of the label stored in the arguments. Each returned group is flattened
 * into an optional header row (type 0) followed by one course row (type 1) per entry. In fill
 * mode, setCourseList stores the rows, and refreshData shows them with load-more switched off.
 * Tapping a course row opens its preview, and the presenter lives from initView until the view is
 * destroyed.
 */
package com.cyvano.aries.module.newaries.fragment.home_course

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.aries.common.base.ui.CommBaseListFragment
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyvano.aries.R
import com.cyvano.aries.module.newaries.activity.CoursePreviewActivity
import com.cyvano.aries.module.newaries.adapter.home_course.HomeCourseListAdapter
import com.cyvano.aries.module.newaries.api.HomeCoursePresenter
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean.HomeCourseBean
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean.HomeCourseWrapListData
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean.HomeShowCourseListData
import com.lantalio.net.netr.bean.BaseEntity

class HomeCourseListFragment : CommBaseListFragment<HomeShowCourseListData, HomeCourseListAdapter>() {
    lateinit var mPresenter: HomeCoursePresenter
    private var showLable = true
    // When set, the list is shown from setCourseList instead of being loaded by label
    private var fillMode = false
    val showCourseList: MutableList<HomeShowCourseListData> = ArrayList()
    protected override fun createAdapter(): HomeCourseListAdapter {
        return HomeCourseListAdapter()
    }

    override fun initListener() {
        super.initListener()
        mAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            if ((mAdapter!!.getData()[position] as HomeShowCourseListData).type == 1) {
                CoursePreviewActivity.Companion.startAction(activity as Context, (mAdapter!!.getData()[position] as HomeShowCourseListData).courseBean?.courseStatus?.itemId!!)
            }
        }
    }

    override fun initView() {
        // Pull-to-refresh is disabled, so the user cannot start a reload with a swipe.
        mRefreshLayout!!.setEnabled(false)
        mPresenter = HomeCoursePresenter()
    }

    override fun configListFragment(): ListConfig {
        return ListConfig.Builder()
                .setEmptyMsg(R.string.course_empty_message)
                .setShowProgressDialog(false)
                .setShowEmptyErrorInAdapter(true)
                .setFirstPageSize(Int.MAX_VALUE)
                .create()
    }

    override fun refreshData() {
        if (fillMode) {
            fillLoadData(showCourseList)
            // Rows from setCourseList have no further pages, so load-more is turned off after
            // filling.
            mAdapter!!.setEnableLoadMore(false)
        } else {
            currPageNum = 1
            loadData()
        }
    }

    override fun loadMoreData() {}
    private fun loadData() {
        // The flag is read again on every load and defaults to true when the arguments or the key
        // are absent.
        showLable = if (arguments != null) arguments!!.getBoolean(SHOW_LABLE, true) else true
        mPresenter.findCourseListByLabel(arguments?.getString(LABEL_ID, "")!!, object : OnResultListener<HomeCourseWrapListData> {
            public override fun onResult(entity: BaseEntity<HomeCourseWrapListData>?) {
                // Only a SUCCESS status with a non-null rt fills the list. A TOAST status shows
                // the message, and any other result leaves the rows unchanged.
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                    val courseList = entity.rt.courseList
                    val list: MutableList<HomeShowCourseListData> = ArrayList()
                    var i = 0
                    val size = courseList.size
                    while (i < size) {
                        // Example: groups "A" with two courses and "" with one give four rows when
                        // showLable is true (header A, then three courses). The empty type never
                        // gets a header, and with showLable false there are three rows.
                        if (!TextUtils.isEmpty(courseList[i].type) && showLable) list.add(HomeShowCourseListData(0, courseList[i].type, courseList[i].subType))
                        for (bean in courseList[i].data) {
                            list.add(HomeShowCourseListData(1, courseList[i].type, bean))
                        }
                        i++
                    }
                    fillLoadData(list)
                } else if (entity != null && "TOAST" == entity.status) {
                    ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                }
            }
        })
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        // mPresenter is lateinit and set only in initView, so this check avoids touching it when
        // the view was torn down before that ran.
        if (this::mPresenter.isInitialized) {
            mPresenter.destroy()
        }
    }

    /**
     * This only replaces the stored rows and does not touch the adapter, so they appear on the
     * next refreshData. Each item becomes a course row with an empty type.
     */
    fun setCourseList(data: List<HomeCourseBean>) {
        fillMode = true
        showCourseList.clear()
        showCourseList.addAll(data.map { item -> HomeShowCourseListData(1, "", item) })
    }

    override fun setLazyMode(): Boolean {
        return true
    }

    companion object {
        const val LABEL_ID = "labelId"
        const val SHOW_LABLE = "showLable"

        @JvmStatic
        fun newInstance(labelId: String, showLable: Boolean): HomeCourseListFragment {
            val bundle = Bundle()
            bundle.putString(LABEL_ID, labelId)
            bundle.putBoolean(SHOW_LABLE, showLable)
            val fragment = HomeCourseListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
