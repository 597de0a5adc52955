/*
 * Holds video groups in a mutable list that defaults to empty.
 */
package com.cyvano.aries.module.newaries.databean

data class SeniorSaidVideoListData(
    var data:MutableList<SeniorSaidVideoList> = mutableListOf()
)
