/*
 * Holds one agency event record: its times, title, assisting user name and business type.
 */
package com.cyvano.aries.module.newaries.databean

class AgencyEventData(
        val id: String,
        val time : Long,
        val startTime : Long,
        val eventTitle: String,
        val assistUserName:String,
        val businessTypeStr : String,
        val businessType : Int
) {
}
