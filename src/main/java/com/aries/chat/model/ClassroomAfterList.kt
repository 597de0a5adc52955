/*
 * Models after-class records that keep their raw JSON payload, and gives each record an item type
 * for a multi-type list adapter.
 */
package com.aries.chat.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.JsonElement

class ClassroomAfterList(val records: List<ClassroomAfterInfo>?) {

    class ClassroomAfterInfo(
            val data: JsonElement?,
            val typeName: String,
            val type: Int
    ) : MultiItemEntity {

        /**
         * Type 12 records read materialsType from data, so data must then be a JSON object; values
         * 1 to 5 all give 0x000C0005 and 7 gives 0x000C0007, while other types pass through
         * unchanged.
         */
        override fun getItemType(): Int {
            var itemType = type
            if (12 == itemType) {
                // A missing materialsType yields -1, which stays -1 after the or below
                itemType = data?.asJsonObject?.get("materialsType")?.asInt ?: -1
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
