/*
 * Lists the surveys of the company given to newInstance, paging by a cursor that the server
 * returns instead of by page number. refreshData clears the cursor and fetches the first batch,
 * and each loadMoreData call fetches the batch after the stored cursor. Pull-to-refresh is turned
 * off and a custom empty view is installed. Tapping a row opens its qrCodeUrl through AManager's
 * HTML activity.
 */
package com.cyvano.aries.module.newaries.fragment.home_course

import android.os.Bundle
import android.widget.Toast
import com.aries.common.base.ui.CommBaseListFragment
import com.aries.common.bean.meetcircle.OrganizeSurveyList
import com.aries.common.manager.AManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyvano.aries.R
import com.cyvano.aries.module.newaries.adapter.home_course.HomeOrganizeSurveyListAdapter
import com.cyvano.aries.module.newaries.api.HomeCoursePresenter
import com.lantalio.net.netr.bean.BaseEntity

class HomeOrganizeSurveyListFragment :
    CommBaseListFragment<OrganizeSurveyList.OrganizeSurveyBean, HomeOrganizeSurveyListAdapter>() {
    private lateinit var mPresenter: HomeCoursePresenter
    /**
     * Cursor for the next request: 0 asks for the first batch, and after each success it holds the
     * server's nextId.
     */
    private var lastId: Int = 0

    companion object {
        @JvmStatic
        fun newInstance(companyId: String): HomeOrganizeSurveyListFragment {
            return HomeOrganizeSurveyListFragment().apply {
                arguments = Bundle().apply {
                    putString("companyId", companyId)
                }
            }
        }
    }

    override fun createAdapter(): HomeOrganizeSurveyListAdapter {
        return HomeOrganizeSurveyListAdapter()
    }

    override fun initListener() {
        super.initListener()
        mAdapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
                AManager.getInstance()
                    .startHtmlActivity(
                        activity,
                        mAdapter.data[position].qrCodeUrl, "", false
                    )
            }
    }


    override fun initView() {
        mPresenter = HomeCoursePresenter()
        // Turns off pull-to-refresh, so the list can only be reloaded by the base class calling
        // refreshData.
        mRefreshLayout.isEnabled = false
        val  emptyView = layoutInflater.inflate(R.layout.empty_activity, null)
        mAdapter.emptyView = emptyView
    }

    override fun configListFragment(): ListConfig {
        return ListConfig.Builder()
            .setShowProgressDialog(false)
            .setShowEmptyErrorInAdapter(true)
            .create()
    }

    override fun refreshData() {
        currPageNum = 1
        // Both counters must be reset before loadData, otherwise a refresh would resume from the
        // last cursor and skip the first batch.
        lastId = 0
        loadData()
    }

    override fun setEmptyView(): Boolean {
        return true
    }

    private fun loadData() {
        mPresenter.listForCompany(arguments?.getString("companyId") ?: "", lastId,
            object : OnResultListener<OrganizeSurveyList> {
                override fun onResult(entity: BaseEntity<OrganizeSurveyList>?) {
                    if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                        // The new records are handed over before the cursor advances, for example
                        // from 0 to a returned nextId of 20, and the next load-more sends 20.
                        fillLoadData(entity.rt.records)
                        lastId = entity.rt.nextId

                        // A nextId of -1 marks the last batch, so further load-more requests are
                        // switched off, and lastId keeps -1 until the next refresh.
                        if (entity.rt.nextId == -1) {
                            mAdapter.setEnableLoadMore(false)
                        }
                    } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                        ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                    }
                }
            })
    }

    override fun loadMoreData() {
        // Uses the same request as a refresh; only the stored lastId makes it fetch the following
        // batch.
        loadData()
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
