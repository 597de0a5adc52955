/*
 * Extends the shared list response of classroom materials with an optional play point that is null
 * by default.
 */
package com.dordenex.tcc.bean

import com.aries.common.bean.recommd.BaseResponseListBean

class ClassroomWarmVideoPlayPointList(
    var ccWarmVideoPlayPoint: CcWarmVideoPlayPoint? = null
) : BaseResponseListBean<ClassroomDocumentDataBean>()
