/*
 * Holds one notice or ad record nested under result; every inner field is nullable, so missing
 * JSON keys leave that field null.
 */
package com.cyvano.aries.module.common.bean

class NoticeAdBean(val result: NoticeAdBeanInfo) {
    class NoticeAdBeanInfo(val id: Int?,
                           val title: String?,
                           val content: String?,
                           val module: String?,
                           val attrs: String?,
                           val createTime: String?,
                           val updateTime: String?)
}
