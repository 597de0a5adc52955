/*
 * Paged list of strategy items for one czxmName; the paging envelope comes from
 * BaseResponseListBean. Each item is a mutable holder whose fields all default to null, so any of
 * them may be absent after parsing. Counts such as acceptNum and refuseNum are kept as strings.
 * hasPicFile looks only at the first attached file to decide whether the item carries an image.
 */
package com.aries.common.bean.meetcircle

import com.aries.common.bean.recommd.BaseResponseListBean
import com.aries.common.util.ImageUtils

class OrganizeFilterCZCGList(
        val list: OrganizeFilterCZCGListInfo,
        var czxmName: String
) : BaseCompanyBean() {

    /**
     * Only fixes the element type; all list behavior comes from the base class.
     */
    class OrganizeFilterCZCGListInfo : BaseResponseListBean<OrganizeFilterCZCGItem>()

    class OrganizeFilterCZCGItem {
        //策略ID
        var strategyId: Long? = null
        var projectId: Long? = null
        var projectName: String? = null
        var taskId: Long? = null
        var questionId: Long? = null
        var classId: Long? = null
        var questionName: String? = null
        var createUserName: String? = null
        var content: String? = null
        var strategyType: String? = null

        var improveNum: String? = null
        //领取接受人数
        var acceptNum: String? = null
        var refuseNum: String? = null
        var noReplyNum: String? = null//未回复
        var viewNum: String? = null
        var currentFlag: Int? = null

        var classRoomList: List<OrganizeFilterCZCGClassRoomList>? = null

        class OrganizeFilterCZCGClassRoomList(
                val classRoomId: String,
                val classRoomStartTime: Long
        )

        class OrganizeFilterCZCGFileInfoItem(
                val fileId: String,
                val filePath: String,
                val fileName: String
        )

        var fileInfos: List<OrganizeFilterCZCGFileInfoItem>? = null

        fun hasPicFile(): Boolean {
            // A null or empty fileInfos gives false, and an image in a later file is ignored when
            // the first file is not one.
            fileInfos?.let {
                if (it.isNotEmpty()) {
                    val filePath = it[0].filePath
                    return ImageUtils.isImage(filePath)
                }
            }
            return false
        }
    }
}
