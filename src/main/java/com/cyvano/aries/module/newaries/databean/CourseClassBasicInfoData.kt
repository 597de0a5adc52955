/*
 * Holds a class's ID, name, teacher name and group ID.
 */
package com.cyvano.aries.module.newaries.databean

class CourseClassBasicInfoData constructor(
    val classId:String,
    val teacherName : String,
    val groupId : String,
    val className  :String
){}
