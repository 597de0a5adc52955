/*
 * Holds one page of agency event records and a more-data flag.
 */
package com.cyvano.aries.module.newaries.databean

class AgencyEventDataList(
    val records: MutableList<AgencyEventData>,
    val moreData: Boolean
) {
}
