/*
 * Holds one grid link entry with its name, icon and id, plus a corner badge image that show_tips
 * switches on or off.
 */
package com.cyvano.aries.edupage.beans

class EduHomeJingangBean (
    val link: String,
    val name: String,
    val iconPath: String,
    val tipsIcon: String,//角标图片
    val id: Int,
    val show_tips: Boolean//是否展示角标
    )
