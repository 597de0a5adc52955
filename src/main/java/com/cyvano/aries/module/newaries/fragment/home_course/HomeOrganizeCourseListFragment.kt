/*
 * Shows the courses recommended for the company whose id was put in the arguments by newInstance,
 * as a single page with no further paging. initView must run before refreshData, because it
 * creates the presenter that loadData calls. The base class drives each load through refreshData,
 * and a successful fetch goes to fillLoadData. Item taps open a course preview, and taps on a
 * row's want-to-learn control toggle that flag on the server and then in the row. A footer link
 * asks the hosting MainActivity to switch to discovery.
 */
package com.cyvano.aries.module.newaries.fragment.home_course

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import com.aries.common.base.ui.CommBaseListFragment
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyvano.aries.MainActivity
import com.cyvano.aries.R
import com.cyvano.aries.module.newaries.activity.CoursePreviewActivity
import com.cyvano.aries.module.newaries.adapter.home_course.HomeOrganizeCourseListAdapter
import com.cyvano.aries.module.newaries.api.HomeCoursePresenter
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean
import com.lantalio.net.netr.bean.BaseEntity

class HomeOrganizeCourseListFragment :
    CommBaseListFragment<HomeCourseDataBean.WrapHomeCourseBean, HomeOrganizeCourseListAdapter>() {
    /**
     * Created in initView and released in onDestroyView, so the lateinit check there covers a view
     * torn down before initView ran.
     */
    private lateinit var mPresenter: HomeCoursePresenter
    companion object {
        @JvmStatic
        fun newInstance(companyId: String): HomeOrganizeCourseListFragment {
            return HomeOrganizeCourseListFragment().apply {
                arguments = Bundle().apply {
                    putString("companyId", companyId)
                }
            }
        }
    }

    override fun createAdapter(): HomeOrganizeCourseListAdapter {
        return HomeOrganizeCourseListAdapter()
    }

    override fun initListener() {
        super.initListener()
        // Leaves the adapter with no load-more listener, and loadMoreData is empty too, so only
        // the refreshed first page is ever shown.
        mAdapter.setOnLoadMoreListener(null, mRecyclerView)

        mAdapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                CoursePreviewActivity.startAction(
                    activity as Context,
                    mAdapter.data[position].courseStatus.itemId
                )
            }

        mAdapter.onItemChildClickListener =
            BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.ll_state) {
                    // Taken before the request and captured by the callback, so the flag is
                    // flipped on this same object when the reply arrives.
                    val bean = mAdapter.data[position] as HomeCourseDataBean.WrapHomeCourseBean
                    // Sends the requested new state rather than the current one: a row with
                    // isWantstudy false sends 1, and on SUCCESS becomes true and is redrawn; a row
                    // with true sends 0.
                    mPresenter.updateWantLearn(bean.courseStatus.itemId.toString(),
                        arguments?.getString("companyId") ?: "",
                        if(!bean.courseStatus.isWantstudy){1}else{0},object : OnResultListener<Any> {
                        override fun onResult(entity: BaseEntity<Any>?) {
                            // The local flag changes only after a SUCCESS reply, so a failed or
                            // null reply leaves the row as it was.
                            if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                                val isWantLearn = bean.courseStatus.isWantstudy
                                bean.courseStatus.isWantstudy = !isWantLearn
                                mAdapter.notifyItemChanged(position)
                            } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                                ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                            }
                        }
                    })
                }
            }
    }


    override fun initView() {
        mPresenter = HomeCoursePresenter()
        val footerView =
            layoutInflater.inflate(R.layout.footer_organize_course, null)
        // The link does nothing when the fragment is hosted by any activity other than
        // MainActivity.
        footerView.findViewById<TextView>(R.id.tv_more).setOnClickListener {
            if (activity is MainActivity) {
                (activity as MainActivity).switchDiscovery()
            }
        }
        mAdapter.addFooterView(footerView)
    }

    override fun configListFragment(): ListConfig {
        return ListConfig.Builder()
            .setEmptyMsg(R.string.course_empty_message)
            .setShowProgressDialog(false)
            .setShowEmptyErrorInAdapter(true)
            .create()
    }

    override fun refreshData() {
        // Resets the page counter, which the base class presumably reads in fillLoadData, then
        // fetches the one page again.
        currPageNum = 1
        loadData()
    }

    private fun loadData() {
        // A missing companyId argument is sent as an empty string rather than skipping the
        // request.
        mPresenter.findRecommedCourse(
            arguments?.getString("companyId") ?: "",
            object : OnResultListener<HomeCourseDataBean.HomeCourseListData> {
                override fun onResult(entity: BaseEntity<HomeCourseDataBean.HomeCourseListData>?) {
                    if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                        // A TOAST status shows the server message only when rt is also non-null;
                        // any other status or a null entity leaves the list unchanged.
                        fillLoadData(entity.rt.enterpriseRecommendCourseVOS)
                    } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                        ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                    }
                }
            })
    }

    override fun loadMoreData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (this::mPresenter.isInitialized) {
            mPresenter.destroy()
        }
    }

    /**
     * 懒加载模式
     */
    override fun setLazyMode(): Boolean {
        return true
    }
}
