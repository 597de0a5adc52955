/*
 * Holds one head button entry: a link, a code, an icon and a module name, plus four mutable fields
 * for the id, corner badge and colours.
 */
package com.cyvano.aries.edupage.beans

class EduHomeHeadBtnBean (
    val h5Url: String,
    val code: Int,
    val icon: String,
    val moduleName: String,
    var newId: String,
    var redPointIcon: String,//角标图片
    var borderColor: String,//边框颜色
    var bgColor: String)
