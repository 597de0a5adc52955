/*
 * Shows a paged list of coach students using the same presenter. The adapter's built-in list
 * settings are used, and no extra view setup is done. Refresh resets the lastId cursor to 0, and
 * load-more keeps it. Each successful response adds its records and stores nextId. A nextId of -1
 * turns load-more off.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.fragment.sub

import android.widget.Toast
import com.aries.common.base.ui.CommBaseListFragment
import com.aries.common.bean.recommd.RecommendCoachStudentList
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.cyvano.aries.module.fragment.main.newdiscovery.adapter.CoachNiceStudentsAdapter
import com.cyvano.aries.module.fragment.main.newdiscovery.api.SymbiosisPresenter
import com.lantalio.net.netr.bean.BaseEntity

class CoachNiceStudentFragment : CommBaseListFragment<RecommendCoachStudentList.RecommendCoachStudent, CoachNiceStudentsAdapter>() {

    /**
     * Paging cursor. It is 0 for the first page and then holds the last response's nextId.
     */
    private var lastId: Int = 0

    val mPresenter by lazy {
        SymbiosisPresenter()
    }

    override fun createAdapter(): CoachNiceStudentsAdapter {
        return CoachNiceStudentsAdapter()
    }

    override fun initView() {

    }

    override fun configListFragment(): ListConfig {
        val build = ListConfig.Builder()
            .create()
        return build
    }

    override fun refreshData() {
        lastId=0
        loadData()
    }

    fun loadData() {
        // Every request passes false and 1 as fixed arguments, and only the cursor changes between
        // calls.
        mPresenter.getCoachStudentList(lastId,false,1,
            listener = object : OnResultListener<RecommendCoachStudentList> {
                override fun onResult(entity: BaseEntity<RecommendCoachStudentList>?) {
                    // Success needs a non-null body and the status "SUCCESS". Only then are
                    // records added and the cursor moved forward.
                    if (entity != null && entity.rt != null && entity.status == "SUCCESS") {

                        fillLoadData(entity.rt.data)

                        lastId =entity.rt.nextId
                        if(entity.rt.nextId==-1){
                            mAdapter.setEnableLoadMore(false)
                        }
                    }else if(entity!=null&& entity.status=="TOAST"){

                        // A "TOAST" status shows the server message even when rt is null. For any
                        // other failure status nothing is shown or called.
                        ToastUtils.show(activity, entity.message, Toast.LENGTH_SHORT)
                    }

                }
            })
    }

    override fun loadMoreData() {
        // Continues from the stored cursor because, unlike refreshData, it does not reset lastId.
        loadData()
    }

}
