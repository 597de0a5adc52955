/*
 * Fills the school bag matters section from the first page of agency events. Non-empty records
 * show the section and either fill the adapter directly or, when more data exists, chain a
 * MattersCollegeListener request for the full list. Empty records hide the section.
 */
package com.cyvano.aries.module.newaries.fragment.schoolbag

import android.view.View
import com.aries.common.service.OnResult3Listener
import com.cyvano.aries.module.newaries.databean.AgencyEventDataList

class MattersListener constructor(val fragment: SchoolBagFragment) :
    OnResult3Listener<AgencyEventDataList>() {
    override fun onSuccess(agencyEventList: AgencyEventDataList?) {
        val empty = agencyEventList?.records?.isEmpty()!!
        if (!empty) {
            if (agencyEventList?.moreData!!) {
                fragment.tvExpandMatters?.visibility = View.VISIBLE
                fragment.mBagPresenter.getAgencyEventCollege(false, MattersCollegeListener(this, agencyEventList))
            } else {
                fragment.tvExpandMatters?.visibility = View.GONE
                fragment.mattersAdapter?.setTotalData(null, agencyEventList?.records)
            }
            fragment.rlMatters?.visibility = View.VISIBLE
            // 默认收起
            fragment.mattersListExpanded = false
            // setCompoundDrawables draws with each drawable's own bounds, so arrowUp and arrowDown
            // need their bounds set.
            fragment.tvExpandMatters?.setCompoundDrawables(
                null,
                null,
                if (fragment.mattersListExpanded) fragment.arrowUp else fragment.arrowDown,
                null
            )
            fragment.tvExpandMatters?.text = if (fragment.mattersListExpanded) "收起" else "展开"
        } else {
            fragment.rlMatters?.visibility = View.GONE
        }
    }
}
