/*
 * Holds a list of produce records together with list-level counters that start at zero; each
 * record bundles its author, content, flags and counts, and only haveRead can change after
 * construction.
 */
package com.aries.common.bean.meetcircle

import com.aries.common.bean.CommonUserInfoBean

class OrganizeProduceList : BaseCompanyBean() {
    /**
     * Starts as an empty ArrayList, so reading records before assignment gives an empty list
     * rather than null.
     */
    var records: List<OrganizeProduceInfo> = ArrayList()
    var produceSort: Int = 0
    var unReadNum: Int = 0
    var nextId: Int = 0
    var totalRecords: Int = 0

    /**
     * haveRead is the only var here, so a record's read state can be updated in place while every
     * other field stays fixed.
     */
    class OrganizeProduceInfo(
        val id: Int,
        val title: String,
        val showTitle: String,
        val description: String,
        val companyId: String,
        val classId: String,
        val discussId: String,
        val businessId: String,
        val businessType: String,
        val createTime: Long,
        val updateTime: Long,
        val departStr: String,

        val source: String,
        val knowledgePoint: String,
        val detailsH5Url: String,
        val contentCommitName: String,
        val contentCommitDesc: String,

        val userInfo: CommonUserInfoBean,
        val contentDto: OrganizeContentInfo,
        val haveLike: Boolean,
        var haveRead: Boolean,
        val isTop: Int,
        val recommendCount: Int,
        val reportCount: Int,
        val readNum: Int,
        val commentNum: Int,
        val likeNum: Int
    ) {
        class OrganizeContentInfo(
            val title: String,
            val content: String
        )
    }
}
