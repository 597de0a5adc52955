/*
 * Shows a paged list of organization headlines for the label passed in the fragment arguments,
 * fetched through the presenter with a cursor supplied by the server. Refreshing and switching the
 * sort order both reset the cursor and the page counter, then call the same loader. The loader's
 * callback moves the cursor forward, adds the records and turns off load-more when the cursor
 * comes back as -1.
 */
package com.cyvano.aries.edupage.fragment

import android.widget.Toast
import com.aries.common.base.ui.CommBaseListFragment
import com.aries.common.bean.meetcircle.OrganizeHeadline
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.cyvano.aries.R
import com.cyvano.aries.edupage.adapter.EduHomeHeadlineAdapter
import com.cyvano.aries.edupage.api.EduHomePresenter
import com.lantalio.net.netr.bean.BaseEntity

class EduHeadlineListFragment : CommBaseListFragment<OrganizeHeadline.OrganizeHeadlineInfo, EduHomeHeadlineAdapter>() {

    val mEduPresenter by lazy { EduHomePresenter(this) }
    /**
     * Cursor sent with each request: it starts at 1, is replaced by the server's nextId after each
     * success, and -1 means there are no further pages.
     */
    var nextId = 1
    /**
     * Sort order sent to the server; it starts at -1, so the first switch sends 1.
     */
    var sortType = -1

    override fun initView() {
        super.initView()
        mRecyclerView.setBackgroundColor(resources.getColor(R.color.white))
    }

    /**
     * Example: sortType -1 becomes 1, and a second call sets it back to -1; the list restarts at
     * the first page and, unlike refreshData, shows the progress dialog.
     */
    fun switchListSortData() {
        sortType = if (sortType == 1) {
            -1
        } else {
            1
        }
        nextId = 1
        currPageNum = 1
        loadListData(true)
    }

    override fun refreshData() {
        nextId = 1
        currPageNum = 1
        loadListData(false)
    }

    override fun createAdapter(): EduHomeHeadlineAdapter {
        return EduHomeHeadlineAdapter()
    }

    override fun configListFragment(): ListConfig {
        val config = ListConfig.Builder()
            .setShowEmptyErrorInAdapter(true)
            .setShowProgressDialog(true)
            .setFirstPageSize(20)
            .create()
        return config
    }

    override fun loadMoreData() {
        loadListData(false)
    }

    /**
     * Needs the fragment arguments to be set because of the !! on the label id; the page size of
     * 20 matches setFirstPageSize.
     */
    private fun loadListData(showLoading: Boolean) {
        if (showLoading) {
            if (null != pd) {
                pd.show()
            }
        }
        mEduPresenter.getHomeOrgnizeHeadlineList(nextId, 20, arguments?.getString("newsLabelId", "")!!,
            sortType,
            object : OnResultListener<OrganizeHeadline> {
                override fun onResult(entity: BaseEntity<OrganizeHeadline>?) {
                    // The dialog is dismissed on every response, whether or not this load showed
                    // it.
                    if (null != pd) {
                        pd.dismiss()
                    }
                    if (entity?.rt != null && "SUCCESS" == entity?.status) {
                        nextId = entity.rt?.nextId!!
                        fillLoadData(entity.rt?.records)
                        // Load-more stays on for any cursor other than -1.
                        if (nextId == -1) {
                            mAdapter.setEnableLoadMore(false)
                        }
                    } else if (entity != null && "TOAST" == entity.status) {
                        ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                    } else {
                        mAdapter.loadMoreFail()
                    }
                }
            })

    }
}
