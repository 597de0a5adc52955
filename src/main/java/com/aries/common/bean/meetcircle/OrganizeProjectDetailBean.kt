/*
 * Wraps one project detail item holding content, a star flag, discussion entries and file infos.
 */
package com.aries.common.bean.meetcircle

class OrganizeProjectDetailBean(val data: OrganizeProjectDetailItem) {

    /**
     * fileInfos is the only var and reuses the file type nested in OrganizeFilterCZCGList, so
     * changes to that type reach this bean.
     */
    class OrganizeProjectDetailItem(
        val content: String,
        val starFlag: String,
        val discussOpenDtoList: List<OrganizeProjectDetailGsjx>,
        var fileInfos: List<OrganizeFilterCZCGList.OrganizeFilterCZCGItem.OrganizeFilterCZCGFileInfoItem>
    )

    class OrganizeProjectDetailGsjx(
        val businessType: String,
        val fileName: String,
        val fileUrl: String,
        val correctStarLevel: Int,
        val discussTitle: String,
        val businessName: String,
        val businessAvatar: String,
        val departName: String,
        val comment: String,
        val homeworkDetailUrl: String
    )
}
