/*
 * Lists the courses the current user teaches and loads them all in one request. refreshData asks
 * SchoolBagPresenter for the teaching courses, then fills the list on success or reports a load
 * error. Paging and pull-to-refresh are both off. When the server returns an empty course list, a
 * prepared empty view with a configurable picture is installed. The presenter is destroyed with
 * the fragment.
 */
package com.cyvano.aries.module.newaries.fragment.schoolbag

import android.view.View
import android.widget.ImageView

import com.aries.common.base.ui.CommBaseListFragment
import com.aries.common.service.OnResult3Listener
import com.aries.common.util.ViewUtils
import com.cyvano.aries.R
import com.cyvano.aries.module.newaries.adapter.schoolbag.SchoolBagCollegeCourseAdapter
import com.cyvano.aries.module.newaries.api.SchoolBagPresenter
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList

/**
 * 我教的课程（书包页签 code 4）
 */
class SchoolbagTeachListFragment : CommBaseListFragment<HomeSchoolbagCourseList.SchoolbagCourseBean, SchoolBagCollegeCourseAdapter>() {

    val mBagPresenter: SchoolBagPresenter by lazy { SchoolBagPresenter() }

    var emptyView: View? = null

    override fun createAdapter(): SchoolBagCollegeCourseAdapter {
        return SchoolBagCollegeCourseAdapter(true)
    }

    override fun configListFragment(): ListConfig {
        // A first page size of Int.MAX_VALUE asks for the whole list as one page, which is why
        // loadMoreData does nothing.
        return ListConfig.Builder()
                .setShowEmptyErrorInAdapter(true)
                .setShowProgressDialog(true)
                .setFirstPageSize(Int.MAX_VALUE)
                .create()
    }

    override fun initView() {
        // Pull-to-refresh is turned off, so loading happens only through refreshData calls.
        mRefreshLayout.isEnabled = false
        emptyView = layoutInflater?.inflate(R.layout.empty_image_nocourse_schoolbag, null)
        val ivType = emptyView?.findViewById<ImageView>(R.id.iv_empty_pic)
        // The empty view's picture comes from the emptyDataListImg argument, with
        // empty_image_mycourse used as the fallback.
        ViewUtils.intoImageDefault(arguments?.getString("emptyDataListImg"), ivType, R.drawable.empty_image_mycourse)
    }

    override fun loadMoreData() {
    }

    override fun refreshData() {
        // Paging resets to the first page before each load.
        currPageNum = 1
        mBagPresenter.getTeachCourseListForCollege(object : OnResult3Listener<HomeSchoolbagCourseList>() {
            override fun onSuccess(courseList: HomeSchoolbagCourseList?) {
                fillLoadData(courseList?.courses)
                // The custom empty view is installed only for a non-null empty list; a null
                // courses value does not set it.
                if (courseList?.courses != null && courseList.courses.isEmpty()) {
                    mAdapter.setEmptyView(emptyView)
                }
            }

            override fun onError() {
                loadDataError()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is destroyed in onDestroy, after the base class has run its own teardown.
        mBagPresenter.destroy()
    }

    override fun setLazyMode(): Boolean = true
}
