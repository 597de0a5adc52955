/*
 * Shows a paged list of star work records that the edu home presenter fetches by cursor, not by
 * page number. refreshData clears the cursor fields nextId and endIndex and reloads. loadMoreData
 * asks for the page after the current cursor. Both go through loadListData, whose callback moves
 * the cursor forward and turns paging off at the end.
 */
package com.cyvano.aries.edupage.fragment

import android.widget.Toast
import com.aries.common.base.ui.CommBaseListFragment
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.cyvano.aries.R
import com.cyvano.aries.edupage.adapter.EduHomeStarworkAdapter
import com.cyvano.aries.edupage.api.EduHomePresenter
import com.cyvano.aries.edupage.beans.EduHomeStarworkData
import com.cyvano.aries.edupage.beans.EduHomeStarworkListData
import com.lantalio.net.netr.bean.BaseEntity

class EduStarworkListFragment : CommBaseListFragment<EduHomeStarworkData, EduHomeStarworkAdapter>() {
    /**
     * Cursor the server returns with each successful page. It is reset to 0 for the first request,
     * and -1 means no pages remain.
     */
    var nextId = 0

    /**
     * The index of the last item the adapter holds, sent with the next request. refreshData resets
     * it to 0.
     */
    var endIndex = 0
    val mEduPresenter by lazy { EduHomePresenter(this) }


    override fun initView() {
        super.initView()
        mRecyclerView.setBackgroundColor(resources.getColor(R.color.color_f5f5f5))
    }

    override fun refreshData() {
        nextId = 0
        currPageNum = 1
        endIndex = 0
        loadListData()
    }

    override fun createAdapter() =
        EduHomeStarworkAdapter(R.layout.item_edu_tablist_starwork)

    override fun configListFragment() = ListConfig.Builder()
        .setShowEmptyErrorInAdapter(true)
        .setShowProgressDialog(true)
        .setFirstPageSize(20)
        .create()

    override fun loadMoreData() {
       loadListData()
    }

    private fun   loadListData(){
        mEduPresenter.geteduHomeStartLevelWork(nextId,false,endIndex,object :
            OnResultListener<EduHomeStarworkListData> {
            override fun onResult(entity: BaseEntity<EduHomeStarworkListData>?) {

                // Only a SUCCESS status with a body changes the list and the cursors. A TOAST
                // status just shows the server message. A null entity or any other status changes
                // nothing.
                if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                    nextId = entity.rt.nextId
                    fillLoadData(entity.rt.records)
                    // the index of the last loaded item is the cursor for the next page
                    if(mAdapter.data.isNotEmpty()){
                        endIndex = mAdapter.data[mAdapter.data.size-1].index
                    }
                    // A -1 from the server turns load more off, so no further page requests
                    // follow.
                    if(nextId==-1){
                        mAdapter.setEnableLoadMore(false)
                    }
                } else if (entity != null && entity.rt != null && "TOAST" == entity.status) {
                    ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT);
                }

            }
        })

    }

    override fun setLazyMode() = false
}
