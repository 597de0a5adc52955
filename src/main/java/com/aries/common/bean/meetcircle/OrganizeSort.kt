/*
 * Holds vertical and horizontal section lists, each section carrying an ext with optional color,
 * url and H5 link data.
 */
package com.aries.common.bean.meetcircle

import java.io.Serializable

class OrganizeSort(
    val pageVerticalList: List<SectionInfo>,
    val pageHorizontalList: List<SectionInfo>
) {
    class SectionInfo(
        val journalName: String,
        val journalDesc: String,
        val businessId: Int,
        val sortNum: Int,
        val sectionId: Int,
        val sectionType: Int,
        val isShow: Int,
        val ext: SectionInfoExt
    )

    /**
     * Only this ext and its nested classes implement Serializable; h5Map defaults to null and both
     * H5 lists to empty lists.
     */
    class SectionInfoExt(val colorMap: ColorMap?, val url: String?, val h5Map: H5Map? = null, val h5List: List<H5Map>? = listOf(), val childSectionsList: List<H5Map>? = listOf()) : Serializable {
        class ColorMap(val color: String, val text: String) : Serializable
        class H5Map(val url: String, val text: String, val h5Type: Int) : Serializable
    }
}
