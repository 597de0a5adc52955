/*
 * Models a page of classroom tool entries and gives each entry an item type for a multi-type list
 * adapter. An entry with businessType 12 and a positive dataType is numbered the same way as the
 * after-class records.
 */
package com.aries.chat.model

import com.aries.common.bean.recommd.BaseResponseListBean
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.JsonElement

class ClassroomTools : BaseResponseListBean<Any>() {

    val list: List<ClassroomToolBean> = listOf()

    class ClassroomToolBean : MultiItemEntity {

        var id: Int = 0

        var businessType: Int = -1
        var groupId: Int = 0
        var sendUid: String = ""
        var dataObject: JsonElement? = null

        var businessId: Int = 0
        var dataType: Int = -1
        var createTime: Long = 0


        // dataType 3 gives 0x000C0005 and dataType 9 gives 0x000C0009; businessType 12 with
        // dataType -1 or 0 stays 12, and any other businessType is returned as it is.
        override fun getItemType(): Int {
            var itemType = businessType
            if (12 == itemType && dataType > 0) {
                itemType = dataType
                itemType = if (1 <= itemType && 5 >= itemType) {
                    0x000C0005
                } else {
                    itemType or 0x000C0000
                }
            }
            return itemType
        }
    }
}
