/*
 * Wraps the mutable list of club content sections.
 */
package com.cyvano.aries.module.newaries.databean

class ClubUpdatedWrapListData(
    val data:MutableList<ClubUpdatedOuterData>
){

}
