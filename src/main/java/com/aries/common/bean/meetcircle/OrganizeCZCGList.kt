/*
 * Models a paged list of OrganizeCZCGItem entries plus a mutable czxmName. Each item nests
 * question, strategy, user and classroom details. It reuses the file entry type from
 * OrganizeFilterCZCGList and can report, through ImageUtils, whether its first attachment is an
 * image.
 */
package com.aries.common.bean.meetcircle

import com.aries.common.bean.recommd.BaseResponseListBean
import com.aries.common.util.ImageUtils

class OrganizeCZCGList(
    val list: OrganizeCZCGListInfo,
    var czxmName:String//成长项目name
) : BaseCompanyBean() {

    /**
     * The paging fields come from BaseResponseListBean; this class only fixes the element type.
     */
    class OrganizeCZCGListInfo : BaseResponseListBean<OrganizeCZCGItem>()

    class OrganizeCZCGItem(
        val questionDetailDto: QuestionDetailInfo,
        val taskStrategyVo: TaskStrategyVoInfo,
        val userQueryDto: UserQueryDtoInfo,
        val tblClassRoomOpenDto: TblClassRoomOpenDtoInfo,
        val fileInfos: List<OrganizeFilterCZCGList.OrganizeFilterCZCGItem.OrganizeFilterCZCGFileInfoItem>,
        val likeNum: String,
        val viewNum: String,
        val taskId: Long,
        val taskStrategyId: Long,
        val projectId: Long,
        val commonetNums: String,
        val projectName: String,
        val suggestNums: String,
        val isLike: Boolean
    ) {
        class QuestionDetailInfo(
            val contentExcludeHtml: String
        )

        class TaskStrategyVoInfo(
            val content: String,
            val id: String,
            val strategyType: String,
            val starFlag: String
        )

        class UserQueryDtoInfo(
            val name: String
        )

        class TblClassRoomOpenDtoInfo(
            val startTime: Long
        )

        /**
         * Only the first file is checked. A null or empty fileInfos returns false; otherwise the
         * result is whatever ImageUtils.isImage returns for that file's path.
         */
        fun hasPicFile(): Boolean {
            if (!fileInfos.isNullOrEmpty()) {
                val filePath =
                    if (fileInfos != null && fileInfos[0] != null) fileInfos[0].filePath else null
                return ImageUtils.isImage(filePath)
            }
            return false
        }
    }
}
