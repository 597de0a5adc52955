/*
 * Holds one cloud-class message: its module, type code, sender, JSON payload and the receiver and
 * target id strings, plus nested records for a user and for per-user and per-group score totals.
 * Users order only by their guest flag, so sorting puts guests ahead of everyone else. Both score
 * records order from highest to lowest score.
 */
package com.dordenex.tcc.bean

import com.aries.common.bean.GroupListBean
import java.io.Serializable
import org.json.JSONObject

data class CloudClassMessageBean(
    val module: String,
    val msgType: Int,
    val user: User,
    val data: JSONObject,
    val receiverUids: String,
    val targetUIds: String
) {
    class User(
        val id: String,
        val name: String,
        val portrait: String,
        val userId: Int,
        val userRole: Int,
        val roleTitle: String,
        var isOnPerambulate: Boolean
    ) : Comparable<User>, Serializable {
        var guestRole: Boolean = false // 嘉宾角色
        var teacherPublishRole: Boolean = false // 教师发布中

        /**
         * Only guestRole is compared, so any two guests, or any two non-guests, tie at 0 and a
         * stable sort keeps their existing order.
         */
        override fun compareTo(other: User): Int {
            if (guestRole == other.guestRole)
                return 0
            return if (guestRole) -1 else 1
        }

        override fun toString(): String {
            return "User(id='$id', name='$name', portrait='$portrait', userId=$userId, " +
                    "userRole=$userRole, roleTitle='$roleTitle', isOnPerambulate=$isOnPerambulate, " +
                    "guestRole=$guestRole, teacherPublishRole=$teacherPublishRole)"
        }
    }

    data class UserScoreItem(
        // 人员
        val userInfo: User,
        // 人员 id
        val uuid: Int,
        // 该人员总成绩
        var score: Int
    ) : Serializable, Comparable<UserScoreItem> {
        override fun compareTo(other: UserScoreItem): Int {
            // Subtracting this score from the other's gives descending order: scores 90 and 70
            // give -20, so 90 sorts first.
            return other.score - score
        }
    }

    data class GroupScoreItem(
        // 班级
        val groupInfo: GroupListBean.Group,
        // 班级 id
        val groupId: String,
        // 该班级总成绩
        var score: Int
    ) : Comparable<GroupScoreItem> {
        override fun compareTo(other: GroupScoreItem): Int {
            // Same descending rule as UserScoreItem, so the highest-scoring group sorts first.
            return other.score - score
        }
    }
}
