/*
 * Groups three separate SchoolbagClassroomDatabean lists with closeMsg and showMsg strings, and
 * nothing here links the three lists to each other.
 */
package com.cyvano.aries.module.newaries.databean

class SchoolbagClassroomListData(
    val TblClassRoomReminDtos :List<SchoolbagClassroomDatabean>,
    val classRoomOpenDtos:List<SchoolbagClassroomDatabean>,
    val closeMsg:String,
    val showMsg:String,
    val result:List<SchoolbagClassroomDatabean>

)
