/*
 * Second step of the matters load: keeps the first page's list and, once the full college list
 * arrives, passes both record lists to the fragment's mattersAdapter, full list first.
 */
package com.cyvano.aries.module.newaries.fragment.schoolbag

import com.aries.common.service.OnResult3Listener
import com.cyvano.aries.module.newaries.databean.AgencyEventDataList

class MattersCollegeListener constructor(private val listener: MattersListener, private val agencyEventList: AgencyEventDataList?) :
    OnResult3Listener<AgencyEventDataList>() {
    override fun onSuccess(agencyEventListAll: AgencyEventDataList?) {
        listener.fragment.mattersAdapter?.setTotalData(agencyEventListAll?.records, agencyEventList?.records)
    }
}
