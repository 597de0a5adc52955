/*
 * Holds one timetable entry: course name, teacher, class and room IDs, URL, type, and start, end,
 * create and update times as Long values.
 */
package com.cyvano.aries.module.newaries.databean

/**
 * The type field is a String, even though the codes listed for it are numbers.
 */
class CourseTimeTableData(val id: Int,
                          val name: String,
                          val teacherName:String,
                          val startTime: Long,
                          val endTime: Long,
                          val classId : String,
                          val classIds: String,
                          val classRoomId : String,
                          val classRoomName : String,
                          val url: String,
                          val type : String,//类型：1.授课 2.在线课程 3.阅读课程（特殊处理)
                          val createTime: Long,
                          val updateTime:Long
                          ) {
}
