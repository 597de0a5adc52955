/*
 * Groups club content items and icons under one title, data type and content group.
 */
package com.cyvano.aries.module.newaries.databean

class ClubUpdatedInnerData(
    val data: MutableList<ClubUpdatedDataBean>,
    val dataType: String,
    val titleName: String,
    val contentGroup : Int,
    val icons: MutableList<ClubIconsBean>
) {}
