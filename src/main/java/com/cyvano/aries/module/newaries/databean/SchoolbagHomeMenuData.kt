/*
 * Describes one home menu item. promptingMes, lastId and content are vars, and the other fields
 * stay fixed after construction.
 */
package com.cyvano.aries.module.newaries.databean

class SchoolbagHomeMenuData(
    val h5Url: String,
    var promptingMes: String,
    var lastId: String,
    val code: String,
    val color:String,
    val isSkipH5: Int,
    val title: String,
    val type: Int,
    var content: String)
