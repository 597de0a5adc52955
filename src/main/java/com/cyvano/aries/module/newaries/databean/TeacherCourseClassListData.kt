/*
 * Holds class IDs as strings, with no class names alongside them.
 */
package com.cyvano.aries.module.newaries.databean

class TeacherCourseClassListData(
    val classIds: List<String>  //班级ID列表
)
