/*
 * Describes one questionnaire: its counts, status, timestamps and creator, plus the H5 page links
 * used to fill it in, edit it, share it and view its statistics.
 */
package com.aries.chat.model

/**
 * isPublish is the only var, so it is the one field that can change after construction; every
 * other value is fixed once the object is built.
 */
class QuestionnareListBean(
        val userScene: Int,
        val source: Int,
        val type: Int,
        val cover: String,
        val rank: Int,
        val id: String,
        val createUid: String,
        val noCommitNum: Int,
        val companyId: String,
        val haveCommit: Boolean,
        val businessType: Int,
        val subtitle: String,
        val status: Int,
        val title: String,
        val shareImg: String,
        val commitNum: Int,
        val maxNumber: Int,
        val createPerson: String,
        val updateTime: Long,
        val createTime: Long,
        var isPublish: Int,//是否发布
        val totalNum: Int, //总数
        val answerTransactionId:String,//如果参与过调查问卷，参与这个问卷调查的id
        val applyStatisticsH5Url:String,//统计h5 url
        val applyShareUrl:String,//分享h5 url
        val editApplyUrl:String,//编辑h5 url
        val doApplyUrl:String , //做题h5 url
        val formatName:String//项目名称

) {
}
