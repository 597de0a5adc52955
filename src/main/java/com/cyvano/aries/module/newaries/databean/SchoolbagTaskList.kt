/*
 * Models a task list response: the outer class extends BaseResponseListBean with SchoolbagTaskItem
 * as its element type, and its nested classes describe each task's project, teachers, questions,
 * scores and per-section summaries. SchoolbagTaskItemWrapper is a top-level expandable header
 * whose children are SchoolbagTaskItem entries. Both implement MultiItemEntity, the header
 * reporting item type -1 and each task item type 1, so a multi-type list can tell header rows from
 * task rows.
 */
package com.cyvano.aries.module.newaries.databean

import com.aries.common.bean.recommd.BaseResponseListBean
import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

class SchoolbagTaskList :BaseResponseListBean<SchoolbagTaskList.SchoolbagTaskItem>() {

    // Expandable header item grouping task entries
    class SchoolbagTaskItemWrapper(
        val title: String,
        val content: String,
        val status: Int,
        val timeStr: String
    ) : AbstractExpandableItem<SchoolbagTaskItem>(), MultiItemEntity {

        /**
         * Returns -1, distinct from the 1 returned by SchoolbagTaskItem, so a list that dispatches
         * on item type can render headers and tasks with different layouts.
         */
        override fun getItemType(): Int {
            return -1
        }

        /**
         * Level 0 puts the wrapper at the top of the expandable hierarchy; task items declare no
         * level, since they only implement MultiItemEntity.
         */
        override fun getLevel(): Int {
            return 0
        }
    }

    class SchoolbagTaskItem (
        val status: Int,// 0:待下发； 1:进行中； 2:待批改； 3:已完成；
        val id: Int,
        val title: String,
        val classIds: Array<Int>,// 班级ID列表
        val projectInfo: SchoolbagTaskItemProjectInfo,
        val questionDetailDtos: List<SchoolbagTaskQuestionDetailInfo>,
        val taskQuesionOpenDtoList: List<SchoolbagTaskQuestionDetailInfo>,// 课堂提问信息
        val listSumMsg: SchoolbagTaskItemListMenuInfo,
        val classScores: Map<String, Int>, //班级得分情况（待批改状态）
        val totalScore: Int,        //总分
        val knowledgeMapScore: Int, //知识点导图总分
        val personWorkScore: Int,   //个人活动总分
        val groupWorkScore: Int,    //小组活动总分
        val startTime: Long,        //开始时间
        val endTime: Long,          //结束时间
        val userQueryDtos: List<SchoolbagTaskItemTeacherInfo>, //课程老师信息
        val personDiscussPath: String, //个人思想空间路
        val teamDiscussPath: String //小组空间路径
    ):MultiItemEntity {
        /**
         * Recomputed from status on each read. For example, status 2 gives false and status 3
         * gives true, and any value other than 3 counts as unfinished.
         */
        val isFinish: Boolean
            get() = status == 3

        /**
         * The fixed type 1 marks task rows, which are also the child type held by
         * SchoolbagTaskItemWrapper.
         */
        override fun getItemType(): Int {
            return 1
        }
    }

    class SchoolbagTaskItemProjectInfo(
        val id: Int,
        val name: String
    )

    class SchoolbagTaskItemTeacherInfo(
        val name: String
    )

    class SchoolbagTaskQuestionDetailInfo(
        val contentExcludeHtml: String,
        val id: Int
    )

    /**
     * Only DIGIT_COURSE is nullable; the other five sections are non-null in Kotlin.
     * PERSONAL_ACTIVITY and GROUP_ACTIVITY share the same count2/singleScore shape.
     */
    class SchoolbagTaskItemListMenuInfo(
        val DIGIT_KNOWLEDGE: SchoolbagTaskItemListMenuInfoSzzz,         // 数字知识信息
        val KNOWLEDGEMAP: SchoolbagTaskItemListMenuInfoZsdt,            // 知识点导图信息
        val PERSONAL_ACTIVITY: SchoolbagTaskItemListMenuInfoGrzy,       // 个人作业信息
        val GROUP_ACTIVITY: SchoolbagTaskItemListMenuInfoGrzy,          // 小组活动信息
        val STRATEGY: SchoolbagTaskItemListMenuInfoGsjt,                // 概述介图信息
        val DIGIT_COURSE: SchoolbagTaskItemListMenuInfoSzktList?        // 数字课堂信息
    ) {

        class SchoolbagTaskItemListMenuInfoSzzz(
            val totalLearnTime: Long,   //总的学习时间
            val studyedAll: Int,        //总的学习进度
            val chapterIds: Array<Int>  //章节ID，含有有序的
        )

        class SchoolbagTaskItemListMenuInfoZsdt(
            val knowledgeMapCount: Int, //数量
            val singleScore: Int        //单个分数
        )

        class SchoolbagTaskItemListMenuInfoGrzy(
            val count2: Int,        //数量
            val singleScore: Int    //单个分数
        )

        class SchoolbagTaskItemListMenuInfoGsjt(
            val count: Int   //数量
        )

        /**
         * Both this list and DIGIT_COURSE are nullable, so reaching a classroom requires two null
         * checks.
         */
        class SchoolbagTaskItemListMenuInfoSzktList(
            val classRooms: List<SchoolbagTaskItemListMenuInfoSzktInfo>? // 数字课堂列表
        ) {
            class SchoolbagTaskItemListMenuInfoSzktInfo(
                val startTime: Long,    // 开始时间
                val endTime: Long,      // 结束时间
                val classId: Int,       // 班级ID
                val singleScore: Int,   // 单个分数
                val isPublish: Int,     //是否是发布的课堂（有可能是训练）
                val classRoomType: Int, //增加课堂的类型标识(增加此标识用于区分是否是 课程的课堂 还是 项目树下面的课堂，0：是普通课程，：1 是延畅课程 3 高级云课程, 4 普通云课程)
                val id: Int,            // ID
                val name: String,       // 名称
                val status: Int,        // 状态
                val classRoomStatus: Int // 课堂状态
            ) {
                /**
                 * Reads status rather than classRoomStatus, and is true only when status is 3.
                 */
                val isFinish: Boolean
                    get() = status == 3
            }
        }

    }
}
