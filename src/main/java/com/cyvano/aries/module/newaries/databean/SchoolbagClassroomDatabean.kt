/*
 * Describes one classroom entry with string ids and names, the Long times startTime, endTime and
 * createTime, and several Int codes. It also carries a LiveColumnData and two LoginResult.User
 * objects. Most fields are read-only, but isTeacher and remindType are vars and can change after
 * construction.
 */
package com.cyvano.aries.module.newaries.databean

import com.aries.common.bean.LoginResult

class SchoolbagClassroomDatabean(
    val id: String,
    val name: String,
    val startTime: Long,
    val endTime: Long,
    val address: String,
    val time: String,
    val classId: String,
    val remark: String,
    val status: Int,
    val liveStatus: Int,
    val isDelete: Int,
    var isTeacher: Boolean,
    val createTime: Long,
    val fileUrl: String,
    var remindType: Int,
    val classRoomId: String,
    val groupId: String,
    val courseId: String,
    val courseType: String,
    val icon: String,
    val color: String,
    val companyName: String,
    val liveName: String,
    val columnOpenDto: LiveColumnData,
    val liveId: String,
    val classRoomType: Int,
    val liveType: Int,
    val interactiveLiveBusinessType: String,
    val coachUserInfo: LoginResult.User,
    val mainCoach: LoginResult.User
)
