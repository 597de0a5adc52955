/*
 * Holds promptingMes, lastId, type and content, and only promptingMes can change after
 * construction.
 */
package com.cyvano.aries.module.newaries.databean

class SchoolbagHomeMenuInfo(
    var promptingMes:String,
    val lastId:String,
    val type:Int,
    val content: String
)
