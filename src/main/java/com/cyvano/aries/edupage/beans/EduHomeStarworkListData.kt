/*
 * Holds a list of star-level work entries together with nextId and totalRecords, and inherits
 * whatever BaseCompanyBean declares.
 */
package com.cyvano.aries.edupage.beans

import com.aries.common.bean.meetcircle.BaseCompanyBean

class EduHomeStarworkListData (
    val nextId: Int,
    val totalRecords: Int,
    val records: List<EduHomeStarworkData>)
    : BaseCompanyBean()
