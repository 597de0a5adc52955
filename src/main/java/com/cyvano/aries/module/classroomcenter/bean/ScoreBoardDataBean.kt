/*
 * Holds one scoreboard entry for a group user in a classroom; only grade, isUpdated, rankNum and
 * h5Url can be reassigned after construction.
 */
package com.cyvano.aries.module.classroomcenter.bean

class ScoreBoardDataBean(
    val id: String,
    val classRoomId: String,
    val scoreboardId: String,
    val scoreboardName: String,
    val groupUserId: String,
    val groupUserName: String,
    val groupTitle: String,
    val scoringType: Int,
    var grade: Int,
    val createPerson: Int,
    val createTime: Long,
    val updateTime: Long,
    val isDelete: Int,
    var isUpdated: Boolean,
    var rankNum: Int,
    var h5Url: String

) {
}
