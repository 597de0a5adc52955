/*
 * Serializable paged list holder: records, their total count, a module name and a next id for
 * subclasses.
 */
package com.aries.common.bean.recommd

import java.io.Serializable

open class BaseResponseListBean<T> : Serializable {

    var totalRecords: Int = 0

    val moduleName: String = ""

    var records: List<T> = arrayListOf()

    //下一个id
    var nextId: Int = 0

}
