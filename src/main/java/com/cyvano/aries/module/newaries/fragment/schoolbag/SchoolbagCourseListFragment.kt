/*
 * Shows one college's courses as a single unpaged list, with a custom image when there are none.
 * initView disables pull-to-refresh and builds the empty view, loading its picture from the
 * "emptyDataListImg" argument. refreshData resets the page number, asks the presenter for the
 * course list, and hands the courses to fillLoadData. The empty view is attached only when that
 * response holds a non-null list of size zero. Paging is switched off by the huge first-page size
 * and the empty loadMoreData, and the presenter is destroyed together with the fragment.
 */
package com.cyvano.aries.module.newaries.fragment.schoolbag

import android.view.View
import android.widget.ImageView

import com.aries.common.base.ui.CommBaseListFragment
import com.aries.common.service.OnResult3Listener
import com.aries.common.util.ViewUtils
import com.cyvano.aries.R
import com.cyvano.aries.module.newaries.adapter.schoolbag.SchoolBagStudentCollegeCourseAdapter
import com.cyvano.aries.module.newaries.api.SchoolBagPresenter
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList

class SchoolbagCourseListFragment : CommBaseListFragment<HomeSchoolbagCourseList.SchoolbagCourseBean, SchoolBagStudentCollegeCourseAdapter>() {

    val mBagPresenter: SchoolBagPresenter by lazy { SchoolBagPresenter() }

    /**
     * Built once in initView and reused on every empty refresh; it stays null if no inflater was
     * available then.
     */
    var emptyView:View? = null

    override fun createAdapter(): SchoolBagStudentCollegeCourseAdapter{
        return SchoolBagStudentCollegeCourseAdapter(false)
    }

    override fun configListFragment(): ListConfig {
        return ListConfig.Builder()
                .setShowEmptyErrorInAdapter(true)
                .setShowProgressDialog(true)
                .setFirstPageSize(Int.MAX_VALUE)
                .create()
    }

    override fun initView() {
        mRefreshLayout.isEnabled = false
        emptyView = layoutInflater?.inflate(R.layout.empty_image_nocourse_schoolbag, null)

        val ivType = emptyView?.findViewById<ImageView>(R.id.iv_empty_pic)

        // The picture named by the "emptyDataListImg" argument goes into the empty view, with
        // empty_image_mycourse passed as well; if the argument is missing, null is passed.
        ViewUtils.intoImageDefault(arguments?.getString("emptyDataListImg"),
                ivType, R.drawable.empty_image_mycourse)
    }
    override fun initListener() {
        super.initListener()
    }

    override fun loadMoreData() {
    }

    override fun refreshData() {
        currPageNum = 1
        mBagPresenter.getCourseListForCollege(object : OnResult3Listener<HomeSchoolbagCourseList>() {
            override fun onSuccess(courseList: HomeSchoolbagCourseList?) {
                // Receives null when the response or its courses are null.
                fillLoadData(courseList?.courses)

                // A null response or a null courses field does not attach the empty view; only a
                // present but empty list does.
                if (courseList != null && courseList.courses != null && courseList.courses.size == 0
                ) {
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
        // Releases the presenter when the fragment is destroyed.
        mBagPresenter.destroy()
    }
    override fun setLazyMode(): Boolean = true
}
