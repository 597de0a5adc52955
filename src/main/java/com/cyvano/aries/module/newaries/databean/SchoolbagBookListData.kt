/*
 * Wraps a read-only list of SchoolbagBookBean entries under the data field.
 */
package com.cyvano.aries.module.newaries.databean

class SchoolbagBookListData(
    val data: List<SchoolbagBookBean>
)
