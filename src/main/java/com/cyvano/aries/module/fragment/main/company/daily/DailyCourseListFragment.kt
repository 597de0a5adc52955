/*
 * Shows one course type's daily courses as a list that pages by a cursor. The type id and company
 * id come from fragment arguments. refreshData resets the cursor and page counter and then loads,
 * while loadMoreData repeats the same request with the stored cursor. Each successful reply
 * supplies the next cursor, and "-1" turns load-more off. Tapping an item opens that course's
 * study screen.
 */
package com.cyvano.aries.module.fragment.main.company.daily

import android.widget.Toast
import com.aries.common.base.ui.CommBaseListFragment
import com.aries.common.service.OnResultListener
import com.aries.common.util.DensityUtil
import com.aries.common.util.ToastUtils
import com.aries.common.widget.decoration.SpaceTopItemDecoration
import com.cyvano.aries.module.fragment.main.company.bean.DailyCourseBean
import com.cyvano.aries.module.fragment.main.company.daily.adapter.DailyCourseTypeListAdapter
import com.cyvano.aries.module.fragment.main.company.daily.api.DailyCoursePresenter
import com.lantalio.net.netr.bean.BaseEntity

class DailyCourseListFragment : CommBaseListFragment<DailyCourseBean.DailyCourseItem, DailyCourseTypeListAdapter>() {


    /**
     * Paging cursor sent with each request: "0" asks for the first page, and each successful reply
     * replaces it with the server's next value.
     */
    var nextId:String = "0"

    override fun setLazyMode(): Boolean {
        return true
    }

    override fun configListFragment(): ListConfig {
        return ListConfig.Builder()
            .create()
    }

    override fun createAdapter(): DailyCourseTypeListAdapter {
        return DailyCourseTypeListAdapter()
    }

    override fun initView() {
        // Adds 12dp above items and 12dp of horizontal padding, both converted to pixels with
        // DensityUtil.dip2px.
        mRecyclerView.addItemDecoration(
            SpaceTopItemDecoration(
                -1,
                DensityUtil.dip2px(12f)
            )
        )
        val space = DensityUtil.dip2px(12f)
        mRecyclerView.setPadding(space, 0, space, 0)
    }

    override fun refreshData() {
        // Both the cursor and the inherited page counter go back to their start values, so the
        // request begins from the first page.
        nextId = "0"
        currPageNum = 1
        loadData();
    }

    private val mPresenter: DailyCoursePresenter by lazy {
        DailyCoursePresenter()
    }

    private fun loadData(){

        mPresenter.queryCourseByTypeId(arguments?.getString("companyId"),arguments?.getString("typeId"),nextId,object :
            OnResultListener<DailyCourseBean> {
            override fun onResult(entity: BaseEntity<DailyCourseBean>?) {
                if (entity != null && entity.rt != null && "SUCCESS".equals(entity.status)){
                    // The string template turns any type into text; for example, a numeric -1
                    // becomes "-1", which the end-of-data check below compares against.
                    nextId = "${entity.rt.nextId}"
                    fillLoadData(entity.rt.data)

                    // "-1" 表示没有更多数据
                    if("-1".equals(nextId)){
                        // Stops the adapter from triggering loadMoreData once the server reports
                        // no further pages.
                        mAdapter.isEnableLoadMore = false
                    }
                }else if (entity != null && entity.rt != null && "TOAST".equals(entity.status)){
                    ToastUtils.show(activity,entity.message, Toast.LENGTH_SHORT)
                }
            }
        })
    }

    override fun loadMoreData() {
        loadData()
    }

    override fun initListener() {
        super.initListener()
        // The tapped row's courseData.courseId and this fragment's company id are passed to
        // DailyCourseStudyActivity.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            DailyCourseStudyActivity.startAction(activity,
                mAdapter.getData().get(position).courseData.courseId,arguments?.getString("companyId"))
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is released with the view, not with the fragment.
        mPresenter.destroy()
    }
}
