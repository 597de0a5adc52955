/*
 * Carries one classroom message: its module and type, the sending User, a JSON payload, and
 * receiver and target user id strings. Nested score items sort highest score first, and User sorts
 * guests before non-guests.
 */
package com.dordenex.zscloudclass.bean

import com.aries.common.bean.GroupListBean
import org.json.JSONObject
import java.io.Serializable

/**
 * Description: CloudClassMessageBean
 */
data class CloudClassMessageBean(
    val module: String,//消息类型
    val msgType: Int,
    val user: CloudClassMessageBean.User,//消息发送者信息
    val data: JSONObject,//消息内容数据
    val receiverUids: String,//接收消息的用户id
    val targetUIds: String//目标操作用户id
) {
    data class UserScoreItem(
        val userInfo: User,
        val uuid: Int,
        var score: Int
    ) : Serializable, Comparable<UserScoreItem>{
        override fun compareTo(other: UserScoreItem): Int {
            // Descending order: scores 10 and 4 give 4 - 10 = -6, so the item scoring 10 sorts
            // first.
            return other.score - this.score
        }


    }
    data class GroupScoreItem(
        val groupInfo: GroupListBean.Group,
        val groupId: String,
        var score: Int
    ) : Comparable<GroupScoreItem>{

        override fun compareTo(other: GroupScoreItem): Int {
            return other.score - this.score
        }
    }
    class User(
        val id: String,
        val name: String,
        val portrait: String,
        val userId: Int,
        val userRole: Int,
        val roleTitle: String,
        var isOnPerambulate: Boolean
    ):Comparable<User>,Serializable{
        /**
         * Both flags start false and are set after construction; only guestRole affects ordering.
         */
        var teacherPublishRole: Boolean = false
        var guestRole: Boolean = false

        /**
         * Only guestRole decides order: equal flags give 0, otherwise a guest returns -1 and sorts
         * before a non-guest.
         */
        override fun compareTo(other: User): Int {
            when(this.guestRole == other.guestRole){
                true -> return  0
                else -> {}
            }
            return when(guestRole){
                true -> -1
                else -> 1
            }
        }
    }
}
