/*
 * Holds OrgnizeMonthCloudclassBean entries with a mutable currentMonthDate and message.
 */
package com.cyvano.aries.module.fragment.main.company.bean

import com.aries.common.bean.meetcircle.BaseCompanyBean

class OrgnizeMonthCloudclassListData(val classRooms : List<OrgnizeMonthCloudclassBean>,var currentMonthDate: Long,var mes : String) : BaseCompanyBean() {

}
